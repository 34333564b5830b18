/*
 * Presenter for the feed detail screen that reuses KnockV3Presenter and, by default, supplies a
 * CouponFeedDetailLoader built for the same page as its model. It overrides handling of the
 * free-coupon check result. A status of 1 with a non-empty tlj_url goes to the view as a share
 * URL, and any other result goes to the TljUrlCallback set through setCallback.
 */
package com.lanrito.card.page.newfeed;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Contract;
import com.lanrito.card.page.knock.knockv3.presenter.KnockV3Presenter;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.newfeed.model.CouponFeedDetailLoader;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class NewFeedPresenter extends KnockV3Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PingbackPage pingbackPage;
    private TljUrlCallback callback;

    /**
     * The action callback doubles as the coupon relation listener, and a new
     * CouponFeedDetailLoader for the same page becomes the model.
     */
    public NewFeedPresenter(KnockV3Contract.ActionCallback actionCallback, PingbackPage pingbackPage) {
        this(actionCallback, new CouponFeedDetailLoader(pingbackPage), pingbackPage);
    }

    public NewFeedPresenter(CouponDetailEvents.CouponRelationListener controller, CouponPurchaseModel model, PingbackPage pingbackPage) {
        super(controller, model);
        this.pingbackPage = pingbackPage;
    }

    public void setCallback(TljUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTabChanged(int tabPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabPosition)}, this, changeQuickRedirect, false, 12860, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onTabChanged(tabPosition);
    }

    @Override
    public void onFreeCouponChecked(CheckFreeCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12861, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens when the inherited view or the result is null. For example, status 1
        // with tlj_url "abc" calls onShareUrl("abc"), while status 1 with an empty tlj_url, or any
        // other status, passes getMid() to the callback instead.
        if (view != null && result != null) {
            if (result.getStatus() == 1 && !StringUtils.isEmpty(result.getTlj_url())) {
                view.onShareUrl(result.getTlj_url());
            } else {
                // With no callback set, a result that does not qualify for sharing is dropped.
                if (callback != null) {
                    callback.onTljUrlReceived(result.getMid());
                }
            }
        }
    }

    /**
     * Receives the mid value of a free-coupon result that carried no shareable URL.
     */
    public interface TljUrlCallback {
        void onTljUrlReceived(String realUrl);
    }
}
