/*
 * Drives the title-search popup for this show type. It decides whether a popup model is
 * acceptable, which means the base check passes and a search coupon is present. It supplies
 * TitleSearchDialog as the popup controller and registers the lead and buy-more strategies on the
 * result holder when the view is ready. It adds an alert_type field to statistics. Models rejected
 * for lacking a coupon are reported as a "search_pop_no_show" monitor event. One
 * PopupActionHandler is created lazily and shared by the strategies that take one, and loadData
 * lets that handler start the loader after a confirm click.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.popup;

import android.util.Log;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.BaseTitleSearchPresenter;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.TitleSearchContract;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreSelector;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.rebate.presenter.BuyMoreTipStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.popup.impl.search.action.handler.PopupActionHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.leadstrategy.AmountLeadStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.leadstrategy.CouponTypeLeadStrategy;
import com.lanrito.card.refactor.clipboard.titlesearch.leadstrategy.DefaultLeadStrategy;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class TitleSearchPresenter extends BaseTitleSearchPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use by getActionHandler and then reused, so every strategy that takes a
     * handler shares one instance.
     */
    private PopupActionHandler actionHandler;
    /**
     * Created in the constructor with this presenter; loadData delegates to it.
     */
    private final TitleSearchLoader loader;

    public TitleSearchPresenter(TitleSearchShowType showType, TitleSearchHost host) {
        super(showType, host);
        this.loader = new TitleSearchLoader(this);
    }

    @Override
    public void decorateStat(StatBuilder statBuilder, SearchPopupInfo popupInfo) {
        if (PatchProxy.proxy(new Object[]{statBuilder, popupInfo}, this, changeQuickRedirect, false, 19744, new Class[]{StatBuilder.class, SearchPopupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base decoration runs first, even when popupInfo is null; only the alert_type
        // extension is skipped for null.
        super.decorateStat(statBuilder, popupInfo);
        if (popupInfo == null) {
            return;
        }
        // The alert type comes from the popup's search coupon. getAlertType turns a null coupon
        // into 2, so the value is always filled here.
        statBuilder.putExtend("alert_type", Integer.valueOf(getAlertType(popupInfo.getSearchCoupon())));
    }

    @Override
    public TitleSearchContract.PopupController createPopupController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19745, new Class[0], TitleSearchContract.PopupController.class);
        if (result.isSupported) {
            return (TitleSearchContract.PopupController) result.result;
        }
        return new TitleSearchDialog(this);
    }

    @Override
    public boolean accepts(SearchPopupInfo popupInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19746, new Class[]{SearchPopupInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The base check's result is kept so that a model which passes it but has no coupon can be
        // reported before being rejected.
        boolean accepts = super.accepts(popupInfo);
        Coupon coupon = popupInfo == null ? null : popupInfo.getSearchCoupon();
        // Only this combination is reported: the base check matched but the coupon is missing.
        // Models the base check rejects produce no report.
        if (accepts && coupon == null) {
            reportNoShow(popupInfo);
            if (Log2.isEnabled()) {
                Log.d("T_S_LOG", "标搜应弹未弹: item_id匹配，coupon == null");
            }
        }
        // Acceptance needs both the base check and a non-null search coupon.
        return accepts && coupon != null;
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resetting only resets the popup controller; no presenter state is cleared here.
        getPopupController().reset();
    }

    @Override
    public void onViewReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Six handlers are added in this order. The four that take an action handler receive the
        // same lazily created PopupActionHandler.
        getResultHolder().addHandler(new DefaultLeadStrategy(this)).addHandler(new AmountLeadStrategy(this, getActionHandler())).addHandler(new BuyMoreSelector(this, getActionHandler())).addHandler(new CouponTypeLeadStrategy(this)).addHandler(new BuyMoreTipStrategy(this, getActionHandler())).addHandler(new BuyMoreStrategy(this, getActionHandler()));
    }

    @Override
    public boolean shouldShowAlert(SearchPopupInfo popupInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19749, new Class[]{SearchPopupInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (popupInfo == null) {
            // A null model is rejected without a no-show report, unlike a model that has no
            // coupon.
            return false;
        } else {
            if (popupInfo.getSearchCoupon() != null) {
                return true;
            }
            reportNoShow(popupInfo);
            return false;
        }
    }

    /**
     * Sends a monitor event with error_type 1 under the "search_pop" page and module. The word and
     * popup-style fields are added only when popupInfo is non-null.
     */
    private void reportNoShow(SearchPopupInfo popupInfo) {
        if (PatchProxy.proxy(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19750, new Class[]{SearchPopupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder statBuilder = StatBuilder.monitor().baseInfo(StatUtil.getBaseInfoForModule(PingbackPageUtil.createSimplePage("search_pop"), "search_pop")).eventName("search_pop_no_show").putExtend("error_type", Integer.valueOf(1));
        if (popupInfo != null) {
            statBuilder.putExtend("search_word", (Object) popupInfo.getWord()).putExtend("jump_search_word", (Object) popupInfo.getJumpSearchWord()).putExtend("display_search_word", (Object) popupInfo.getDisplaySearchWord()).putExtend("pop_ups_types", popupInfo.getPopupStyle());
        }
        statBuilder.send();
    }

    private PopupActionHandler getActionHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19751, new Class[0], PopupActionHandler.class);
        if (result.isSupported) {
            return (PopupActionHandler) result.result;
        }
        if (this.actionHandler == null) {
            this.actionHandler = new PopupActionHandler(this);
        }
        return this.actionHandler;
    }

    /**
     * Called by PopupActionHandler when the user confirms while logged in, or after logging in
     * successfully.
     */
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loader.load();
    }

    /**
     * Maps a coupon to an alert type. A null coupon or an empty or zero lead search amount gives
     * 2. Otherwise a lead type of 1 gives 1. Otherwise the result depends on whether item 1 is
     * visible: visible gives 3, not visible gives 4. For example, a coupon with a non-zero lead
     * amount, lead type 2 and item 1 hidden gives 4.
     */
    private int getAlertType(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 19753, new Class[]{Coupon.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (coupon == null || CouponHelper.isEmptyOrZero(coupon.getLeadSearchAmount())) {
            return 2;
        }
        if (coupon.getLeadType() == 1) {
            return 1;
        }
        return !isItemVisible(1) ? 4 : 3;
    }
}
