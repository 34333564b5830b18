/*
 * Carries out the title-search popup's user actions and sends their pingback events.
 * openSearchPage starts SearchActivity for the current model's search word. openDetailPage and
 * onConfirmClick open the coupon's detail page, and onConfirmClick asks the user to log in first
 * when needed. Every path reads the presenter's current model and returns early when the host is
 * attached or the model is missing. After navigating, each opener closes the popup and then sends
 * an "alert_click" event on the same pingback page used for navigation. refresh and setExpanded
 * only send view and expand-click events. A channel value chosen by coupon platform id is written
 * into a copy of the model's pingback page before the spid parameters are applied.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup.impl.search.action.handler;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.navigation.CouponParamsBuilder;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchActionType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.PingbackSpidHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.contract.BuyMoreWidgetCallback;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.TitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.action.PopupActions;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponActivityTypeChecker;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class PopupActionHandler extends com.lanrito.card.refactor.clipboard.titlesearch.impl.handler.PopupActionHandler implements TitleSearchListener, BuyMoreWidgetCallback, PopupActions {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PopupActionHandler(TitleSearchPresenter presenter) {
        super(presenter);
    }

    @Override
    public void openSearchPage() {
        // No action is taken while the presenter reports its host as attached; the same guard
        // starts onConfirmClick, openDetailPage, refresh and setExpanded.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19757, new Class[0], Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo currentModel = getPresenter().getCurrentModel();
        if (currentModel == null) {
            return;
        }
        Coupon searchCoupon = currentModel.getSearchCoupon();
        // A missing coupon is replaced by an empty Coupon, so the platform id and the click report
        // still have an object to read.
        if (searchCoupon == null) {
            searchCoupon = new Coupon();
        }
        int platformId = searchCoupon.getPlatformId();
        int i = 0;
        // Channel by platform id: 1 or 2 gives 57463, 3 gives 57451 and 4 gives 57457. Any other
        // id keeps 0.
        if (platformId == 1 || platformId == 2) {
            i = 57463;
        } else if (3 == platformId) {
            i = 57451;
        } else if (platformId == 4) {
            i = 57457;
        }
        // The search word is the jump search word, with the plain word as the orDefault fallback.
        // The display word in turn falls back to that search word.
        String searchWord = StringUtils.orDefault(currentModel.getJumpSearchWord(), currentModel.getWord());
        String displayWord = StringUtils.orDefault(currentModel.getDisplaySearchWord(), searchWord);
        // The model's page is copied with the channel and then given SEARCH_LIST spid parameters.
        // The resulting page is used both to start the search and for the click report.
        PingbackPage applySpid = PingbackSpidHelper.applySpid(PingbackPageUtil.copyPageWithChannel(currentModel.getPingbackPage(), i), SpidParams.create(currentModel, TitleSearchActionType.SEARCH_LIST));
        SearchActivity.start(getPresenter().getActivity(), new SearchEntranceConfig().setSearchKeyword(SearchKeyword.buildSearchKeyword(displayWord, searchWord)).addFlag(2).setTargetPlatformTab(currentModel.getPlatformTab()).setCouponPlatformId(String.valueOf(searchCoupon.getPlatformId())).setCarryAbInfo(currentModel.getCarryAbInfo()).setPage(applySpid));
        // The popup is closed after the activity is started and before the click is reported.
        getPresenter().closePopup();
        reportAlertClick(currentModel, searchCoupon, applySpid);
    }

    private void reportAlertClick(SearchPopupInfo searchPopupInfo, Coupon coupon, PingbackPage pingbackPage) {
        // The click report is skipped when either the model or the page is null.
        if (PatchProxy.proxy(new Object[]{searchPopupInfo, coupon, pingbackPage}, this, changeQuickRedirect, false, 19758, new Class[]{SearchPopupInfo.class, Coupon.class, PingbackPage.class}, Void.TYPE).isSupported || searchPopupInfo == null || pingbackPage == null) {
            return;
        }
        CouponPingback.buildCouponEventTraced("alert_click", pingbackPage, coupon, 0, "search_pop").extend(getPresenter().buildStatParams(searchPopupInfo, true)).putExtend("search_type", TitleSearchActionType.SEARCH_LIST).send();
    }

    @Override
    public void openDetailPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19759, new Class[0], Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo currentModel = getPresenter().getCurrentModel();
        if (currentModel == null) {
            return;
        }
        Coupon searchCoupon = currentModel.getSearchCoupon();
        // Without a search coupon nothing opens and the popup stays up.
        if (searchCoupon != null) {
            openDetail(currentModel, searchCoupon);
        }
    }

    @Override
    public void onConfirmClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getPresenter().isHostAttached()) {
            return;
        }
        // The model and coupon are final so the login callback acts on the model that was current
        // at click time.
        final SearchPopupInfo currentModel = getPresenter().getCurrentModel();
        if (currentModel == null) {
            return;
        }
        final Coupon searchCoupon = currentModel.getSearchCoupon();
        if (searchCoupon == null) {
            return;
        }
        // Logged-in users start the loader and open the detail at once. The loader is started only
        // when the presenter is a TitleSearchPresenter.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            if (getPresenter() instanceof TitleSearchPresenter) {
                ((TitleSearchPresenter) getPresenter()).loadData();
            }
            openDetail(currentModel, searchCoupon);
            return;
        }
        // Otherwise the user is sent to log in. Only onLoginSucceed is overridden, so a login that
        // does not succeed leaves the popup as it was.
        LoginHelper.doLogin(getPresenter().getActivity(), currentModel.getPingbackPage(), new LoginCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSucceed() {
                // The host-attached check is repeated because the host state may have changed
                // while the login screen was showing.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19767, new Class[0], Void.TYPE).isSupported || PopupActionHandler.this.getPresenter().isHostAttached()) {
                    return;
                }
                if (PopupActionHandler.this.getPresenter() instanceof TitleSearchPresenter) {
                    ((TitleSearchPresenter) PopupActionHandler.this.getPresenter()).loadData();
                }
                PopupActionHandler.this.openDetail(currentModel, searchCoupon);
            }
        });
    }

    private void openDetail(SearchPopupInfo searchPopupInfo, Coupon coupon) {
        // The channel starts at 0 and stays 0 for platforms other than 1 to 4.
        int i = 0;
        if (PatchProxy.proxy(new Object[]{searchPopupInfo, coupon}, this, changeQuickRedirect, false, 19761, new Class[]{SearchPopupInfo.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchParams searchParams = new SearchParams();
        // The keyword is the jump search word without fallback, unlike openSearchPage.
        searchParams.setKeyword(searchPopupInfo.getJumpSearchWord());
        searchParams.setSearchSortType(SearchSortType.MIX);
        searchParams.setSearchWordType(SearchWordType.WORD_NORMAL);
        searchParams.setSearchModule(SearchModule.SEARCH_MODULE_SEARCH_BAR);
        // Pass-through data is sent as a JSON string, or as an empty string when the map is empty.
        String passThrough = MapUtils.isEmpty(coupon.getPassThrough()) ? "" : JSON.toJSONString(coupon.getPassThrough());
        CouponParamsBuilder couponParamsBuilder = new CouponParamsBuilder();
        int platformId = coupon.getPlatformId();
        // Platform 1 or 2 gives 57461, unless the coupon comes from a search source. In that case
        // the coupon's intv4 is set to 1 and the channel becomes 0. Platform 3 gives 54210 and
        // platform 4 gives 54203.
        if (platformId == 1 || platformId == 2) {
            i = 57461;
            if (CouponHelper.isFromSearchSource(coupon)) {
                coupon.setIntv4(1);
                i = 0;
            }
        } else if (3 == platformId) {
            i = 54210;
        } else if (4 == platformId) {
            i = 54203;
        }
        // The page is copied with the channel and then given DETAIL spid parameters. The
        // activity-type branches below copy it again with the same channel.
        PingbackPage applySpid = PingbackSpidHelper.applySpid(PingbackPageUtil.copyPageWithChannel(searchPopupInfo.getPingbackPage(), i), SpidParams.create(searchPopupInfo, TitleSearchActionType.DETAIL));
        // Activity type 3 opens the seckill detail only when the coupon has seckill attributes.
        if (CouponActivityTypeChecker.isActivityType3(coupon)) {
            if (coupon.getHseckillAttr() != null) {
                applySpid = PingbackPageUtil.copyPageWithChannel(applySpid, i);
                HseckillEvent event = coupon.getHseckillAttr().getEvent();
                CouponNavigator.openHSeckillDetailWithParams(getPresenter().getActivity(), coupon, event, coupon.getLocalModelPos(), applySpid, 0, coupon.getPlatformId(), coupon.getSearchAttrType(), searchParams);
            }
        } else if (CouponActivityTypeChecker.isActivityType2(coupon)) {
            applySpid = PingbackPageUtil.copyPageWithChannel(applySpid, i);
            if (30 == coupon.getActivityType()) {
                CouponNavigator.openKnockDetail(getPresenter().getActivity(), coupon.getCouponIdStr(), coupon.getStid(), applySpid, String.valueOf(30), String.valueOf(coupon.getActId()), coupon.getLocalModelPos(), coupon.getPlatformId(), coupon.getSearchAttrType(), searchParams);
            } else if (35 == coupon.getActivityType()) {
                CouponNavigator.openKnockV3Detail(getPresenter().getActivity(), coupon.getCouponIdStr(), coupon.getStid(), applySpid, String.valueOf(35), String.valueOf(coupon.getActId()), coupon.getLocalModelPos(), coupon.getPlatformId(), coupon.getSearchAttrType(), searchParams);
            }
        } else {
            // Every other coupon goes through the generic coupon-click dispatch at position 0,
            // with order state, pass-through and platform id.
            couponParamsBuilder.setActivity(getPresenter().getActivity()).setCoupon(coupon).setSearchParams(searchParams).setPosition(0).setHasOrder(coupon.getHasOrder()).setPage(applySpid).setPassThrough(passThrough).setPlatformId(coupon.getPlatformId());
            CouponNavigator.dispatchCouponClick(couponParamsBuilder);
        }
        // The popup is closed and the open reported whichever branch ran.
        getPresenter().closePopup();
        reportDetailOpen(searchPopupInfo, coupon, applySpid);
    }

    private void reportDetailOpen(SearchPopupInfo searchPopupInfo, Coupon coupon, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{searchPopupInfo, coupon, pingbackPage}, this, changeQuickRedirect, false, 19762, new Class[]{SearchPopupInfo.class, Coupon.class, PingbackPage.class}, Void.TYPE).isSupported || searchPopupInfo == null || pingbackPage == null) {
            return;
        }
        // The click report carries search_type DETAIL and the alert type computed from the coupon.
        CouponPingback.buildCouponEventTraced("alert_click", pingbackPage, coupon, 0, "search_pop").extend(getPresenter().buildStatParams(searchPopupInfo, true)).putExtend("search_type", TitleSearchActionType.DETAIL).putExtend("alert_type", Integer.valueOf(getAlertType(coupon))).send();
    }

    /**
     * Uses the same mapping as TitleSearchPresenter.getAlertType: a null coupon or an empty lead
     * amount gives 2, lead type 1 gives 1, and otherwise item 1 visible gives 3 and hidden gives
     * 4. The detail click therefore reports the same alert_type as the presenter's decorated
     * stats.
     */
    private int getAlertType(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19763, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (coupon == null || CouponHelper.isEmptyOrZero(coupon.getLeadSearchAmount())) {
            return 2;
        }
        if (coupon.getLeadType() == 1) {
            return 1;
        }
        return !getPresenter().isItemVisible(1) ? 4 : 3;
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19764, new Class[0], Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo currentModel = getPresenter().getCurrentModel();
        if (currentModel == null) {
            return;
        }
        // Sends a "pop_detail_view" view event. The coupon may be null here because, unlike the
        // openers, this method does not check it.
        CouponPingback.buildCouponViewTraced("pop_detail_view", currentModel.getPingbackPage(), currentModel.getSearchCoupon(), 0, "search_pop").extend(getPresenter().buildStatParams(currentModel, true)).putExtend("search_type", TitleSearchActionType.DETAIL).send();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The boolean is passed to the patch hook boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19765, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || getPresenter().isHostAttached()) {
            return;
        }
        SearchPopupInfo currentModel = getPresenter().getCurrentModel();
        if (currentModel == null) {
            return;
        }
        // Sends "pop_detail_click" with pop_type 1 when expanding and 2 when collapsing.
        CouponPingback.buildCouponEventTraced("pop_detail_click", currentModel.getPingbackPage(), currentModel.getSearchCoupon(), 0, "search_pop").extend(getPresenter().buildStatParams(currentModel, true)).putExtend("search_type", TitleSearchActionType.DETAIL).putExtend("pop_type", Integer.valueOf(!expanded ? 2 : 1)).send();
    }
}
