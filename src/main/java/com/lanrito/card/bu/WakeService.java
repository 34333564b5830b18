/*
 * A JPush DaemonService subclass that logs its creation and destruction under the SpentTimeTrace
 * tag and resets PageTimer each time it is created.
 */
package com.lanrito.card.bu;

import android.util.Log;

import cn.jpush.android.service.DaemonService;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.timing.PageTimer;

public class WakeService extends DaemonService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 4215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base service setup runs before the log and the timer reset.
        super.onCreate();
        Log.d("SpentTimeTrace", "SpentTimeTrace WakeService onCreate");
        // This runs on every service creation, so page timing starts over whenever the service is
        // recreated.
        PageTimer.reset();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 4216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        Log.d("SpentTimeTrace", "SpentTimeTrace WakeService onDestroy");
    }
}
