/*
 * Wraps the list of BuyUserInfo entries for the buy section. apply_list has no default, so
 * getApply_list returns null until setApply_list is called, and callers must check for null.
 */
package com.lanrito.card.page.coupon.detail.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 描述：优惠劵详情页---立即购买用户信息
 */

public class BuyUsers implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<BuyUserInfo> apply_list;

    public List<BuyUserInfo> getApply_list() {
        return apply_list;
    }

    public void setApply_list(List<BuyUserInfo> apply_list) {
        this.apply_list = apply_list;
    }
}
