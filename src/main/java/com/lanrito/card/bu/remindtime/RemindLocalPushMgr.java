/*
 * Turns a RemindTime into a local alarm, or cancels one, and reports the outcome as a
 * RemindLocalPushStatus to an optional callback. scheduleRemind is the entry point. It first
 * checks notification permission, showing a dialog when that is off. It then schedules or cancels
 * depending on the reminder's status. Both paths save the reminder through RemindTimeDao before
 * anything else, because the alarm id is the database id of the saved row. A single shared
 * instance keeps the Context it was first built with. The PatchProxy check at the top of each
 * method lets a loaded patch replace the method body: when it reports isSupported, its result is
 * used instead.
 */
package com.lanrito.card.bu.remindtime;

import android.app.Activity;
import android.content.Context;

import com.ex.sdk.common.util.number.SafeParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.remindtime.dao.RemindTimeDao;
import com.lanrito.card.bu.remindtime.bean.RemindTime;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.view.NotificationDialog;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.page.web.apdk.utils.RemindPattern;
import com.lanrito.card.page.web.apdk.utils.RemindTimeUtils;

public class RemindLocalPushMgr {
    /**
     * Hook read by PatchProxy; it is set only when a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RemindLocalPushMgr instance;
    /**
     * Fixed by the first getInstance call, and kept until release(). The permission dialog can
     * appear only if this is an Activity.
     */
    private Context context;
    private RemindPushCallback listener;

    public interface RemindPushCallback {

        void onFailure(RemindLocalPushStatus status);

        void onSuccess(RemindLocalPushStatus status);
    }

    public enum RemindLocalPushStatus {
        NO_NOTIFICATION_PERMISSION,
        REMIND_PUSH_TIME_EXPIRE,
        SAVE_REMIND_PUSH_ERROR,
        REMIND_PUSH_SETTING_SUCCESS,
        REMIND_PUSH_CANCEL_SUCCESS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public RemindLocalPushMgr(Context context) {
        this.context = context;
    }

    /**
     * The context is used only when no instance exists yet; later callers get the existing
     * instance with the original context.
     */
    public static synchronized RemindLocalPushMgr getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5105, new Class[]{Context.class}, RemindLocalPushMgr.class);
        if (proxyResult.isSupported) {
            return (RemindLocalPushMgr) proxyResult.result;
        }
        if (instance == null) {
            instance = new RemindLocalPushMgr(context);
        }

