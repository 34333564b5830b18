/*
 * Serves the JavaScript call onCouponBuy from a web page and answers it by running the page's
 * onCouponBuyCb with status 1 or 0. The coupon JSON is parsed on the calling thread, and the rest
 * of the work moves to the main looper. From there the user is made to log in, then a delayed HTTP
 * request checks the user's permission for the coupon's activity type. The reply either starts the
 * buy flow through CouponBuyTrackMgr or shows a blocking dialog. The activity is held weakly, so
 * each step reads it again and reports 0 when it is gone.
 */
package com.lanrito.card.page.web.apdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.FirstOrderAlertDialog;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.UserPermission;
import com.lanrito.card.page.product.DefaultTrackProvider;
import com.lanrito.card.page.product.ProductTracker;
import com.lanrito.card.page.product.RebateTrackProvider;
import com.lanrito.card.page.product.TrackProvider;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.widget.web.WebWidget;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.lang.ref.WeakReference;

/**
 * 第三方阿里平台优惠券拦截
 *
 */

public class CouponBuyJsInterception implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are the two values passed to onCouponBuyCb. 0 is used for every failure and refusal,
     * and 1 is used only after the buy flow has been started.
     */
    private static final int CALLBACK_STATUS_CODE_FIAL = 0;
    private static final int CALLBACK_STATUS_CODE_SUCCESS = 1;


    private Handler mHandler;
    /**
     * The activity is held weakly so that this object does not keep it alive. Every step calls
     * get() again and treats null as a failure.
     */
    private WeakReference<Activity> mActivity;
    private PingbackPage mPage;
    private WebWidget mWebWidget;
    private OnPageListner onPageListner;

    /**
     * The tracker uses this listener to ask whether the host page is finishing. A null listener is
     * treated as finishing.
     */
    public interface OnPageListner {
        boolean isPageFinish();
    }

    public CouponBuyJsInterception(Activity activity, PingbackPage page, OnPageListner onPageListner, WebWidget webWidget) {
        mHandler = new Handler(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
        mWebWidget = webWidget;
        this.onPageListner = onPageListner;
        mPage = page;
    }

    /**
     * Parsing happens here, on the JavaScript thread, and only the parsed coupon is handed to the
     * main thread. If the parse yields null, forceUserLogin answers with 0.
     */
    @JavascriptInterface
    public void onCouponBuy(String couponGson) {
        // In every method of this class, a supported PatchProxy result skips the body. On that
        // path the page gets no status.
        if (PatchProxy.proxy(new Object[]{couponGson}, this, changeQuickRedirect, false, 17910, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = JsonUtils.parseObject(couponGson, Coupon.class);
        mHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{coupon}, CouponBuyJsInterception.this, changeQuickRedirect, false, 17923, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
                return;
            }
            forceUserLogin(coupon);
        });
    }

    /**
     * 强制登录
     */
    private void forceUserLogin(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17911, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null || mActivity.get() == null || coupon == null) {
            callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            return;
        }
        LoginHelper.login(mActivity.get(), mPage, new LoginCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginSucceed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17925, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                executeCheckUserPermission(coupon);

            }
        });
    }

    /***
     * 获取权限接口
     */
    public void executeCheckUserPermission(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17912, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no network, a toast is shown and the page is told the result is 0.
        if (NetworkUtils.isNetworkUnavailable(CardApp.getApp())) {
            ToastUtils.showToast(CardApp.getApp(), R.string.page_tip_network_none);
            callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            return;
        }
        // This check runs after the network test. With no network the toast still appears even
        // when the activity is already gone.
        if (mActivity == null || mActivity.get() == null || coupon == null) {
            callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            return;
        }
        // The callback is built with UserPermission.class. The generic onTaskResult(Object) casts
        // the result and forwards it to the typed overload below.
        TaskCallback taskCallback = new TaskCallback(UserPermission.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17928, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTaskResult((UserPermission) o);
            }

            public void onTaskResult(UserPermission userPermission) {
                if (PatchProxy.proxy(new Object[]{userPermission}, this, changeQuickRedirect, false, 17926, new Class[]{UserPermission.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The request can finish after the user has left, so the activity is read again
                // here. An activity that is finishing also counts as a failure.
                Activity activity = mActivity.get();
                if (userPermission == null || activity == null || activity.isFinishing()) {
                    callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
                    return;
                }
                checkUserPermission(userPermission, coupon);
            }

            @Override
            public void onTaskFailed(int taskId, String message) {
                if (PatchProxy.proxy(new Object[]{taskId, message}, this, changeQuickRedirect, false, 17927, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The message from the server is not shown; a fixed busy text is shown instead,
                // and the page gets 0.
                ToastUtils.showToast(CardApp.getApp(), "系统繁忙，请您稍后重试");
                callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            }
        };

        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setCallback(taskCallback);
        // The check is keyed by the coupon's activity type, sent as decimal text; for example,
        // activity type 3 is sent as "3".
        requestTask.setRequest(ShopCouponApi.getCashRedPackUserCheck(String.valueOf(coupon.getActivityType())));
        requestTask.setDelayMs(3000);
        requestTask.execute();
    }

    /**
     * 检测是否有权限
     */
    public void checkUserPermission(UserPermission userPermission, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{userPermission, coupon}, this, changeQuickRedirect, false, 17913, new Class[]{UserPermission.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userPermission == null || coupon == null || mActivity == null || mActivity.get() == null) {
            callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            return;
        }
        // The field is_buy_ok decides the branch: 0 opens the refusal dialog and 1 starts the buy
        // flow.
        if (userPermission.getIs_buy_ok() == 0) {
            // 不能购买
            showNoPermissionDialog(userPermission, coupon);
        } else if (userPermission.getIs_buy_ok() == 1) {
            // 可以购买
            startToTaobaoCoupon(coupon);
        }
    }

    /**
     * 弹出
     */
    private void showNoPermissionDialog(UserPermission userPermission, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{userPermission, coupon}, this, changeQuickRedirect, false, 17914, new Class[]{UserPermission.class, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || mActivity == null || mActivity.get() == null || userPermission == null) {
            callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            return;
        }
        // Back presses and outside touches do not cancel this dialog, so it is closed through the
        // keep-buy or close listener set below.
        FirstOrderAlertDialog firstOrderAlertDialog = new FirstOrderAlertDialog(mActivity.get());
        firstOrderAlertDialog.setCancelable(false);
        firstOrderAlertDialog.setCanceledOnTouchOutside(false);
        firstOrderAlertDialog.setMessage(userPermission.getMsg());
        // Keep-buy logs click type 3. It then blanks the coupon's mid and sets its activity type
        // to 0 on the same Coupon object, and opens the coupon detail with that changed coupon.
        firstOrderAlertDialog.setKeepBuyListener(baseDialog -> {
            if (PatchProxy.proxy(new Object[]{coupon, baseDialog}, CouponBuyJsInterception.this, changeQuickRedirect, false, 17922, new Class[]{Coupon.class, BaseDialog.class}, Void.TYPE).isSupported) {
                return;
            }
            statAlertClickEvent(3);
            baseDialog.dismiss();
            coupon.setMid("");
            coupon.setActivityType(0);
            CouponNavigator.openCouponDetail(mActivity.get(), coupon, mPage);
        });
        firstOrderAlertDialog.setCloseListener(baseDialog -> {
            if (PatchProxy.proxy(new Object[]{baseDialog}, CouponBuyJsInterception.this, changeQuickRedirect, false, 17921, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
                return;
            }
            statAlertClickEvent(2);
            baseDialog.dismiss();
        });
        // Status 0 is sent as soon as the dialog appears, before the user picks anything. A later
        // keep-buy choice is not reported to the page.
        callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
        statAlertViewEvent(coupon, 2);
        firstOrderAlertDialog.show();
    }

    /**
     * 自动下单
     */
    private void startToTaobaoCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17915, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null || mActivity == null || mActivity.get() == null) {
            callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
            return;
        }
        TrackProvider trackProvider;
        TrackApplyImpl trackApply = new TrackApplyImpl(coupon);
        // The rebate provider is chosen only when isBlankAppInstalled is true and the coupon is a
        // rebate coupon. Otherwise the default provider is used. Both providers get 0 as their
        // second argument.
        if (!AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) || coupon == null || !coupon.isRebateCoupon()) {
            trackProvider = new DefaultTrackProvider(trackApply, 0);
        } else {
            trackProvider = new RebateTrackProvider(trackApply, 0, false);
        }

        // The dialog, loading flag, minimum duration, success callback and track listener all come
        // from the chosen provider. The fail listener shows the error text, or the fixed busy text
        // when that text is empty, and sends 0.
        final BuyTaskBuilder buyTaskBuilder = new BuyTaskBuilder(mActivity.get()).setDialog(trackProvider.createDialog()).setLoading(trackProvider.isRebateEnabled())
                .setMinDuration(trackProvider.getLayoutHeight()).setSuccessCallback(trackProvider.createTrack()).setTrackListener(trackProvider.getSpecInfo()).setFailListener((errorCode, errorMessage) -> {
                    if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, CouponBuyJsInterception.this, changeQuickRedirect, false, 17920, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (StringUtils.isEmpty(errorMessage)) {
                        ToastUtils.showToast(CardApp.getApp(), "系统繁忙，请您稍后重试");
                    } else {
                        ToastUtils.showToast(CardApp.getApp(), errorMessage);
                    }
                    callbackH5Status(CALLBACK_STATUS_CODE_FIAL);
                }).build();
        // The coupon's mid and activity type go to the buy manager together with the built task.
        CouponBuyTrackMgr.getInstance().startBuyCoupon(mActivity.get(), coupon, mPage, buyTaskBuilder, coupon.getMid(), coupon.getActivityType());
        // Status 1 is posted once the buy has been started, without waiting for its outcome. A
        // failure reported through the fail listener posts a separate 0.
        callbackH5Status(CALLBACK_STATUS_CODE_SUCCESS);
    }

    /**
     * The JavaScript call is always posted, even from the main thread, so it runs after the
     * current step finishes. For example, status 1 runs onCouponBuyCb('1'). Nothing is sent when
     * mWebWidget is null.
     */
    private void callbackH5Status(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 17916, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (PatchProxy.proxy(new Object[]{status}, CouponBuyJsInterception.this, changeQuickRedirect, false, 17919, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mWebWidget != null) {
                    mWebWidget.executeJs("onCouponBuyCb('" + status + "')");
                }
            });
        }
    }

    /**
     * Sends an alert_view event under the "h5_alert" module, using mPage's session, the given type
     * and the coupon id. The coupon id is 0L when coupon is null.
     */
    private void statAlertViewEvent(Coupon coupon, int type) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(type)}, this, changeQuickRedirect, false, 17917, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.view().eventName("alert_view").sessionId(PingbackPageUtil.getSessionOrEmpty(mPage)).baseInfo(StatUtil.getBaseInfoForModule(mPage, "h5_alert"))
                .putExtend("type", type).putExtend("coupon_id", (coupon == null ? 0L : coupon.getCouponId())).send();
    }

    /**
     * This is the click counterpart, and it sends no coupon id. In this class, type 3 marks
     * keep-buy and type 2 marks close.
     */
    private void statAlertClickEvent(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17918, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.click().eventName("alert_click").sessionId(PingbackPageUtil.getSessionOrEmpty(mPage)).baseInfo(StatUtil.getBaseInfoForModule(mPage, "h5_alert"))
                .putExtend("type", type).send();
    }


    /**
     * Answers the tracking provider's questions for one coupon. As an inner class, it reads the
     * outer activity, listener and page.
     */
    public class TrackApplyImpl implements ProductTracker {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Coupon mCoupon;

        public TrackApplyImpl(Coupon coupon) {
            mCoupon = coupon;
        }

        @Override
        public Activity getOwnerActivity() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17929, new Class[0], Activity.class);
            if (result.isSupported) {
                return (Activity) result.result;
            }
            // Returns null once the activity has been garbage-collected, so callers must handle a
            // missing owner.
            return mActivity.get();
        }

        public boolean isPageFinishing() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17930, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A null listener makes this return true, so the page is treated as finishing when no
            // listener was supplied.
            return (onPageListner == null || onPageListner.isPageFinish());
        }

        @Override
        public void onTrackPre(int type) {
        }

        @Override
        public String getLogInfo(int type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17931, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return LogInfoUtil.buildCouponLogInfo(mCoupon, 5, null, 6, 0, "", mPage).build().toJsonString();
        }

    }
}
