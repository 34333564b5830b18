/*
 * Shows a coupon detail page for subsidy coupons, plugging its own presenter, header, footer and
 * adapter into BaseCouponDetailFragment through the create* factory methods. A buy tap on a coupon
 * with activity type 45 first asks the server for the user's buy permission. An allowed user then
 * enters the buy flow through CouponBuyTrackMgr, while a refused user gets a dialog that can
 * reopen the coupon with activity type 0. Results the presenter pushes through showResult raise a
 * similar two-button dialog, and both dialogs report view and click events through StatBuilder. A
 * lazily built OrderRebateController, gated by redbagShown and the login and foreground state,
 * drives the red packet prompt. Most methods first ask Robust's PatchProxy whether a patch takes
 * over, and run their own body only when it does not.
 */
package com.lanrito.card.page.knock.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.FirstOrderAlertDialog;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFooterWidget;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.balance.purchase.CouponDetailEvents;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.UserPermission;
import com.lanrito.card.page.knock.adapter.KnockDetailAdapter;
import com.lanrito.card.page.knock.b.KnockCouponPresenter;
import com.lanrito.card.page.knock.b.KnockViews;
import com.lanrito.card.page.knock.widget.BuyButtonFooterWidget;
import com.lanrito.card.page.knock.widget.SubsidyHeaderWidget;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.product.DefaultTrackProvider;
import com.lanrito.card.page.product.RebateTrackProvider;
import com.lanrito.card.page.product.TrackProvider;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Implements KnockResultView so the presenter can hand free-coupon check results back through
 * showResult.
 */