        return instance;
    }

    /**
     * Clears the shared instance, so the next getInstance call builds a new one with the context
     * passed then.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public void scheduleRemind(RemindTime remindTime) {
        if (PatchProxy.proxy(new Object[]{remindTime}, this, changeQuickRedirect, false, 5106, new Class[]{RemindTime.class}, Void.TYPE).isSupported) {
            return;
        }
        if (remindTime == null) {
            return;
        }
        // The permission check comes before any database write, so a reminder is never saved while
        // notifications are off.
        if (!CpApp.getNotificationStatusManager().isNotificationEnabled()) {
            showNotificationDialog();
            if (listener != null) {
                listener.onFailure(RemindLocalPushStatus.NO_NOTIFICATION_PERMISSION);
            }

            return;
        }

        // When the status is off, the reminder is still written to the database, and then its
        // alarm is cancelled.
        if (remindTime.remindTimeStatus()) {
            scheduleAlarm(remindTime);
        } else {
            cancelRemind(remindTime);
        }
    }

    private void scheduleAlarm(RemindTime remindTime) {
        if (PatchProxy.proxy(new Object[]{remindTime}, this, changeQuickRedirect, false, 5107, new Class[]{RemindTime.class}, Void.TYPE).isSupported) {
            return;
        }
        if (remindTime == null
                || context == null) {
            return;
        }

        String remindId = remindTime.getRemindId();
        // The value is compared with currentTimeMillis, so it is read as epoch milliseconds. A
        // value that does not parse becomes 0, which is always in the past; for example "abc"
        // gives 0, and the caller gets REMIND_PUSH_TIME_EXPIRE.
        long samp = SafeParser.parseLongOrDefault(remindTime.getRemindTime(), 0L);
        if (samp <= System.currentTimeMillis()) {
            if (listener != null) {
                listener.onFailure(RemindLocalPushStatus.REMIND_PUSH_TIME_EXPIRE);
            }
            return;
        }

        // Saving must come first, since getAlarmId looks up the row by remind_id. For a new
        // reminder that row only exists after the insert.
        boolean saveRes = RemindTimeDao.getInstance(context).saveRemind(remindTime);
        if (saveRes) {
            int alarmId = getAlarmId(remindId);
            // Push type 0 sets a one-off alarm and 1 sets a repeating one. Any other type starts
            // no alarm, yet success is still reported.
            if (remindTime.getPushType() == 0) {
                RemindTimeUtils.startAlarmClock(context, alarmId, samp, RemindPattern.REMIND_ONE);
            } else if (remindTime.getPushType() == 1) {
                RemindTimeUtils.startAlarmClock(context, alarmId, samp, RemindPattern.REMIND_EVERY);
            }
            if (listener != null) {
                listener.onSuccess(RemindLocalPushStatus.REMIND_PUSH_SETTING_SUCCESS);
            }
        } else {
            if (listener != null) {
                listener.onFailure(RemindLocalPushStatus.SAVE_REMIND_PUSH_ERROR);
            }
        }
    }

    /**
     * Returns the database id of the row for remindId, for use as the alarm id. It returns 0 when
     * the context is null, no row matches, or the query fails.
     */
    private int getAlarmId(String remindId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remindId}, this, changeQuickRedirect, false, 5108, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int alarmId = 0;
        if (context != null) {
            RemindTimeDao mRemindTimeDao = RemindTimeDao.getInstance(context);
            alarmId = mRemindTimeDao.getIdByRemindId(remindId);
        }
        return alarmId;
    }

    private void cancelRemind(RemindTime remindTime) {
        if (PatchProxy.proxy(new Object[]{remindTime}, this, changeQuickRedirect, false, 5109, new Class[]{RemindTime.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null
                || remindTime == null) {
            return;
        }

        // As with scheduling, the save comes before the id lookup, so the alarm that is cancelled
        // is the one keyed by the stored row's id.
        RemindTimeDao remindTimeDao = RemindTimeDao.getInstance(context);
        boolean res = remindTimeDao.saveRemind(remindTime);
        String remindId = remindTime.getRemindId();
        if (res) {
            int alarmId = getAlarmId(remindId);
            RemindTimeUtils.cancelAlarmClock(context, alarmId);

            if (listener != null) {
                listener.onSuccess(RemindLocalPushStatus.REMIND_PUSH_CANCEL_SUCCESS);
            }
        } else {
            if (listener != null) {
                listener.onFailure(RemindLocalPushStatus.SAVE_REMIND_PUSH_ERROR);
            }
        }
    }

    /**
     * Shows the dialog only when the stored context is an Activity that is not finishing. In any
     * other case nothing is shown, but scheduleRemind still reports NO_NOTIFICATION_PERMISSION.
     */
    private void showNotificationDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            NotificationDialog notificationDialog = new NotificationDialog(activity);
            // The dialog cannot be dismissed by back or an outside touch, so the user must press
            // one of its buttons.
            notificationDialog.setCancelable(false);
            notificationDialog.setCanceledOnTouchOutside(false);
            notificationDialog.setListener(new CollectNotificationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSettingViewClick(CollectNotificationItem item) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5112, new Class[]{CollectNotificationItem.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    // Closes the dialog before returning false to the notification dialog.
                    item.dismiss();
                    return false;
                }

                @Override
                public void onCancelViewClick(CollectNotificationItem item) {
                    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5114, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    item.dismiss();
                }
            });
            notificationDialog.show();
        }
    }
}
