/*
 * Receives Meizu push SDK callbacks and turns them into app actions. Registration callbacks pass
 * the push ID to MeizuPushHelper for reporting and, when it is non-empty, subscribe the device ID
 * as an alias through MeizuPushTask. Notification callbacks parse the message's self-defined
 * content into a BasePushMessage. On arrival, delivery is reported and a display path is chosen;
 * on click, the message is routed through PushUtils and the click is reported. Other callbacks
 * only log or do nothing, and the handlers guarded by PatchProxy can be taken over by a hot patch.
 */
package com.lanrito.card.push.meizu;

import android.content.Context;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushDisplayUtils;
import com.lanrito.card.push.util.PushUtils;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

/**
 * 魅族推送接收消息类
 *
 */

public class MeizuPushMessageReceiver extends MzPushMessageReceiver {
    /**
     * Shared patch hook passed to PatchProxy.proxy in each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MeizuPushMessageReceiver.class.getName();

    /**
     * Deprecated callback with no PatchProxy guard. It performs the same two steps as
     * onRegisterStatus, using the raw push ID instead of one read from a status object.
     */
    @Deprecated
    @Override
    public void onRegister(Context context, String pushId) {
        // 调用PushManager.register(context)接口后，通过该方法回调返回注册状态信息
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onRegister pushId:" + pushId);
        }
        // Reporting comes before alias subscription. An empty pushId still reaches the server
        // report, but subscribeDeviceAlias skips it.
        recordPushId(pushId); // 服务器PushID上报
        subscribeDeviceAlias(pushId);
    }

    /**
     * Pass-through messages are only logged; no BasePushMessage is built from them.
     */
    @Override
    public void onMessage(Context context, String s) {
        // 调用PushManager.register(context)接口后，在接收到推送消息时，会通过该方法回调返回消息内容

        if (PatchProxy.proxy(new Object[]{context, s}, this, changeQuickRedirect, false, 18976, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onMessage " + s);
        }
    }

    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean b) {
        // 调用PushManager.unRegister(context)接口后，通过该方法回调返回注销状态信息
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onUnRegister " + b);
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        // Do nothing.
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        //通过该接口监听订阅标签状态，包括标签注册，注销。
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        if (PatchProxy.proxy(new Object[]{pushNotificationBuilder}, this, changeQuickRedirect, false, 18977, new Class[]{PushNotificationBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Notifications built by the SDK get the application's icon from ApplicationInfo of the
        // app context, not the callback context.
        int iconId = CpApp.getAppContext().getApplicationInfo().icon;
        pushNotificationBuilder.setmStatusbarIcon(iconId);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        //检查通知栏和透传消息开关状态回调
        if (PatchProxy.proxy(new Object[]{context, pushSwitchStatus}, this, changeQuickRedirect, false, 18978, new Class[]{Context.class, PushSwitchStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onPushStatus " + pushSwitchStatus);
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (PatchProxy.proxy(new Object[]{context, registerStatus}, this, changeQuickRedirect, false, 18979, new Class[]{Context.class, RegisterStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onRegisterStatus " + registerStatus);
        }
        // A null status stops after logging. Otherwise its push ID is reported first and then used
        // to decide whether to subscribe the alias.
        if (registerStatus == null) {
            return;
        }
        recordPushId(registerStatus.getPushId());
        subscribeDeviceAlias(registerStatus.getPushId());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        // Do nothing.
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // 调用PushManager.register(context)接口后，在接收到推送通知栏消息时，会通过该方法回调返回消息内容(接收成功)

        if (PatchProxy.proxy(new Object[]{context, mzPushMessage}, this, changeQuickRedirect, false, 18980, new Class[]{Context.class, MzPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onNotificationArrived " + mzPushMessage);
        }
        // This is null when the message has no self-defined content or that content fails to
        // parse, and then nothing is reported.
        BasePushMessage message = parsePushMessage(mzPushMessage);
        if (message == null) {
            return;
        }
        // Delivery is reported for every parsed message, before any display decision.
        PushReporter.reportDelivery(message, "1"); // 消息到达上报
        // The flag is read once and used both for the show report and for the display branch
        // below.
        boolean enabled = PushDisplayUtils.isNotificationEnabled();
        if (enabled) {
            // 通知栏打开的情况下才上报此状态
            PushReporter.reportShow(message, "1");
        }
        // When shouldSkipTransmission is true, showNoticeTips runs whatever the flag says.
        // Otherwise, disabled notifications lead to dispatchPush, and enabled notifications lead
        // to nothing more. For example, enabled=false and skip=false means delivery is reported,
        // show is not reported, and dispatchPush is called.
        if (PushDisplayUtils.shouldSkipTransmission(message)) {
            PushDisplayUtils.showNoticeTips(context, message);
        } else if (!enabled) {
            PushDisplayUtils.dispatchPush(context, message);
        }
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // 调用PushManager.register(context)接口后，在接收到推送通知栏消息并被用户点击时，会通过该方法回调返回消息内容(接收点击)
        if (PatchProxy.proxy(new Object[]{context, mzPushMessage}, this, changeQuickRedirect, false, 18981, new Class[]{Context.class, MzPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onNotificationClicked " + mzPushMessage);
        }
        handleNotificationClick(context, mzPushMessage);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        // 调用PushManager.register(context)接口后，在接收到推送通知栏消息并被用户删除时，会通过该方法回调返回消息内容(接收删除)
        if (PatchProxy.proxy(new Object[]{context, mzPushMessage}, this, changeQuickRedirect, false, 18982, new Class[]{Context.class, MzPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, "onNotificationDeleted " + mzPushMessage);
        }
    }

    /**
     * Sends the ID down both helper paths: the server report through MeizuPushHelper.recordPushId,
     * and the logged registration report, which skips empty IDs.
     */
    private void recordPushId(String pushId) {
        if (PatchProxy.proxy(new Object[]{pushId}, this, changeQuickRedirect, false, 18983, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MeizuPushHelper.recordPushId(pushId);
        MeizuPushHelper.logAndReportRegId(pushId);
    }

    private void subscribeDeviceAlias(String pushId) {
        if (PatchProxy.proxy(new Object[]{pushId}, this, changeQuickRedirect, false, 18984, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The push ID only decides whether the call happens. The alias subscribed is the device ID
        // from DeviceIdManager, and MeizuPushTask reads the push ID again from PushManager itself.
        if (!StringUtils.isEmpty(pushId)) {
            MeizuPushTask.getInstance().subscribeAlias(DeviceIdManager.getInstance().getDeviceId());
        }
    }

    private void handleNotificationClick(Context context, MzPushMessage mzPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, mzPushMessage}, this, changeQuickRedirect, false, 18985, new Class[]{Context.class, MzPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked before parsing so that a missing context or an empty payload returns without
        // reporting a click; parsePushMessage repeats the content check.
        if (context == null || isSelfDefineEmpty(mzPushMessage)) {
            return;
        }
        BasePushMessage message = parsePushMessage(mzPushMessage);
        if (message == null) {
            return;
        }
        // Routing happens before the click report, the same order as the pop click in
        // PushPopReceiver.
        PushUtils.handleMessageClick(context, message);
        PushReporter.reportClick(message, "1");
    }

    /**
     * True for a null message or an empty self-defined content string. A patch result, when
     * present, is unboxed from Boolean.
     */
    private boolean isSelfDefineEmpty(MzPushMessage mzPushMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mzPushMessage}, this, changeQuickRedirect, false, 18986, new Class[]{MzPushMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mzPushMessage == null || StringUtils.isEmpty(mzPushMessage.getSelfDefineContentString());
    }

    private BasePushMessage parsePushMessage(MzPushMessage mzPushMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mzPushMessage}, this, changeQuickRedirect, false, 18987, new Class[]{MzPushMessage.class}, BasePushMessage.class);
        if (result.isSupported) {
            return (BasePushMessage) result.result;
        }
        if (isSelfDefineEmpty(mzPushMessage)) {
            return null;
        }
        // Any parse exception becomes null, so callers treat malformed content the same as missing
        // content.
        try {
            return PushUtils.parseMessage(mzPushMessage.getSelfDefineContentString());
        } catch (Exception e) {
            return null;
        }
    }
}
