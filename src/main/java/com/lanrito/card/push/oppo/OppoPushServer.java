/*
 * Push service subclass whose three processMessage overloads each give a PatchProxy patch the
 * first chance at the message. Without a patch, each overload hands the message unchanged to
 * PushService. The class adds no message handling of its own.
 */
package com.lanrito.card.push.oppo;

import android.content.Context;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.d.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OppoPushServer extends PushService implements IKeepSource {

    private static final String TAG = OppoPushServer.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void processMessage(Context context, com.heytap.mcssdk.d.a appMessage) {
        // Each overload passes its own id and parameter types, so PatchProxy tells the three apart
        // even though they share a name.
        if (PatchProxy.proxy(new Object[]{context, appMessage}, this, changeQuickRedirect, false, 19036, new Class[]{Context.class, com.heytap.mcssdk.d.a.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no patch, the message reaches the superclass exactly as received.
        super.processMessage(context, appMessage);
    }

    @Override
    public void processMessage(Context context, e message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 19037, new Class[]{Context.class, e.class}, Void.TYPE).isSupported) {
            return;
        }
        super.processMessage(context, message);
    }

    @Override
    public void processMessage(Context context, com.heytap.mcssdk.d.b message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 19038, new Class[]{Context.class, com.heytap.mcssdk.d.b.class}, Void.TYPE).isSupported) {
            return;
        }
        super.processMessage(context, message);
    }
}
