/*
 * Decides when the product page's order-rebate red-bag layer is shown, through an
 * OrderRebateController that is built on first use. Host abstracts the page: it is either adapted
 * from a DetailHost and DetailProvider or replaced by a do-nothing EmptyHost when null is passed.
 * canShow gates showing and hiding on the enabled flag, a logged-in session, no other popup
 * showing, and a coupon with a red pack. setEnabled schedules a delayed show, onPageVisible shows
 * or hides as visibility changes, and destroy releases the controller if one was built.
 */
package com.lanrito.card.page.product.module.redbag;

import android.app.Activity;

import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.popup.PopupManager;
import com.lanrito.card.page.platformdetail.host.DetailProvider;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateOrderEmpty;
import com.lanrito.card.page.product.dialog.OrderRebateNoSearchDialog;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 商品详情页面-红包浮层展示逻辑.
 */
public class RedbagPresenter {
    /**
     * Created on the first getController call and reused afterwards.
     */
    private OrderRebateController controller;
    /**
     * Defaults to false, so nothing shows until setEnabled(true) is called.
     */
    private boolean enabled;
    private Host host;

    public RedbagPresenter(Host host) {
        this.host = host;
        // A null host is replaced by EmptyHost, whose hasRedpack returns false, so canShow stays
        // false for this presenter.
        if (host == null) {
            this.host = new EmptyHost();
        }
    }

    public RedbagPresenter(final DetailHost detailHost, final DetailProvider dataSource) {
        this(new Host() {
            @Override
            public Activity getActivity() {
                return detailHost.getActivity2();
            }

            @Override
            public int getActivityType() {
                // Requires the detail params and their carry coupon to be non-null when the
                // controller is first built.
                return detailHost.getDetailParams().getCarryCoupon().getActivityType();
            }

            @Override
            public PingbackPage getPingbackPage() {
                return detailHost.getPingbackPage();
            }

            @Override
            public Coupon getCoupon() {
                // Requires the provider's coupon detail to be non-null when read, whereas
                // hasRedpack checks it.
                return dataSource.getCouponDetail().getCoupon();
            }

            @Override
            public boolean isFinishing() {
                return detailHost.isFinishing();
            }

            @Override
            public void postDelayed(Runnable runnable, int delay) {
                detailHost.postOnUi(runnable, delay);
            }

            @Override
            public boolean hasRedpack() {
                return dataSource.getCouponDetail() != null && dataSource.getCouponDetail().isHasRedpack();
            }
        });
    }

    public OrderRebateController getController() {
        // The controller copies activity, activity type, pingback page, coupon and the online
        // redbag config once, at creation; later changes in the host are not pushed to it.
        if (controller == null) {
            controller = new OrderRebateController();
            controller.setActivity(host.getActivity());
            controller.setActivityType(host.getActivityType());
            controller.setPingbackPage(host.getPingbackPage());
            controller.setCoupon(host.getCoupon());
            controller.setRedbagConfig(CpApp.getOnlineConfig().getRedbagConfig());
            controller.setEnabled(enabled);
            controller.setListener2(new OrderRebateController.RebateFallbackListener() {
                @Override
                public boolean onNoSearchHandled(OrderRebateOrderEmpty empty) {
                    // The fallback opens the search page only for a live host whose coupon has
                    // intv4 equal to 1 or is a rebate coupon, and returns true to report it
                    // handled; every other case returns false.
                    if (empty != null && RedbagPresenter.this.host != null && !RedbagPresenter.this.host.isFinishing()) {
                        Coupon coupon = RedbagPresenter.this.host.getCoupon();
                        if (coupon == null) {
                            return false;
                        }
                        if (coupon.getIntv4() != 1 && !coupon.isRebateCoupon()) {
                            return false;
                        }
                        // 无订单时打开搜索页
                        BrowserActivity.startActivity(RedbagPresenter.this.host.getActivity(), empty.getSearchUrl(), RedbagPresenter.this.host.getPingbackPage());
                        return true;
                    }
                    return false;
                }

                @Override
                public void onNoSearchShown(OrderRebateNoSearchDialog dialog) {}
            });
        }
        return controller;
    }

    /**
     * Becoming visible calls onShow(true) and becoming hidden calls onHide, each only while
     * canShow holds, so a hide while canShow is false does nothing.
     */
    public void onPageVisible(boolean visible) {
        if (visible) {
            if (canShow()) {
                getController().onShow(true);
            }
        } else if (canShow()) {
            getController().onHide();
        }
    }

    /**
     * Builds the controller if it does not exist yet, capturing the host's values at that moment.
     */
    public void setCallback(OrderRebateController.RebateViewCallback callback) {
        getController().setCallback(callback);
    }

    public boolean canShow() {
        boolean popupShowing = PopupManager.getInstance().isPopupShowing();
        // Popup and login state are read afresh on each call, so the result can change between
        // calls.
        return enabled && AccountManager.getInstance().getSessionStore().isLoggedIn() && !popupShowing && host.hasRedpack();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // getController creates the controller if needed, so the new enabled state always reaches
        // it.
        getController().setEnabled(enabled);
        if (canShow()) {
            RedbagPresenter presenter = this;
            // The show runs 1500 ms later through the host; canShow is checked now, not when the
            // runnable runs, and showIfAlive only checks that the host is not finishing.
            host.postDelayed(() -> presenter.showIfAlive(), 1500);
        }
    }

    private void showIfAlive() {
        if (!host.isFinishing()) {
            getController().onShow(false);
        }
    }

    public void destroy() {
        // Reads the field directly rather than through getController, so destroy never builds a
        // controller that was not already created.
        OrderRebateController controller = this.controller;
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * 未传入宿主时使用的空实现.
     */
    private class EmptyHost implements Host {
        @Override
        public PingbackPage getPingbackPage() {
            return new PingbackPage();
        }

        @Override
        public Coupon getCoupon() {
            return new Coupon();
        }

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void postDelayed(Runnable runnable, int delay) {}

        @Override
        public int getActivityType() {
            return 0;
        }

        @Override
        public boolean isFinishing() {
            return false;
        }

        @Override
        public boolean hasRedpack() {
            return false;
        }
    }

    /**
     * Abstracts the page so the presenter runs the same way with the DetailHost adapter or with
     * EmptyHost.
     */
    public interface Host {
        Activity getActivity();

        void postDelayed(Runnable runnable, int delay);

        int getActivityType();

        PingbackPage getPingbackPage();

        Coupon getCoupon();

        boolean isFinishing();

        boolean hasRedpack();
    }
}
