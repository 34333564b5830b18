package com.lanrito.card.page.product.detail;

import com.lanrito.card.page.product.bean.CouponDetailSearchWord;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.product.detail.callback.CouponDetailListener;
import com.lanrito.card.page.product.detail.callback.CouponDetailSearchListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * Detail presenter of the super search detail page: the same two-step load as
 * CouponDetailPresenter2, reported to a CouponDetailListener (the page shows no search words).
 * Once stopped, no result reaches the listener any more.
 */
public class CouponDetailPresenter extends CouponDetailPresenter2 {

    private final PingbackPage pingbackPage;
    private CouponDetailListener listener;
    private boolean stopped;

    public CouponDetailPresenter(PingbackPage pingbackPage) {
        super(pingbackPage);
        this.pingbackPage = pingbackPage;
        setCallback(new ListenerBridge());
    }

    public void setListener(CouponDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the request queue if it is not running yet.
     */
    public void startRequest() {
        start();
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Loads the coupon at position {@code type} with id {@code id}: the detail request takes the
     * log info, fid, activity type, pass-through data and theme style, each under its own name
     * (the subsidy flag and the track and ticket links are not part of it).
     */
    public void loadDetail(int type, String id, int channel, boolean subsidy, String fid, String activityType, String passThrough,
            String trackUrl, String ticketUrl, String logInfo, int themeStyle) {
        if (stopped) {
            return;
        }
        start();
        loadCouponDetail(type, id, pingbackPage, channel, logInfo, fid, activityType, passThrough, null, null, null,
                themeStyle, 0);
    }

    private CouponDetailListener activeListener() {
        return stopped ? null : listener;
    }

    /**
     * Forwards the presenter's events to the listener while not stopped.
     */
    private class ListenerBridge implements CouponDetailSearchListener {

        @Override
        public void onSearchWordSelected(CouponDetailSearchWord couponDetailSearchWord) {
        }

        @Override
        public void onItemSelected(int position) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onItemSelected(position);
            }
        }

        @Override
        public void onCouponDetailShown(int position, List<Object> couponList, CouponDetail couponDetail) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onCouponDetailShown(position, couponList, couponDetail);
            }
        }

        @Override
        public void onJumpRequested(int type, int backCash, String uuid) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onJumpRequested(type, backCash, uuid);
            }
        }

        @Override
        public void onCouponDetail(CouponDetail couponDetail) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onCouponDetail(couponDetail);
            }
        }

        @Override
        public void onDetailUpdated(CouponDetail couponDetail) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onDetailUpdated(couponDetail);
            }
        }

        @Override
        public void onDetailRefreshed(CouponDetail couponDetail) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onDetailRefreshed(couponDetail);
            }
        }

        @Override
        public void onRecommendationsLoaded(List<Object> result, CouponDetail couponDetail, CouponRelationResult couponRelationResult) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onRecommendationsLoaded(result, couponDetail, couponRelationResult);
            }
        }

        @Override
        public void onOperLoaded(Oper oper) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onOperLoaded(oper);
            }
        }

        @Override
        public void onShopCouponsReady(ShopCoupons shopCoupons) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onShopCouponsReady(shopCoupons);
            }
        }

        @Override
        public void onShopUrlLoaded(String shopUrl) {
            CouponDetailListener l = activeListener();
            if (l != null) {
                l.onShopUrlLoaded(shopUrl);
            }
        }
    }
}
