/*
 * Connects a CouponDetailPresenter and a CouponDetailLoader to a BaseSuperSearchDetailFra,
 * registering itself as listener on both. Each listener callback is forwarded to a matching
 * fragment method. requestCoupons builds the presenter on first use with the current pingbackPage.
 * When a shown detail carries a coupon, the loader is built once from that detail plus position
 * and hasMore, then asked to load. The setters therefore take effect only before those first
 * builds. destroy stops and flags the presenter and releases the loader, but keeps the fragment.
 */
package com.lanrito.card.page.product.callback;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.BaseSuperSearchDetailFra;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.detail.CouponDetailLoader;
import com.lanrito.card.page.product.detail.CouponDetailPresenter;
import com.lanrito.card.page.product.detail.callback.CouponDetailListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public class SuperSearchDetailPresenter implements CouponDetailListener {

    /**
     * Null until requestCoupons calls ensurePresenter.
     */
    private CouponDetailPresenter presenter;
    /**
     * Set once in the constructor and not cleared by destroy, so callbacks after destroy still
     * reach the fragment unless the activity check stops them.
     */
    private BaseSuperSearchDetailFra fragment;
    /**
     * Captured once from the fragment; null counts as finished in isActivityFinished.
     */
    private Activity activity;

    private PingbackPage pingbackPage;
    private int position;
    private boolean hasMore;
    /**
     * Created for the first shown detail that has a coupon, then reused; trackEvent calls it
     * directly, so trackEvent belongs after that point.
     */
    private CouponDetailLoader couponPresenter;

    public SuperSearchDetailPresenter(BaseSuperSearchDetailFra fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
    }

    /**
     * Stops the presenter and releases the loader if each exists; the fields stay set.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.stop();
            // Besides stop, the presenter is flagged stopped.
            presenter.setStopped(true);
        }
        if (couponPresenter != null) {
            couponPresenter.release();
        }
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void requestCoupons(int type, String id, boolean fromGods, PingbackPage page, String logPath, String logId, String dcIext, String logExt, String keyword, String goodsIext, int pageNo) {
        // The boolean fromGods is boxed as a Byte, 1 or 0, for the proxy call.
        if (PatchProxy.proxy(new Object[]{new Integer(type), id, new Byte(fromGods ? (byte) 1 : (byte) 0), page, logPath, logId, dcIext, logExt, keyword, goodsIext, new Integer(pageNo)}, this, changeQuickRedirect, false, 14381, new Class[]{Integer.TYPE, String.class, Boolean.TYPE, PingbackPage.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ensurePresenter();
        // Channel is 0 when page is null; fromGods is passed after the channel here, not in its
        // position in this method's parameters.
        presenter.loadDetail(type, id, page ==null ? 0 : page.getChannel(), fromGods, logPath, logId, dcIext, logExt, keyword, goodsIext, pageNo);
    }

    @Override
    public void onItemSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14382, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A missing fragment, or a missing or finishing activity, drops the event.
        if (fragment == null || isActivityFinished()) {
            return;
        }
        fragment.onStateChanged(position);
    }

    @Override
    public void onCouponDetailShown(int pos, List<Object> list, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), list, detail}, this, changeQuickRedirect, false, 14383, new Class[]{Integer.TYPE, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment == null || isActivityFinished()) {
            return;
        }
        // The fragment gets the list before the coupon loader is started for the same detail.
        fragment.onDataLoaded(pos, list, detail);
        loadCouponDetail(detail);
    }

    @Override
    public void onJumpRequested(int type, int api, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(api), url}, this, changeQuickRedirect, false, 14384, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment == null || isActivityFinished()) {
            return;
        }
        // Every type goes to onError here, including 11, which ProductDetailPresenter routes to a
        // tip instead; type fills the api slot, api the responseCode slot.
        fragment.onError(type, api, url);
    }

    private boolean isActivityFinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14385, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return activity == null || activity.isFinishing();
    }


    /**
     * Builds the detail presenter at most once, with the pingbackPage current at that moment.
     */
    private void ensurePresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            presenter = new CouponDetailPresenter(pingbackPage);
            presenter.setListener(this);
        }
    }

    public void trackEvent(String tag, String url) {
        if (PatchProxy.proxy(new Object[]{tag, url}, this, changeQuickRedirect, false, 14388, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        couponPresenter.loadShopUrl(tag, url);
    }


    private void loadCouponDetail(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14389, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A detail without a coupon neither creates nor reloads the loader.
        if (detail == null || detail.getCoupon() == null) {
            return;
        }

        // Built only once, from the first qualifying detail; unlike ProductDetailPresenter, no
        // shop log info is set on it.
        if (couponPresenter == null) {
            couponPresenter = new CouponDetailLoader(detail, pingbackPage, position, hasMore, false);
            couponPresenter.setListener(this);
        }
        // Called for every qualifying shown detail, including the first.
        couponPresenter.loadData();
    }

    /**
     * Static hook passed to every PatchProxy.proxy call in this class, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This and the later callbacks check only the fragment reference, not the activity.
     */
    @Override
    public void onRecommendationsLoaded(List<Object> eleList, CouponDetail detail, CouponRelationResult relationResult) {
        if (PatchProxy.proxy(new Object[]{eleList, detail, relationResult}, this, changeQuickRedirect, false, 14390, new Class[]{List.class, CouponDetail.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }

        if (fragment != null) {
            fragment.showRelatedCoupons(eleList, detail, relationResult);
        }
    }

    @Override
    public void onCouponDetail(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14391, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            fragment.showCouponDetail(detail);
        }
    }


    @Override
    public void onDetailUpdated(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14392, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            // An updated detail reaches the fragment as onCouponLoaded.
            fragment.onCouponLoaded(detail);
        }
    }

    @Override
    public void onDetailRefreshed(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14393, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            fragment.onCouponRefreshed(detail);
        }
    }

    @Override
    public void onShopUrlLoaded(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14394, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            // The loaded url is shown as a tip.
            fragment.showTip(url);
        }
    }

    @Override
    public void onShopCouponsReady(ShopCoupons coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14395, new Class[]{ShopCoupons.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            fragment.showShopCoupons(coupons);
        }
    }

    @Override
    public void onOperLoaded(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 14396, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            fragment.showOperation(oper);
        }
    }

    /**
     * Takes effect only if set before the coupon loader is first built.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
