/*
 * Holds a search hint split into prefix, replacement and end text, a list of recommended items,
 * and a flag for drawing a top divider. The recommendation list starts empty and is never
 * reassigned, so getRec_list never returns null. setRec_list adds to the list instead of replacing
 * it.
 */
package com.lanrito.card.bu.oper.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.bean.SearchRec;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索提示词语
 *
 */

public class SearchTips implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three tip parts have no defaults and are null until set.
     */
    private String tips_prefix;
    private String tips_replacement;
    private String tips_end;

    private List<SearchRec> rec_list = new ArrayList<>();   //{"item_id":"567280469620","q36_price":10.0,"non_zk_text":"1","q36_text":"5","item_name":"珀诺电蚊拍灭蚊拍子充电式电蚊拍灭蚊灯家用蚊子电蝇拍苍蝇拍子","pic":"http://img11.360buyimg.com/n0/jfs/t16285/319/1923071537/317176/661f7dd8/5a97dd1aNf1c070cf.jpg"}

    //是否显示分割线
    private boolean uiTopDivider;

    public String getTips_prefix() {
        return tips_prefix;
    }

    public void setTips_prefix(String tips_prefix) {
        this.tips_prefix = tips_prefix;
    }

    public String getTips_replacement() {
        return tips_replacement;
    }

    public void setTips_replacement(String tips_replacement) {
        this.tips_replacement = tips_replacement;
    }

    public String getTips_end() {
        return tips_end;
    }

    public void setTips_end(String tips_end) {
        this.tips_end = tips_end;
    }

    public List<SearchRec> getRec_list() {
        return rec_list;
    }

    public void setRec_list(List<SearchRec> recList) {
        if (PatchProxy.proxy(new Object[]{recList}, this, changeQuickRedirect, false, 4882, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input becomes an empty list, so addAll adds nothing. Calls with [a] and
        // then [b] leave [a, b].
        recList = CollectionUtils.isEmpty(recList) ? new ArrayList<SearchRec>() : recList;
        this.rec_list.addAll(recList);
    }

    public boolean isUiTopDivider() {
        return uiTopDivider;
    }

    public void setUiTopDivider(boolean uiTopDivider) {
        this.uiTopDivider = uiTopDivider;
    }
}
