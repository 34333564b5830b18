/*
 * Handles a click on the search popup. It reads the current popup data and routes by its AppAction
 * code to one of three targets: an external web page, a trade link opened through TradeLauncher,
 * or the in-app search list. Each route sends an "alert_click" pingback tagged with its jump type,
 * on a page that carries the spid for that jump type. The popup is then closed. When the host is
 * attached or there is no current model, release returns before any jump or close.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.dialog.action;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.search.main.result.bean.AppAction;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.PingbackSpidHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.dialog.TitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreLifecycle;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 搜索弹窗点击事件处理器
 */
public class TitleSearchActionHandler extends PopupActionHandler implements BuyMoreLifecycle {

    public TitleSearchActionHandler(TitleSearchPresenter presenter) {
        super(presenter);
    }

    /**
     * 按弹窗数据的跳转动作执行跳转，然后关闭弹窗
     */
    @Override
    public void release() {
        // This early return also skips closePopup, so the popup stays open while the host is
        // attached.
        if (getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo popupInfo = getPresenter().getCurrentModel();
        // Missing popup data likewise leaves the popup open.
        if (popupInfo == null) {
            return;
        }
        AppAction action = popupInfo.getAppAction();
        // A null action and any code other than 1 or 3 both fall back to the search list. For
        // example, code 2 takes the final else branch.
        if (action == null) {
            openSearchList(popupInfo);
        } else if (action.getAction() == 1) {
            // 外站链接
            openOutSiteLink(popupInfo, action);
        } else if (action.getAction() == 3) {
            // 百川跳转
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getPresenter().getActivity(), action.getOutSiteUrl()));
            // The spid for the trade jump type is applied to the popup's page only for the
            // pingback; the trade launch itself gets just the activity and URL.
            PingbackPage pingbackPage = PingbackSpidHelper.applySpid(popupInfo.getPingbackPage(), SpidParams.create(popupInfo, TitleSearchActionType.JUMP_BAICHUAN));
            this.trackBaichuanJump(popupInfo, popupInfo.getSearchCoupon(), pingbackPage);
        } else {
            openSearchList(popupInfo);
        }
        // This is reached after every branch, including when openSearchList returns early inside.
        getPresenter().closePopup();
    }

    /**
     * 跳转外站链接
     */
    private void openOutSiteLink(SearchPopupInfo searchInfo, AppAction appAction) {
        // The platform id picks the browser; any id other than 4 opens the generic
        // BrowserActivity.
        int platformUrlType = appAction.getOutSiteUrlPlatformId();
        String platformUrl = appAction.getOutSiteUrl();
        // The tracking page is built before the URL check, so an empty URL opens nothing but still
        // sends the click pingback.
        PingbackPage pingbackPage = PingbackSpidHelper.applySpid(searchInfo.getPingbackPage(), SpidParams.create(searchInfo, TitleSearchActionType.JUMP_H5));
        if (!StringUtils.isEmpty((CharSequence) platformUrl)) {
            // 4: 拼多多链接
            if (platformUrlType == 4) {
                Coupon searchCoupon = searchInfo.getSearchCoupon();
                // A new empty Coupon stands in when the popup has none, so the launch builder
                // never receives a null coupon.
                Coupon coupon = searchCoupon == null ? new Coupon() : searchCoupon;
                // Both browsers receive the popup's own page without the spid; only the pingback
                // uses the spid-applied page.
                PDDBrowserActivity.launch(new PDDBrowserActivity.LaunchBuilder().create(getPresenter().getContext(), coupon, platformUrl, platformUrlType, searchInfo.getPingbackPage()));
            } else {
                BrowserActivity.startActivity(getPresenter().getContext(), platformUrl, searchInfo.getPingbackPage());
            }
        }
        this.trackH5Jump(searchInfo, searchInfo.getSearchCoupon(), pingbackPage);
    }

    private void trackH5Jump(SearchPopupInfo searchInfo, Coupon coupon, PingbackPage pingbackPage) {
        // No event is sent if either the popup data or the page is null.
        if (searchInfo == null || pingbackPage == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", pingbackPage, coupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(searchInfo, true))
                .putExtend("search_type", TitleSearchActionType.JUMP_H5)
                .send();
    }

    private void trackBaichuanJump(SearchPopupInfo searchInfo, Coupon coupon, PingbackPage pingbackPage) {
        if (searchInfo == null || pingbackPage == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", pingbackPage, coupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(searchInfo, true))
                .putExtend("search_type", TitleSearchActionType.JUMP_BAICHUAN)
                .send();
    }

    /**
     * 普通搜索列表跳转
     */
    private void openSearchList(SearchPopupInfo searchInfo) {
        // The host check is repeated here because this method has its own guard.
        if (getPresenter().isHostAttached() || searchInfo == null) {
            return;
        }
        // The keyword falls back from the jump search word to the plain word. The display text
        // then falls back from the display search word to that keyword, so when both preferred
        // words are absent, getWord supplies both.
        String searchKeyword = StringUtils.orDefault(searchInfo.getJumpSearchWord(), searchInfo.getWord());
        String jumpSearchWord = StringUtils.orDefault(searchInfo.getDisplaySearchWord(), searchKeyword);
        // The destination page is a channel 0 copy of the popup's page with the search-list spid
        // applied. The same page object goes to SearchActivity and to the pingback.
        PingbackPage destPage = PingbackSpidHelper.applySpid(PingbackPageUtil.copyPageWithChannel(searchInfo.getPingbackPage(), 0),
                SpidParams.create(searchInfo, TitleSearchActionType.SEARCH_LIST));
        SearchActivity.start(getPresenter().getContext(), new SearchEntranceConfig().addFlag(2).
                setSearchKeyword(SearchKeyword.buildSearchKeyword(jumpSearchWord, searchKeyword))
                .setTargetPlatformTab(searchInfo.getPlatformTab())
                .setCarryAbInfo(searchInfo.getCarryAbInfo())
                .setPage(destPage));
        this.trackSearchListJump(searchInfo, searchInfo.getSearchCoupon(), destPage);
    }

    private void trackSearchListJump(SearchPopupInfo searchInfo, Coupon coupon, PingbackPage pingbackPage) {
        if (searchInfo == null || pingbackPage == null) {
            return;
        }
        // Same event shape as the other jump pingbacks; only the search_type value differs.
        CouponPingback.buildCouponEventTraced("alert_click", pingbackPage, coupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(searchInfo, true))
                .putExtend("search_type", TitleSearchActionType.SEARCH_LIST)
                .send();
    }
}
