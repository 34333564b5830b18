/*
 * Chooses the ListDataMark that tags a row built from a coupon or from an operation slot, testing
 * the object's flags in a fixed order and falling back to a default mark.
 */
package com.lanrito.card.refactor.search.list.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class ListDataMarkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解析优惠券类型信息标识类型
     *
     * @param coupon Coupon
     * @return ListDataMark
     */
    public static ListDataMark resolveCouponMark(Coupon coupon) {
        // As in the other helpers, a supported proxy result replaces the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 21213, new Class[]{Coupon.class}, ListDataMark.class);
        if (result.isSupported) {
            return (ListDataMark) result.result;
        }
        // Order decides ties: the JD and PDD checks run before the search attribute type. A JD
        // coupon with attribute type 1 therefore still gets the JD mark. The coupon must not be
        // null.
        if (coupon.isJD()) {
            return ListDataMark.CP_JD_DYNAMIC_REBATE_UI;
        } else if (coupon.isPDD()) {
            return ListDataMark.CP_PDD_DYNAMIC_REBATE_UI;
        } else if (coupon.getSearchAttrType() == 1) {
            return ListDataMark.CP_SEARCH_SEC_KILL_DYNAMIC_REBATE_UI;
        } else if (coupon.getSearchAttrType() == 2) {
            return ListDataMark.CP_SEARCH_DISCOUNT_DYNAMIC_REBATE_UI;
        } else {
            return ListDataMark.CP_DYNAMIC_REBATE_UI;
        }
    }

    /**
     * 解析运营位类型信息标识类型
     *
     * @param oper Oper
     * @return ListDataMark
     */
    public static ListDataMark resolveOperMark(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, null, changeQuickRedirect, true, 21214, new Class[]{Oper.class}, ListDataMark.class);
        if (result.isSupported) {
            return (ListDataMark) result.result;
        }
        // Web-view and image-ad slots share one mark. A coupon-ad slot reuses the plain coupon
        // mark CP_DYNAMIC_REBATE_UI, and anything else is UNKNOWN.
        if (oper.isTypeWebView() || oper.isCpcImgAd()) {
            return ListDataMark.CPC_IMG_WEB_OPER;
        } else if (oper.isCpcCouponAd()) {
            return ListDataMark.CP_DYNAMIC_REBATE_UI;
        } else {
            return ListDataMark.UNKNOWN;
        }
    }
}
