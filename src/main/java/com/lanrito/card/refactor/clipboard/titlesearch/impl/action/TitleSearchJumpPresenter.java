/*
 * Runs the jump action of the title-search popup. execute reads the popup's current
 * SearchPopupInfo and uses its AppAction to pick a destination: an H5 page, an outside URL opened
 * through TradeLauncher, or the search result page. Each route tags a PingbackPage with its own
 * TitleSearchActionType through PingbackSpidHelper and sends an "alert_click" event with it. The
 * screen being launched receives the popup's untagged pingback page instead. Once a route has run,
 * execute closes the popup through the presenter.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl.action;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.search.main.pdd.page.PDDBrowserActivity;
import com.lanrito.card.page.search.main.result.bean.AppAction;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.TitleSearchPopupPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.PingbackSpidHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class TitleSearchJumpPresenter
        extends PopupActionHandler implements PopupActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleSearchJumpPresenter(TitleSearchPopupPresenter presenter) {
        super(presenter);
    }

    @Override
    public void execute() {
        // When PatchProxy reports the call handled through changeQuickRedirect, the body is
        // skipped; each other method in this class opens with the same guard under its own number.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens while the presenter reports its host attached, and the popup stays open
        // because closePopup is never reached.
        if (getPresenter().isHostAttached()) {
            return;
        }
        // A missing model also ends the call without closing the popup.
        SearchPopupInfo popupInfo = getPresenter().getCurrentModel();
        if (popupInfo == null) {
            return;
        }
        // A null AppAction and any action code other than 1 or 3 both lead to the search result
        // page.
        AppAction action = popupInfo.getAppAction();
        if (action == null){
            //新版搜索中间页
            openSearchList(popupInfo);
        }else{
            if (action.getAction() == 1) {
                //H5唤端
                openH5(popupInfo, action);
            }else if (action.getAction() == 3) {
                //直接跳转淘宝、天猫
                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getPresenter()
                        .getActivity(), action.getOutSiteUrl()));
                // The tagged page only feeds the click event; the trade launch above gets just the
                // activity and the outside URL.
                PingbackPage page = PingbackSpidHelper.applySpid(popupInfo.getPingbackPage(), SpidParams.create
                        (popupInfo, TitleSearchActionType.JUMP_BAICHUAN));
                trackBaichuanClick(popupInfo, popupInfo.getSearchCoupon(), page);
            }else {
                //新版搜索中间页
                openSearchList(popupInfo);
            }
        }

        // Reached after every branch once a model exists, so the popup closes right after the
        // chosen screen is started.
        getPresenter().closePopup();
    }

    /**
     * Platform id 4 goes to PDDBrowserActivity, which takes a Coupon, so a new empty Coupon is
     * passed when the popup has none; every other id goes to BrowserActivity.
     */
    private void openH5(SearchPopupInfo popupInfo, AppAction action) {
        if (PatchProxy.proxy(new Object[]{popupInfo, action}, this, changeQuickRedirect, false, 19682, new Class[]{SearchPopupInfo.class, AppAction.class}, Void.TYPE).isSupported) {
            return;
        }
        int outSiteUrlPlatformId = action.getOutSiteUrlPlatformId();
        String outSiteUrl = action.getOutSiteUrl();
        PingbackPage page = PingbackSpidHelper.applySpid(popupInfo.getPingbackPage(), SpidParams.create
                (popupInfo, TitleSearchActionType.JUMP_H5));
        if (!StringUtils.isEmpty(outSiteUrl)) {
            if (outSiteUrlPlatformId == 4) {
                //打开PDD页面
                Coupon coupon = popupInfo.getSearchCoupon();
                if (coupon == null) {
                    coupon = new Coupon();
                }
                PDDBrowserActivity.LaunchBuilder launchBuilder = new PDDBrowserActivity.LaunchBuilder();
                PDDBrowserActivity.launch(PDDBrowserActivity.LaunchBuilder.create(getPresenter()
                        .getContext(), coupon, outSiteUrl, outSiteUrlPlatformId, popupInfo.getPingbackPage()));
            } else {
                BrowserActivity.startActivity(getPresenter().getContext(), outSiteUrl, popupInfo.getPingbackPage());
            }
        }
        // Sent whether or not a screen was opened, so an empty URL still records a click.
        trackH5Click(popupInfo, popupInfo.getSearchCoupon(), page);
    }

    /**
     * Nothing is sent when the model or the tagged page is null; otherwise an "alert_click" event
     * for the coupon with source "search_pop" carries the presenter's stat params and JUMP_H5
     * under "search_type".
     */
    private void trackH5Click(SearchPopupInfo popupInfo, Coupon coupon, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{popupInfo, coupon, page}, this, changeQuickRedirect, false, 19683, new Class[]{SearchPopupInfo.class, Coupon.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (popupInfo == null || page == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", page, coupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(popupInfo, true))
                .putExtend("search_type", TitleSearchActionType.JUMP_H5)
                .send();
    }

    /**
     * Same event as trackH5Click, with JUMP_BAICHUAN as the search_type.
     */
    private void trackBaichuanClick(SearchPopupInfo popupInfo, Coupon coupon, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{popupInfo, coupon, page}, this, changeQuickRedirect, false, 19684, new Class[]{SearchPopupInfo.class, Coupon.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (popupInfo == null || page == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", page, coupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(popupInfo, true))
                .putExtend("search_type", TitleSearchActionType.JUMP_BAICHUAN).send();
    }

    /**
     * 新版搜索页打开、去搜索 打开
     */
    private void openSearchList(SearchPopupInfo popupInfo) {
        if (PatchProxy.proxy(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19685, new Class[]{SearchPopupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Repeats execute's host and null checks, so the search page never opens while the host is
        // attached.
        if (getPresenter().isHostAttached()
                || popupInfo == null) {
            return;
        }
        // The searched word falls back to the popup's plain word, and the shown word falls back to
        // the searched word; with no jump or display word and a word of "shoes", both become
        // "shoes".
        String jumpWord = StringUtils.orDefault(popupInfo.getJumpSearchWord(), popupInfo.getWord());
        String displayWord = StringUtils.orDefault(popupInfo.getDisplaySearchWord(), jumpWord);

        // The tracking page is built from the popup page with channel 0 and then tagged with
        // SEARCH_LIST, while SearchActivity below still receives getPingbackPage().
        PingbackPage page = PingbackSpidHelper.applySpid(PingbackPageUtil.copyPageWithChannel
                (popupInfo.getPingbackPage(), 0), SpidParams
                .create(popupInfo, TitleSearchActionType.SEARCH_LIST));
        SearchActivity.start(getPresenter().getContext(), new SearchEntranceConfig()
                .addFlag(2)
                .setSearchKeyword(SearchKeyword.buildSearchKeyword(displayWord, jumpWord))
                .setTargetPlatformTab(popupInfo.getPlatformTab())
                .setCarryAbInfo(popupInfo.getCarryAbInfo())
                .setPage(popupInfo.getPingbackPage()));
        trackSearchListClick(popupInfo, popupInfo.getSearchCoupon(), page);
    }

    /**
     * Same event as the other trackers, with SEARCH_LIST as the search_type.
     */
    private void trackSearchListClick(SearchPopupInfo popupInfo, Coupon searchCoupon, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{popupInfo, searchCoupon, page}, this, changeQuickRedirect, false, 19686, new Class[]{SearchPopupInfo.class, Coupon.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (popupInfo == null || page == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", page, searchCoupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(popupInfo, true))
                .putExtend("search_type", TitleSearchActionType.SEARCH_LIST)
                .send();
    }
}
