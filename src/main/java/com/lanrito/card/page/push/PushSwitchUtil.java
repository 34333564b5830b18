/*
 * Turns push notifications on or off in one call. setPushEnabled stores a switch state of 1 for on
 * or 2 for off, plus the enabled flag, in app settings. It then asks PushSwitchTask to update the
 * system switch and posts a BooleanFlag carrying the new value on the event bus.
 */
package com.lanrito.card.page.push;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.mgr.nmc.flag.BooleanFlag;
import com.lanrito.card.page.setting.push.request.PushSwitchTask;

public class PushSwitchUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setPushEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15200, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        CpApp.getAppSettings().setPushSwitchState(enable ? 1 : 2);
        CpApp.getAppSettings().setPushEnabled(enable);
        updatePushSetting(enable);
        // 通知其余注册的页面更新状态
        EventBusHelper.postEvent(new BooleanFlag(enable));
    }


    public static void updatePushSetting(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15201, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The codes differ from the stored state: here off is sent as 0, while setPushEnabled
        // stores 2 for off.
        new PushSwitchTask().updateSystemSwitch(enable ? 1 : 0);
    }
}