public class KnockCouponDetailFragment extends BaseCouponDetailFragment implements KnockViews.KnockResultView {
    /**
     * Static Robust hook passed to every PatchProxy call in this class; the normal method bodies
     * run whenever the proxy reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int statusFreeConfirm = 1;
    private final int statusFreeRetry = 2;
    private final int operationConfirm = 1;
    private final int operationRetry = 2;
    /**
     * Set to true only by bindCoupon; until then scrollToTop returns false, and a controller
     * created earlier starts disabled.
     */
    private boolean redbagShown;
    /**
     * Built on first use by hideGifView and never replaced; setGrayIcons cancels its pending work
     * when the fragment is destroyed.
     */
    private OrderRebateController redbagController;
    /**
     * Assigned in initData by casting the base presenter; doBuy and bindCoupon do nothing while it
     * is still null.
     */
    protected KnockViews.KnockView presenter2;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10677, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean isVisibleToUser, int reason) {
        // The boolean travels to PatchProxy as byte 1 or 0, matching the Boolean.TYPE entry in the
        // class array.
        if (!PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0, reason}, this, changeQuickRedirect, false, 10678, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSupportShowToUserChanged(isVisibleToUser, reason);
            // With this class's scrollToBabyDetail returning false, the method stops here right
            // after the super call.
            if (!scrollToBabyDetail()) {
                return;
            }
            // When the page becomes visible and scrollToTop allows it, the prompt refreshes; when
            // the page is hidden, an eligible prompt is reset instead.
            if (isVisibleToUser) {
                if (scrollToTop()) {
                    hideGifView().refresh(true);
                }
            } else if (scrollToTop()) {
                hideGifView().reset();
            }
        }
    }

    @Override
    public void showResult(CheckFreeCouponResult result) {
        // Nothing is shown if a patch handled the call, there is no coupon or result, the fragment
        // has no context, or it is finishing.
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10679, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported && getCouponInfo() != null && result != null && getContext() != null && !isFinishing()) {
            Coupon coupon = getCouponInfo();
            FirstOrderAlertDialog baseDialog = new FirstOrderAlertDialog(getContext());
            // The dialog cannot be dismissed by back or an outside tap, so it only closes through
            // the keep-buy or close button, and each of those also sends a click event.
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setMessage(result.getMsg());
            baseDialog.setKeepBuyListener((dialog) -> {
                this.onFreeCouponConfirm(result, coupon, dialog);
            });
            baseDialog.setCloseListener((v) -> {
                this.onFreeCouponCancel(result, coupon, v);
            });
            baseDialog.show();
            // Only statuses 3 and 2 send a view event: status 3 is sent as type 2 and status 2 as
            // type 1. Any other status shows the dialog without a view event.
            if (result.getStatus() == 3) {
                this.trackAlertView(coupon, 2);
            } else if (result.getStatus() == 2) {
                this.trackAlertView(coupon, 1);
            }

        }
    }

    /**
     * Handles the dialog's keep-buy button. Status 3 leaves this page for a new detail page, and
     * any other status binds the coupon here.
     */
    private void onFreeCouponConfirm(CheckFreeCouponResult result, Coupon coupon, BaseDialog dialog) {
        if (!PatchProxy.proxy(new Object[]{result, coupon, dialog}, this, changeQuickRedirect, false, 10711, new Class[]{CheckFreeCouponResult.class, Coupon.class, BaseDialog.class}, Void.TYPE).isSupported) {
            if (!this.isFinishing()) {
                dialog.dismiss();
                if (result.getStatus() == 3) {
                    // The new page copies this page's pingback data with the channel from
                    // scrollToTopChannel, which is 0 in this class.
                    PingbackPage newPage = PingbackPageUtil.copyPageWithChannel(this.pingbackPage, this.scrollToTopChannel());
                    // Clears mid and activity type on the same Coupon object that getCouponInfo
                    // returned before it is passed on to the new page.
                    coupon.setMid("");
                    coupon.setActivityType(0);
                    CouponNavigator.openCouponDetail(this.getActivity(), coupon, newPage);
                    // This activity is finished after navigation, so the user lands on the newly
                    // opened detail page.
                    this.finishActivity();
                } else {
                    // Binding requires a non-null coupon and presenter2; otherwise nothing
                    // changes.
                    this.bindCoupon(coupon);
                }
            }

            // The click event is sent even when the fragment was finishing. Operation 1 marks
            // confirm, and the type is 1 for status 2 or 2 for status 3.
            if (result.getStatus() == 2) {
                this.trackAlertClick(coupon, 1, 1);
            } else if (result.getStatus() == 3) {
                this.trackAlertClick(coupon, 1, 2);
            }

        }
    }

    /**
     * Handles the dialog's close button. It only dismisses the dialog and tracks operation 2,
     * using the same status-to-type mapping as the confirm handler.
     */
    private void onFreeCouponCancel(CheckFreeCouponResult result, Coupon coupon, BaseDialog dialog) {
        if (!PatchProxy.proxy(new Object[]{result, coupon, dialog}, this, changeQuickRedirect, false, 10710, new Class[]{CheckFreeCouponResult.class, Coupon.class, BaseDialog.class}, Void.TYPE).isSupported) {
            if (!this.isFinishing()) {
                dialog.dismiss();
            }

            if (result.getStatus() == 2) {
                this.trackAlertClick(coupon, 2, 1);
            } else if (result.getStatus() == 3) {
                this.trackAlertClick(coupon, 2, 2);
            }

        }
    }

    @Override
    public void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10680, new Class[0], Void.TYPE).isSupported) {
            super.initData();
            // The cast throws if the base presenter does not implement KnockViews.KnockView, so
            // createPresenter must return one that does.
            this.presenter2 = (KnockViews.KnockView) this.getPresenter();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10681, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Runs after super.onDestroy so any delayed red packet work in an existing controller
            // is cancelled.
            this.setGrayIcons();
        }
    }

    /**
     * Channel handed to copyPageWithChannel when a status-3 result reopens the coupon.
     */
    public int scrollToTopChannel() {
        return 0;
    }

    /**
     * Gate for the red packet paths in bindCoupon and onSupportShowToUserChanged; with false they
     * skip showing, refreshing and resetting the prompt.
     */
    public boolean scrollToBabyDetail() {
        return false;
    }

    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10682, new Class[0], Void.TYPE).isSupported) {
            super.initContentView();
        }
    }

    @Override
    @NonNull
    public String getPageSource() {
        return "coupon_base_info";
    }

    @Override
    public PingbackPage createPingbackPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10683, new Class[0], PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        // Reads the PingbackPage that newInstance stores under the "page" key and restamps it with
        // subsidy_coupon_detail for both stat names.
        PingbackPage startPage = (PingbackPage) this.getArgumentSerializable("page");
        return PingbackPageUtil.resetFromPageWithStat(startPage, "subsidy_coupon_detail", "subsidy_coupon_detail");
    }

    @Override
    public CouponDetailEvents.PingbackListener createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10684, new Class[0], CouponDetailEvents.PingbackListener.class);
        if (proxyResult.isSupported) {
            return (CouponDetailEvents.PingbackListener) proxyResult.result;
        }
        return new KnockCouponPresenter(this);
    }

    @Override
    public ActivityContentView createHeaderWidget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10685, new Class[0], ActivityContentView.class);
        if (proxyResult.isSupported) {
            return (ActivityContentView) proxyResult.result;
        }
        return new SubsidyHeaderWidget(this.getActivity());
    }

    @Override
    public BaseCouponDetailFooterWidget createFooterWidget() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10686, new Class[0], BaseCouponDetailFooterWidget.class);
        if (proxyResult.isSupported) {
            return (BaseCouponDetailFooterWidget) proxyResult.result;
        }
        return new BuyButtonFooterWidget(this.getActivity());
    }

    @Override
    public void doBuy(Coupon couponInfo, int positionId) {
        if (!PatchProxy.proxy(new Object[]{couponInfo, positionId}, this, changeQuickRedirect, false, 10687, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported && this.presenter2 != null && couponInfo != null) {
            // activity type 45 asks the server for the user's buy permission first
            if (couponInfo.getActivityType() == 45) {
                this.requestUserPermission(String.valueOf(couponInfo.getActivityType()), positionId);
            } else {
                this.presenter2.showError(101, couponInfo.getCouponIdStr());
            }

        }
    }

    @Override
    public CouponLogInfo.Builder buildLogInfo(int requestType, Coupon couponInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestType, couponInfo}, this, changeQuickRedirect, false, 10688, new Class[]{Integer.TYPE, Coupon.class}, CouponLogInfo.Builder.class);
        if (proxyResult.isSupported) {
            return (CouponLogInfo.Builder) proxyResult.result;
        }
        // Takes the base log builder and adds the coupon's red packet subsidy amount as the server
        // subsidy.
        return super.buildLogInfo(requestType, couponInfo).setServerSubsidy(this.getSubsidyAmount(couponInfo));
    }

    public String getSubsidyAmount(Coupon couponInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 10689, new Class[]{Coupon.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return couponInfo.getRedpacketSubsidyAmount();
    }

    @Override
    public int getBuyActionType() {
        // Passed to presenter2.onTabChanged when a coupon is bound and on buy taps in
        // NewKnockCouponDetailFragment.
        return 24;
    }

    @NonNull
    public String updateFooterState() {
        // Fixed text sent as desc with every alert_view event from trackAlertView.
        return "点击购买时的弹窗提示";
    }

    @NonNull
    public String updateHeaderState() {
        // Fixed text sent as desc with every alert_click event from trackAlertClick.
        return "点击购买时选定弹窗的点击";
    }

    @Override
    @NonNull
    public SimpleBaseDetailAdapter createAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10690, new Class[0], SimpleBaseDetailAdapter.class);
        if (proxyResult.isSupported) {
            return (SimpleBaseDetailAdapter) proxyResult.result;
        }
        return new KnockDetailAdapter();
    }

    /**
     * Binding marks redbagShown before the visibility check, so scrollToTop can pass later even
     * when the prompt is not shown now.
     */
    public void bindCoupon(Coupon bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10691, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            if (bean == null) {
                return;
            }

            if (this.presenter2 != null) {
                this.presenter2.onTabChanged(this.getBuyActionType());
                this.redbagShown = true;
                if (!this.scrollToBabyDetail()) {
                    return;
                }

                // Reached only when scrollToBabyDetail returns true; redbagShown is always true at
                // this point.
                this.showRedbag(this.redbagShown);
            }

        }
    }

    // whether the red packet prompt may be shown for the current coupon
    public boolean scrollToTop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10692, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // All five conditions must hold. For example, before bindCoupon runs, redbagShown is
        // false, so the result is false even for a logged-in user whose coupon has a red pack.
        boolean inBackground = LifecycleDispatcher.getInstance().isInBackground();
        return this.redbagShown && AccountManager.getInstance().getSessionStore().isLoggedIn() && !inBackground && this.couponDetail != null && this.couponDetail.isHasRedpack();
    }

    /**
     * Enables or disables the controller, and when scrollToTop allows it, schedules a refresh 1500
     * ms later on the decor view.
     */
    private void showRedbag(boolean enable) {
        if (!PatchProxy.proxy(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 10693, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.hideGifView().setEnabled(enable);
            if (this.scrollToTop()) {
                this.getExDecorView().postDelayed(() -> {
                    this.trackGifView();
                }, 1500L);
            }

        }
    }

    /**
     * Runs from the delayed post, so it checks isFinishing again because the page may have closed
     * during the delay.
     */
    private void trackGifView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10709, new Class[0], Void.TYPE).isSupported) {
            if (!this.isFinishing()) {
                this.hideGifView().refresh(false);
            }

        }
    }

    /**
     * Returns the shared controller and creates it on the first call. Activity, activity type,
     * pingback page, coupon, delay and enabled state are copied from the fragment at that moment
     * only.
     */
    public OrderRebateController hideGifView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10694, new Class[0], OrderRebateController.class);
        if (proxyResult.isSupported) {
            return (OrderRebateController) proxyResult.result;
        }
        if (this.redbagController == null) {
            this.redbagController = new OrderRebateController();
            this.redbagController.setActivity(this.getActivity());
            this.redbagController.setActivityType(Integer.valueOf(this.activityType));
            this.redbagController.setPingbackPage(this.pingbackPage);
            this.redbagController.setCoupon(this.couponDetail == null ? null : this.couponDetail.getCoupon());
            this.redbagController.setDelay(CpApp.getApp().getRedbagDelay());
            // The header is wired as the rebate callback only when it implements
            // RebateViewCallback; otherwise no callback is set.
            if (this.getHeaderWidget() instanceof OrderRebateController.RebateViewCallback) {
                this.redbagController.setCallback((OrderRebateController.RebateViewCallback) this.getHeaderWidget());
            }

            this.redbagController.setEnabled(this.redbagShown);
        }

        return this.redbagController;
    }

    /**
     * Touches the controller only if it already exists, so destroying the page never creates one.
     */
    private void setGrayIcons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10695, new Class[0], Void.TYPE).isSupported) {
            if (this.redbagController != null) {
                this.redbagController.cancelPending();
            }
        }
    }

    /**
     * Sends the cash red pack user check for the given id. requestId is carried unchanged into the
     * buy flow if the user is allowed.
     */
    private void requestUserPermission(String id, int requestId) {
        if (!PatchProxy.proxy(new Object[]{id, requestId}, this, changeQuickRedirect, false, 10696, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // With no network the user only sees a toast and no request is sent.
            if (NetworkUtils.isNetworkUnavailable(this.getContext())) {
                ToastUtils.showToast(this.getContext(), R.string.page_tip_network_none);
                return;
            }

            // The callback is typed to UserPermission, so onTaskResult casts the parsed result to
            // that class.
            TaskCallback callback = new TaskCallback(UserPermission.class) {
                @Override
                public void onTaskResult(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10715, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        this.handlePermission((UserPermission) result);
                    }
                }

                public void handlePermission(UserPermission result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10713, new Class[]{UserPermission.class}, Void.TYPE).isSupported) {
                        // A null result or a finishing fragment drops the response silently.
                        if (result != null && !KnockCouponDetailFragment.this.isFinishing()) {
                            KnockCouponDetailFragment.this.handleUserPermission(result, requestId);
                        }

                    }
                }

                @Override
                public void onTaskFailed(int errorCode, String msg) {
                    if (!PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 10714, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // Every failure shows the same busy toast, whatever the error code or
                        // message.
                        ToastUtils.showToast(KnockCouponDetailFragment.this.getContext(), "系统繁忙，请您稍后重试");
                    }
                }
            };
            this.executeHttpTask(1, ShopCouponApi.getCashRedPackUserCheck(id), callback);
        }
    }

    private void handleUserPermission(UserPermission result, int requestId) {
        if (!PatchProxy.proxy(new Object[]{result, requestId}, this, changeQuickRedirect, false, 10697, new Class[]{UserPermission.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (result == null) {
                return;
            }

            // An is_buy_ok value of 0 shows the refusal dialog and 1 starts the purchase; any
            // other value does nothing.
            if (result.getIs_buy_ok() == 0) {
                this.showPermissionDialog(result);
            } else if (result.getIs_buy_ok() == 1) {
                this.mapPlatformType(requestId);
            }

        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. After it shows, isDestroyed sends
     * an alert_view event carrying the session id.
     */
    private void showPermissionDialog(UserPermission result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10698, new Class[]{UserPermission.class}, Void.TYPE).isSupported) {
            FirstOrderAlertDialog baseDialog = new FirstOrderAlertDialog(this.getContext());
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setMessage(result.getMsg());
            baseDialog.setKeepBuyListener((v) -> {
                this.onPermissionConfirm(v);
            });
            baseDialog.setCloseListener((v) -> {
                this.onPermissionCancel(v);
            });
            baseDialog.show();
            this.isDestroyed();
        }
    }

    /**
     * Confirm reopens the coupon's clone() with activity type 0 on a detail page with channel 0,
     * then sends click operation 0. If the detail or clone is null, only the dismiss happens.
     */
    private void onPermissionConfirm(BaseDialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10708, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
            dialog.dismiss();
            if (this.couponDetail != null && this.couponDetail.getCoupon() != null) {
                Coupon coupon = this.couponDetail.getCoupon().clone();
                if (coupon != null) {
                    PingbackPage newPage = PingbackPageUtil.copyPageWithChannel(this.pingbackPage, 0);
                    coupon.setActivityType(0);
                    CouponNavigator.openCouponDetail(this.getActivity(), coupon, newPage);
                    this.onStateChanged(0);
                }

            }
        }
    }

    /**
     * Closing only dismisses the dialog and sends click operation 1.
     */
    private void onPermissionCancel(BaseDialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 10707, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
            dialog.dismiss();
            this.onStateChanged(1);
        }
    }

    /**
     * Builds the buy task from a track provider and hands it to CouponBuyTrackMgr, with the
     * coupon's mid and activity type.
     */
    private void mapPlatformType(int requestId) {
        if (!PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 10699, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.couponDetail != null && this.couponDetail.getCoupon() != null) {
                TrackProvider provider;
                // When the app check passes, the rebate provider is used and a gif_view event is
                // sent; otherwise the default provider is used.
                if (AppInstallUtils.isBlankAppInstalled(this.getContext()) && this.couponDetail != null) {
                    provider = new RebateTrackProvider(this, requestId, false);
                    this.showEmptyState();
                } else {
                    provider = new DefaultTrackProvider(this, requestId);
                }

                // Every builder setting comes from the chosen provider, and buy failures are
                // routed to showBuyError.
                BuyTaskBuilder builder = (new BuyTaskBuilder(this.getActivity())).setDialog(provider.createDialog()).setLoading(provider.isRebateEnabled()).setMinDuration(provider.getLayoutHeight()).setSuccessCallback(provider.createTrack()).setTrackListener(provider.getSpecInfo()).setFailListener((code, msg) -> {
                    this.showBuyError(code, msg);
                }).build();
                Coupon coupon = this.couponDetail == null ? new Coupon() : this.couponDetail.getCoupon();
                CouponBuyTrackMgr.getInstance().startBuyCoupon(this.getActivity(), coupon, this.pingbackPage, builder, coupon.getMid(), coupon.getActivityType());
            }
        }
    }

    private void showBuyError(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 10706, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // An empty server message falls back to the busy toast; otherwise the server's own
            // message is shown.
            if (StringUtils.isEmpty(msg)) {
                ToastUtils.showToast(this.getContext(), "系统繁忙，请您稍后重试");
            } else {
                ToastUtils.showToast(this.getContext(), msg);
            }

        }
    }

    /**
     * Sends an alert_view event for the alert module with the type and the coupon's fields.
     */
    public void trackAlertView(Coupon coupon, int type) {
        if (!PatchProxy.proxy(new Object[]{coupon, type}, this, changeQuickRedirect, false, 10700, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            StatBuilder.view("alert_view").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "alert")).putExtend("type", type).objectInfo(CouponPingback.couponToMap(coupon)).desc(this.updateFooterState()).send();
        }
    }

    /**
     * Sends an alert_click event with the operation (1 keep-buy, 2 close) and the status type.
     */
    public void trackAlertClick(Coupon coupon, int operation, int type) {
        if (!PatchProxy.proxy(new Object[]{coupon, operation, type}, this, changeQuickRedirect, false, 10701, new Class[]{Coupon.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "alert")).putExtend("operation", operation).putExtend("type", type).objectInfo(CouponPingback.couponToMap(coupon)).desc(this.updateHeaderState()).send();
        }
    }

    /**
     * Despite its name, this only sends the permission dialog's alert_view event with the session
     * id, and carries no coupon data.
     */
    private void isDestroyed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10702, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.view("alert_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "alert")).send();
        }
    }

    /**
     * Sends the permission dialog's click event: operation 0 for confirm, 1 for close.
     */
    private void onStateChanged(int operation) {
        if (!PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 10703, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            StatBuilder.click("alert_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "alert")).putExtend("operation", operation).send();
        }
    }

    /**
     * Sends a gif_view event with alert_type 2 and the coupon id, or "" when couponDetail is null.
     */
    private void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10704, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.view("gif_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "gif")).putExtend("alert_type", 2).putExtend("coupon_id", this.couponDetail == null ? "" : this.couponDetail.getCouponIdStr()).send();
        }
    }
}
