/*
 * Flattens a search PostFilter into four strings sent as filter words. The category, promo type
 * and brand id lists are each joined with commas, and the price ranges become min-max pairs that
 * are also joined with commas. filter2Json is the entry point and calls the two private helpers
 * for each list. Every static method first lets a Robust hot patch supply the result.
 */
package com.lanrito.card.page.shop.bean;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.search.main.result.bean.FilterPrice;
import com.lanrito.card.page.search.main.result.bean.PostFilter;

import java.io.Serializable;
import java.util.List;

/**
 * @description 搜索结果过滤词
 */

public class FilterWords implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private so filter2Json can write them directly; each holds a comma-joined string, or
     * stays null on an object built from a null filter.
     */
    String cate_ids;
    String promo_types;
    String brand_ids;
    String zk_price_ranges;

    public String getCate_ids() {
        return cate_ids;
    }

    public void setCate_ids(String cate_ids) {
        this.cate_ids = cate_ids;
    }

    public String getPromo_types() {
        return promo_types;
    }

    public void setPromo_types(String promo_types) {
        this.promo_types = promo_types;
    }

    public String getBrand_ids() {
        return brand_ids;
    }

    public void setBrand_ids(String brand_ids) {
        this.brand_ids = brand_ids;
    }

    public String getZk_price_ranges() {
        return zk_price_ranges;
    }

    public void setZk_price_ranges(String zk_price_ranges) {
        this.zk_price_ranges = zk_price_ranges;
    }

    public static FilterWords filter2Json(PostFilter postFilter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{postFilter}, null, changeQuickRedirect, true, 16165, new Class[]{PostFilter.class}, FilterWords.class);
        if (result.isSupported) {
            return (FilterWords) result.result;
        }
        // A null filter gives a FilterWords whose four fields all stay null, whereas a filter with
        // empty lists gives "" in each field.
        if (postFilter == null) {
            return new FilterWords();
        }
        FilterWords filterWords = new FilterWords();
        // One joiner serves categories, promo types and brands; for example, ids [3, 7] become
        // "3,7".
        filterWords.cate_ids = filterCateIds(postFilter.getCate_ids());
        filterWords.promo_types = filterCateIds(postFilter.getPromo_types());
        filterWords.brand_ids = filterCateIds(postFilter.getBrand_ids());
        filterWords.zk_price_ranges = filterPrice(postFilter.getZk_price_ranges());
        return filterWords;
    }

    private static String filterCateIds(List<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 16166, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A list that CollectionUtils.isEmpty reports as empty gives ""; otherwise the items are
        // joined with commas in list order.
        if (!CollectionUtils.isEmpty(list)) {
            return CollectionUtils.join(list, ",");
        }
        return "";
    }

    /**
     * Builds one min-max pair per FilterPrice in list order, and returns "" when the list is
     * empty.
     */
    private static String filterPrice(List<FilterPrice> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 16167, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(list)) {
            // 每个区间写成 min-max
            for (int i = 0; i < list.size(); i++) {
                FilterPrice filterPrice = list.get(i);
                // Each range is appended as min-max, comma-separated from the previous one. For example,
                // a single range 10 to 50 gives "10-50".
                if (i > 0) {
                    // Two ranges, 0 to 10 then 10 to 50, give "0-10" on the first pass and have
                    // ",10-50" appended on the second.
                    stringBuilder.append(",");
                }
                stringBuilder.append(filterPrice.getMin());
                stringBuilder.append("-").append(filterPrice.getMax());
            }
            return stringBuilder.length() > 0 ? stringBuilder.toString() : "";
        } else {
            return "";
        }
    }
}
