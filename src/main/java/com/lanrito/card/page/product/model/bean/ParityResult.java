/*
 * Carries an image, a subtitle and a list of ParityCompareInfo entries, and counts how many of
 * those entries hold a non-empty price. Setters return this for chaining. setCompare_info stores
 * the list reference it is given, so a caller that later changes that list also changes what
 * getCompareInfoNum counts.
 */
package com.lanrito.card.page.product.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ParityResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String img;
    private String sub_title;
    private List<ParityCompareInfo> compare_info;

    public String getImg() {
        return img;
    }

    public ParityResult setImg(String img) {
        this.img = img;
        return this;
    }

    public List<ParityCompareInfo> getCompare_info() {
        return compare_info;
    }

    public ParityResult setCompare_info(List<ParityCompareInfo> compare_info) {
        this.compare_info = compare_info;
        return this;
    }

    public String getSub_title() {
        return sub_title;
    }

    public ParityResult setSub_title(String sub_title) {
        this.sub_title = sub_title;
        return this;
    }

    @Override
    public String toString() {
        // A Robust patch that handles this call supplies the string instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14270, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // compare_info is printed through the list's own toString, which uses
        // ParityCompareInfo.toString for each element.
        return "ParityResult{" +
                "img='" + img + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", compare_info=" + compare_info +
                '}';
    }

    // counts the compare entries that carry a price
    public int getCompareInfoNum() {
        // If a Robust patch handles this method, its boxed Integer is unboxed and returned without
        // counting.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14269, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int num = 0;
        // The bound is read again through CollectionUtils.size on every pass, and each entry is
        // reached by index, with get called twice per entry.
        for (int i = 0; i < CollectionUtils.size(this.compare_info); i++) {
            // Null entries and entries with an empty price are skipped. For entries priced "9.9",
            // null and "", the count is 1.
            if (this.compare_info.get(i) != null && !StringUtils.isEmpty(this.compare_info.get(i).getPrice())) {
                num++;
            }
        }
        return num;
    }
}
