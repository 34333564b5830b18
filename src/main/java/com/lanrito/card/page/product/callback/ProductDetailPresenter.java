/*
 * Connects a search helper and a coupon loader to a ProductDetailContract.DetailView. The request
 * methods build a CouponDetailPresenter2 on first use and register this object as its callback.
 * The listener methods then forward each result to the view. When a shown detail carries a coupon,
 * a CouponDetailLoader is built once, with this object as its listener, and asked to load. The
 * pingbackPage, position and hasMore fields are read only when those helpers are first built, so
 * their setters must run before the first request. After destroy drops the view, every listener
 * callback returns without effect.
 */
package com.lanrito.card.page.product.callback;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.CouponDetailSearchWord;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.detail.CouponDetailLoader;
import com.lanrito.card.page.product.detail.CouponDetailPresenter2;
import com.lanrito.card.page.product.detail.callback.CouponDetailSearchListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * Implements CouponDetailSearchListener so one object can serve as callback for the search helper
 * and as listener for the coupon loader.
 */
public class ProductDetailPresenter implements CouponDetailSearchListener {

    /**
     * Null until requestSearch or requestCoupons calls ensurePresenter, so search does nothing
     * before either of them.
     */
    private CouponDetailPresenter2 searchPresenter;
    /**
     * Cleared by destroy; every listener callback checks it for null before forwarding.
     */
    private ProductDetailContract.DetailView view;
    /**
     * Read only by isActivityFinished, where null counts as finished.
     */
    private Activity activity;

    /**
     * Captured by both helpers when they are built; later changes are not passed to an existing
     * helper.
     */
    private PingbackPage pingbackPage;
    /**
     * Passed, together with hasMore, to the CouponDetailLoader only when loadCouponDetail first
     * creates it.
     */
    private int position;
    private boolean hasMore;
    /**
     * Created for the first shown detail that has a coupon, then reused; trackEvent calls it
     * directly, so trackEvent belongs after that point.
     */
    private CouponDetailLoader couponPresenter;

    public ProductDetailPresenter(Activity activity, ProductDetailContract.DetailView view) {
        this.view = view;
        this.activity = activity;

    }

    /**
     * Stops and releases whichever helpers exist and detaches the view; the helper fields
     * themselves are left set.
     */
    public void destroy() {
        // When PatchProxy.proxy reports the call as supported, the proxied implementation has
        // handled it and this body is skipped; most methods here open with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14397, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (searchPresenter != null) {
            searchPresenter.stop();
        }

        if (couponPresenter != null) {
            couponPresenter.release();
        }

