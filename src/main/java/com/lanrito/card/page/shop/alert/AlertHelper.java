/*
 * Shows, at most once per instance, a dialog asking the user to turn on notifications, and later
 * confirms with a toast if they did. tryShowAlert checks the online config and the current
 * notification status, then builds a CollectNotificationDialog from the provider's CouponInfo and
 * logs a view event. The dialog's switch and settings callbacks log click events, and pressing the
 * settings view sets toastPending. A later call to showEnableToast consumes that flag and shows a
 * success toast only if notifications are now enabled. Every method first asks the Robust
 * PatchProxy whether a loaded patch handles the call and, if so, returns the patch's result
 * instead of running its own body.
 */
package com.lanrito.card.page.shop.alert;

import android.app.Activity;
import android.os.Handler;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.collect.CollectNotificationDialog;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * @describe 提示开启通知
 */

public class AlertHelper {

    /**
     * Robust hook read by every proxy call in this class; each method passes its own constant so a
     * patch can replace that one method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used to build the dialog and show the toast; when null or finishing, isActivityFinished
     * reports true and no toast appears.
     */
    private Activity activity;
    /**
     * Passed to StatUtil for every alert_view and alert_click event this class sends.
     */
    private PingbackPage pingbackPage;
    /**
     * Asked for a coupon only when the dialog is about to be built; a null provider or a null
     * coupon means no dialog is shown.
     */
    private CouponInfoProvider infoProvider;
    //是否需要在Dialog完成操作后显示Toast
    private boolean toastPending;
    //是否已弹出过提示弹层，保证每个实例只弹一次
    private boolean alertShown;

    public AlertHelper(Activity activity, PingbackPage pingbackPage, CouponInfoProvider infoProvider) {
        this.activity = activity;
        this.pingbackPage = pingbackPage;
        this.infoProvider = infoProvider;
    }

    /**
     * Does nothing unless the settings view was pressed since the last call. The no-argument
     * Handler binds to the calling thread's Looper, so this must run on a Looper thread such as
     * the main thread, and the check runs after the current message.
     */
    public void showEnableToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (toastPending) {
            new Handler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // Rechecked when the posted task runs: the toast is skipped if the activity is
                    // gone or finishing, or if notifications are still off.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16361, new Class[0], Void.TYPE).isSupported && !isActivityFinished() && CpApp.getNotificationStatusManager().isNotificationEnabled()) {
                        ToastUtils.showToast(activity, "已成功开启");
                    }
                }
            });
            // Cleared at once rather than inside the task, so a second call before the task runs
            // cannot queue another toast.
            toastPending = false;
        }
    }

    /**
     * Once shouldShowAlert passes, alertShown is set after showAlertDialog and true is returned;
     * every later call on the same instance returns false without reading the config again.
     */
    public boolean tryShowAlert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16351, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (alertShown || !shouldShowAlert()) {
            return false;
        } else {
            showAlertDialog();
            alertShown = true;
            return true;
        }
    }

    private boolean shouldShowAlert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16352, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 配置允许弹出且通知尚未开启时才提示
        return (CpApp.getOnlineConfig().getAlertSwitch() == 1)
                && (CpApp.getOnlineConfig().getAlertType() == 3) && !CpApp.getNotificationStatusManager().isNotificationEnabled();
    }

    /**
     * Cancel and outside touches are turned off, so the dialog closes only through its own views.
     */
    private void showAlertDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CouponInfo couponInfo = infoProvider == null ? null : infoProvider.getCouponInfo();
        if (couponInfo == null) return;
        CollectNotificationDialog dialog = new CollectNotificationDialog(activity);
        dialog.setCouponInfo(couponInfo);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new CollectNotificationDialog.NotificationDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSwitchOn(CollectNotificationItem itemView) {
                if (!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 16362, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                    // Turning the switch on logs add_type 1; turning it off logs add_type 2.
                    trackAlertAdd(true);
                }
            }

            @Override
            public void onSwitchOff(CollectNotificationItem itemView) {
                if (!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 16363, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                    trackAlertAdd(false);
                }
            }

            @Override
            public boolean onSettingViewClick(CollectNotificationItem itemView) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 16364, new Class[]{CollectNotificationItem.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Dismisses the item and sets toastPending, so the next showEnableToast can
                // confirm the change, then logs the click.
                itemView.dismiss();
                toastPending = true;
                trackAlertClick();
                return false;
            }

            @Override
            public void onCancelViewClick(CollectNotificationItem itemView) {
                if (!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 16365, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                    itemView.dismiss();
                }
            }
        });
        dialog.show();
        trackAlertView();
    }


    /**
     * A null activity counts as finished, so the posted toast never touches a missing activity.
     */
    private boolean isActivityFinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16354, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (activity == null || activity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    private void trackAlertView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16355, new Class[0], Void.TYPE).isSupported) {
            // The alert_type extra is always 3, the same value that shouldShowAlert requires from
            // the config.
            StatBuilder.view("alert_view").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")).putExtend("alert_type", Integer.valueOf(3)).send();
        }
    }

    private void trackAlertClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16356, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")).putExtend("alert_type", Integer.valueOf(3)).send();
        }
    }

    private void trackAlertAdd(boolean add) {
        // The proxy takes an Object array, so the boolean is passed as a Byte: 1 for true, 0 for
        // false.
        if (!PatchProxy.proxy(new Object[]{new Byte(add?(byte) 1:(byte) 0)}, this, changeQuickRedirect, false, 16357, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Same event name as trackAlertClick, plus add_type, which is 1 when the switch was
            // turned on and 2 when it was turned off.
            StatBuilder.click("alert_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")).putExtend("alert_type", Integer.valueOf(3)).putExtend("add_type", Integer.valueOf(add ? 1 : 2)).send();
        }
    }

    /**
     * Supplies the coupon shown in the dialog; returning null skips the dialog entirely.
     */
    public interface CouponInfoProvider {
        CouponInfo getCouponInfo();
    }

}
