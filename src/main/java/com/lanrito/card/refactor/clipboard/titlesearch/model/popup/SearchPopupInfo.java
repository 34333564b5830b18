/*
 * Wraps the server data and the search word behind a popup, turning missing data into defaults so
 * callers need not test the server data for null themselves. newInstance fills both fields, then
 * derives the popup style from the server's popup-type value and, from that style, the numeric
 * popup type and the pingback page. String getters fall back to empty text, object getters to
 * null, and the action and platform tab to defaults. The priority, returned by both getPriority
 * and getGroup, keeps its initial value of 1 within this class.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.model.popup;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.page.search.main.result.bean.AppAction;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchPopupStyle;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.BuyMoreTaskInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.TitleSearchServerData;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.WonderInfo;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

/**
 * 动态dialog信息
 */

public class SearchPopupInfo {
    private String word;
    private TitleSearchServerData serverData;
    /**
     * Set only by resolvePingback, as -1 when the style matches none of its cases.
     */
    private int popupType;//枚举值
    private PingbackPage pingbackPage;
    private TitleSearchPopupStyle popupStyle;
    /**
     * No setter exists here, so this stays 1 and getGroup reports the same number.
     */
    private int priority = 1;

    public static SearchPopupInfo newInstance(TitleSearchServerData serverData, String word) {
        // The style must be resolved before resolvePingback, which switches on it; in the reverse
        // order getPopupStyle would fall back to NONE and the popup type would become -1.
        return new SearchPopupInfo().setServerData(serverData).setWord(word).resolvePopupStyle(serverData).resolvePingback();
    }

    public TitleSearchServerData getServerData() {
        return serverData;
    }

    public SearchPopupInfo setServerData(TitleSearchServerData serverData) {
        this.serverData = serverData;
        return this;
    }

    public String getWord() {
        return word;
    }

    public SearchPopupInfo setWord(String word) {
        this.word = word;
        return this;
    }

    private SearchPopupInfo resolvePopupStyle(TitleSearchServerData serverData) {
        if (serverData == null) {
            popupStyle = TitleSearchPopupStyle.NONE;
        } else {
            // The server's dialog popup-type value decides the style; the NONE set above for
            // missing server data sends resolvePingback to its default branch.
            popupStyle = TitleSearchPopupStyle.transport(serverData.getDialogShowUpsTypes());
        }
        return this;
    }

    public PingbackPage getPingbackPage() {
        // newInstance already sets this through resolvePingback, so the plain "search_pop" page is
        // built only for instances created without newInstance.
        if (pingbackPage == null) {
            pingbackPage = PingbackPageUtil.createSimplePage("search_pop");
        }
        return pingbackPage;
    }

    public int getPopupType() {
        return popupType;
    }

    public TitleSearchPopupStyle getPopupStyle() {
        if (popupStyle == null) {
            popupStyle = TitleSearchPopupStyle.NONE;
        }
        return popupStyle;
    }

    public Coupon getSearchCoupon() {
        if (serverData == null) {
            return null;
        }
        // Only the first coupon in the list is used, read through ListUtils.get.
        return ListUtils.get(serverData.getSearchCouponList(), 0);
    }

    public BuyMoreTaskInfo getBuyMoreTaskInfo() {
        if (serverData == null) {
            return null;
        }
        return serverData.getBuyMoreTaskInfo();
    }

    public String getDialogTitle() {
        if (serverData == null) {
            return "";
        }
        return StringUtils.nullToEmpty(serverData.getDialogTitle());
    }

    public String getLeftButtonText() {
        if (serverData == null) {
            return "";
        }
        return StringUtils.nullToEmpty(serverData.getLeftButtonText());
    }

    public String getRightButtonText() {
        if (serverData == null) {
            return "";
        }
        return StringUtils.nullToEmpty(serverData.getRightButtonText());
    }

    public String getDisplaySearchWord() {
        if (serverData == null) {
            return "";
        }
        return StringUtils.nullToEmpty(serverData.getDisplaySearchWord());
    }

    public String getJumpSearchWord() {
        if (serverData == null) {
            return "";
        }
        return StringUtils.nullToEmpty(serverData.getJumpSearchWord());
    }

    public AppAction getAppAction() {
        if (serverData != null && serverData.getAppAction() != null) {
            return serverData.getAppAction();
        }
        // The default action covers both missing server data and server data that carries no
        // action.
        return AppAction.buildDefaultAppAction();
    }

    public PlatformTab getPlatformTab() {
        if (serverData == null) {
            // Without server data the tab is TB; otherwise the server's target tab value is mapped
            // through PlatformTab.transport.
            return PlatformTab.TB;
        }
        return PlatformTab.transport(serverData.getTargetPlatformTab());
    }

    public WonderInfo getWonderInfo() {
        if (serverData == null) {
            return null;
        }
        return serverData.getWonderInfo();
    }

    public Object getCarryAbInfo() {
        if (serverData == null) {
            // With no server data this returns an empty string rather than null; otherwise the
            // server value is passed through unchanged.
            return "";
        }
        return serverData.getCarryAbInfo();
    }

    private SearchPopupInfo resolvePingback() {
        // This local shadows the popupStyle field and holds only the pingback style label, which
        // stays "none" on the default branch. Example: ACTIVITY gives popup type 7 and label
        // "alert_v9".
        String popupStyle = "none";
        switch (getPopupStyle()) {
            case TITLE_ALL: {
                popupType = 1;
                popupStyle = "alert_v2";
                break;
            }
            case INVALID_URL: {
                popupType = 6;
                popupStyle = "alert_v6";
                break;
            }
            case TITLE_NO_RESULT: {
                popupType = 5;
                popupStyle = "alert_v5";
                break;
            }
            case ACTIVITY: {
                popupType = 7;
                popupStyle = "alert_v9";
                break;
            }
            case ITEM_ID: {
                popupType = 0;
                popupStyle = "alert";
                break;
            }
            case TITLE_INCLUDE: {
                popupType = 3;
                popupStyle = "alert_v4";
                break;
            }
            default: {
                popupType = -1;
                break;
            }
        }

        // Replaces any page made lazily by getPingbackPage with one that carries the style label,
        // for example "alert_v4" for TITLE_INCLUDE.
        pingbackPage = PingbackPageUtil.createPage("search_pop", StidAppFactory.createApp("search_pop", popupStyle, "search"));
        return this;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 弹窗管理中的分组：标搜弹窗按其优先级分组，
     * 与 BaseTitleSearchPresenter 清除时传入的分组（getPriority()）一致
     */
    public int getGroup() {
        return priority;
    }

    public int getCouponPriority() {
        // The default of 5 is kept when there is no server data, when the coupon list is empty, or
        // when its first coupon is null; otherwise the first coupon's own priority is returned.
        int result = 5;
        if (serverData != null) {
            if (!ListUtils.isEmpty(serverData.getSearchCouponList())) {
                Coupon coupon = getSearchCoupon();
                if (coupon != null) {
                    result = coupon.getPriority();
                }
            }
        }
        return result;
    }
}