        if (view != null) {
            view = null;
        }
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds the search helper at most once, with the pingbackPage current at that moment.
     */
    private void ensurePresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchPresenter == null) {
            searchPresenter = new CouponDetailPresenter2(pingbackPage);
            searchPresenter.setCallback(this);
        }
    }

    public void requestSearch(int type, String keyword, String goodsIext) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), keyword, goodsIext}, this, changeQuickRedirect, false, 14399, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ensurePresenter();
        // Forwards type, keyword and goodsIext unchanged to the helper's onLoadFailed entry.
        searchPresenter.onLoadFailed(type, keyword, goodsIext);
    }

    public void search(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 14400, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (searchPresenter != null) {
            searchPresenter.loadSearchWord(keyword);
        }
    }

    public void requestCoupons(int type, String id, PingbackPage page, String logPath, String logId, String dcIext, String logext, String keyword, String goodsIext, String dtkActSku, int item, int pageNo) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), id, page, logPath, logId, dcIext, logext, keyword, goodsIext, dtkActSku, new Integer(item), new Integer(pageNo)}, this, changeQuickRedirect, false, 14401, new Class[]{Integer.TYPE, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ensurePresenter();

        // The channel comes from the per-call page, not the pingbackPage field; a null page sends
        // channel 0.
        searchPresenter.loadCouponDetail(type, id, page, page ==null ? 0 : page.getChannel(), logPath, logId, dcIext, logext, keyword, goodsIext, dtkActSku, item, pageNo);
    }

    @Override
    public void onItemSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14402, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A missing view, or a missing or finishing activity, drops the event so a closing screen
        // is not updated.
        if (view == null || isActivityFinished()) {
            return;
        }
        view.onStateChanged(position);
    }

    @Override
    public void onCouponDetailShown(int pos, List<Object> list, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), list, detail}, this, changeQuickRedirect, false, 14403, new Class[]{Integer.TYPE, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view == null || isActivityFinished()) {
            return;
        }
        // The view gets the list first; only then is the coupon loader started for the same
        // detail.
        view.onDataLoaded(pos, list, detail);
        loadCouponDetail(detail);
    }

    @Override
    public void onJumpRequested(int type, int api, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(api), url}, this, changeQuickRedirect, false, 14404, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view == null || isActivityFinished()) {
            return;
        }
        // type 11 is passed to the tip callback, everything else to onError
        if (type == 11) {
            // The url argument becomes the tip text.
            view.onTipShown(url);
        } else {
            // Arguments shift by one slot: type lands in the view's api parameter, api in
            // responseCode and url in errorMsg.
            view.onError(type, api, url);
        }
    }

    /**
     * A supported proxy result takes precedence; otherwise, true when there is no activity or it
     * is finishing.
     */
    private boolean isActivityFinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14408, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return activity == null || activity.isFinishing();
    }

    /**
     * Static hook passed to every PatchProxy.proxy call in this class, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void trackEvent(String tag, String url) {
        if (PatchProxy.proxy(new Object[]{tag, url}, this, changeQuickRedirect, false, 14409, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // No null check on couponPresenter; see its field comment for the required order.
        couponPresenter.loadShopUrl(tag, url);
    }


    private void loadCouponDetail(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14410, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A detail without a coupon neither creates nor reloads the loader.
        if (detail == null || detail.getCoupon() == null) {
            return;
        }

        // Built only once, from the first qualifying detail, position and hasMore; later details
        // reuse it and only trigger loadData again.
        if (couponPresenter == null) {
            couponPresenter = new CouponDetailLoader(detail, pingbackPage, position, hasMore, false);
            // Log info is read from the view now; if the view is already gone, an empty element is
            // used instead.
            couponPresenter.setShopLogInfo(getLogInfo());
            couponPresenter.setListener(this);
        }
        couponPresenter.loadData();
    }

    /**
     * This and the later callbacks check only that the view is non-null; just onItemSelected,
     * onCouponDetailShown and onJumpRequested also check the activity.
     */
    @Override
    public void onRecommendationsLoaded(List<Object> eleList, CouponDetail detail, CouponRelationResult relationResult) {
        if (PatchProxy.proxy(new Object[]{eleList, detail, relationResult}, this, changeQuickRedirect, false, 14411, new Class[]{List.class, CouponDetail.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onRelationLoaded(eleList, detail, relationResult);
        }
    }

    @Override
    public void onCouponDetail(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14412, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onCouponDetailLoaded(detail);
        }
    }


    /**
     * An updated detail is reported to the view as shown.
     */
    @Override
    public void onDetailUpdated(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14413, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onCouponDetailShown(detail);
        }
    }

    /**
     * A refreshed detail is reported to the view as hidden.
     */
    @Override
    public void onDetailRefreshed(CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 14414, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onCouponDetailHidden(detail);
        }
    }

    @Override
    public void onShopUrlLoaded(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14415, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // The loaded url is delivered as the view's keyword.
            view.onKeywordChanged(url);
        }
    }

    @Override
    public void onShopCouponsReady(ShopCoupons coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14416, new Class[]{ShopCoupons.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onShopCouponsLoaded(coupons);
        }
    }

    @Override
    public void onOperLoaded(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 14417, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onOperation(oper);
        }
    }

    /**
     * Never falls back to null: when the view is gone, a fresh ShopLogInfoElement is returned.
     */
    public ShopLogInfoElement getLogInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14418, new Class[0], ShopLogInfoElement.class);
        if (result.isSupported) {
            return (ShopLogInfoElement) result.result;
        }
        if (view != null) {
            return view.getShopLogInfo();
        }

        return new ShopLogInfoElement();
    }

    @Override
    public void onSearchWordSelected(CouponDetailSearchWord word) {
        if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 14419, new Class[]{CouponDetailSearchWord.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.onSearchWordSelected(word);
        }
    }

    /**
     * Takes effect only if set before the coupon loader is first built.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
