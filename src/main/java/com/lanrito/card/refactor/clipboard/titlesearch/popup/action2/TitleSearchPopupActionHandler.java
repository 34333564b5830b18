/*
 * Turns user actions on the title-search popup into stat events, and for the search-list action
 * also opens SearchActivity. Each public method first lets PatchProxy take the call. It then
 * returns early when the presenter from getPresenter() reports the host attached or has no current
 * SearchPopupInfo. release opens the search page with the model's words, coupon platform and page,
 * sends an alert_click and then closes the popup. refresh sends a detail-view event, and
 * setExpanded sends a detail-click event that carries the expansion state.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup.action2;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreLifecycle;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreWidgetCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.popup2.TitleSearchPopupController;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.PingbackSpidHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;

public class TitleSearchPopupActionHandler extends PopupActionHandler implements BuyMoreWidgetCallback, BuyMoreLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleSearchPopupActionHandler(TitleSearchPopupController controller) {
        super(controller);
    }

    @Override
    public void release() {
        // While the host is attached, nothing happens here: no search page opens, no click is
        // reported and the popup stays open.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19839, new Class[0], Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo model = getPresenter().getCurrentModel();
        if (model == null) {
            return;
        }
        Coupon searchCoupon = model.getSearchCoupon();
        // A missing search coupon is replaced by a blank Coupon with platform id 1, which only
        // supplies the platform id string "1". The click report below still gets the model's own
        // coupon, which may be null.
        if (searchCoupon == null) {
            searchCoupon = new Coupon();
            searchCoupon.setPlatformId(1);
        }
        // The search word prefers the jump search word and falls back to the model's word. The
        // displayed word prefers getDisplaySearchWord and falls back to that search word.
        String searchWord = StringUtils.orDefault(model.getJumpSearchWord(), model.getWord());
        String displayWord = StringUtils.orDefault(model.getDisplaySearchWord(), searchWord);
        // The stat page is a copy of the model's page with channel 0, tagged by applySpid with
        // SEARCH_LIST parameters. Only the click report uses it; SearchActivity gets the model's
        // original page.
        PingbackPage page = PingbackSpidHelper.applySpid(PingbackPageUtil.copyPageWithChannel(model.getPingbackPage(), 0), SpidParams.create(model, TitleSearchActionType.SEARCH_LIST));
        SearchActivity.start(getPresenter().getActivity(), new SearchEntranceConfig()
                .setSearchKeyword(SearchKeyword.buildSearchKeyword(displayWord, searchWord))
                .addFlag(2)
                .setTargetPlatformTab(model.getPlatformTab())
                .setCouponPlatformId(String.valueOf(searchCoupon.getPlatformId()))
                .setCarryAbInfo(model.getCarryAbInfo())
                .setPage(model.getPingbackPage())
        );
        // The popup is closed last, after both the navigation and the report have read the current
        // model.
        reportAlertClick(model, model.getSearchCoupon(), page);
        getPresenter().closePopup();
    }


    /**
     * Sends alert_click from search_pop with search_type SEARCH_LIST, extended with the
     * presenter's stat params for the model. A null model or page drops the event, but a null
     * coupon is passed through.
     */
    private void reportAlertClick(SearchPopupInfo model, Coupon coupon, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{model, coupon, page}, this, changeQuickRedirect, false, 19840, new Class[]{SearchPopupInfo.class, Coupon.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null || page == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", page, coupon, 0, "search_pop")
                .extend(getPresenter().buildStatParams(model, true))
                .putExtend("search_type", TitleSearchActionType.SEARCH_LIST)
                .send();
    }

    @Override
    public void refresh() {
        // Reports pop_detail_view on the model's own page, not on a spid-tagged copy, with
        // search_type DETAIL.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19841, new Class[0], Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo model = getPresenter().getCurrentModel();
        if (model == null) {
            return;
        }
        CouponPingback.buildCouponViewTraced("pop_detail_view", model.getPingbackPage(), model.getSearchCoupon(), 0, "search_pop")
                .extend(getPresenter().buildStatParams(model, true))
                .putExtend("search_type", TitleSearchActionType.DETAIL).send();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19842, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo model = getPresenter().getCurrentModel();
        if (model == null) {
            return;
        }
        // pop_type is 1 when expanded is true and 2 when it is false, so setExpanded(false) sends
        // pop_type 2.
        CouponPingback.buildCouponEventTraced("pop_detail_click", model.getPingbackPage(), model.getSearchCoupon(), 0, "search_pop")
                .extend(getPresenter().buildStatParams(model, true))
                .putExtend("search_type", TitleSearchActionType.DETAIL)
                .putExtend("pop_type", Integer.valueOf(!expanded ? 2 : 1))
                .send();
    }

}
