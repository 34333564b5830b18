/*
 * Carries the three inputs the spid resolvers read: popup style, action type and subType, the
 * latter taken from the popup's search coupon platform id. create builds one from SearchPopupInfo,
 * and the fluent setters return this so values can be chained or overridden afterwards.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.spid.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchPopupStyle;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class SpidParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to NONE, which no popup-style switch in the resolvers maps to a code.
     */
    private TitleSearchPopupStyle popupStyle = TitleSearchPopupStyle.NONE;

    /**
     * 关联券的平台ID
     * @see Coupon#getPlatformId()
     */
    private int subType;

    /**
     * UNDEFINE by default; PingbackSpidResolver maps it to "0".
     */
    private TitleSearchActionType actionType = TitleSearchActionType.UNDEFINE;

    /**
     * Single-argument form assumes an exposure event.
     */
    public static SpidParams create(SearchPopupInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 19855,
                new Class[]{SearchPopupInfo.class}, SpidParams.class);
        if (result.isSupported) {
            return (SpidParams) result.result;
        }
        return create(info, TitleSearchActionType.EXPOSURE);
    }

    public static SpidParams create(SearchPopupInfo info, TitleSearchActionType actionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, actionType}, null, changeQuickRedirect, true,
                19856, new Class[]{SearchPopupInfo.class, TitleSearchActionType.class}, SpidParams.class);
        if (result.isSupported) {
            return (SpidParams) result.result;
        }
        // Null info yields null params, which the resolvers turn into "0".
        if (info == null) {
            return null;
        }

        //复制搜索关联券标识位的subType
        Coupon coupon = info.getSearchCoupon();

        TitleSearchPopupStyle popupStyle = info.getPopupStyle();

        SpidParams spidParams = new SpidParams();

        // Without a coupon, subType keeps its default 0, so item-based lookups return "0".
        if (coupon != null) {
            spidParams.setSubType(coupon.getPlatformId());
        }

        spidParams.setActionType(actionType);

        // The popup style is copied as given, so a null style from info replaces the NONE default.
        spidParams.setPopupStyle(popupStyle);

        return spidParams;
    }

    public TitleSearchPopupStyle getPopupStyle() {
        return popupStyle;
    }

    public SpidParams setPopupStyle(TitleSearchPopupStyle popupStyle) {
        this.popupStyle = popupStyle;
        return this;
    }

    public int getSubType() {
        return subType;
    }

    public SpidParams setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public TitleSearchActionType getActionType() {
        return actionType;
    }

    public SpidParams setActionType(TitleSearchActionType actionType) {
        this.actionType = actionType;
        return this;
    }
}
