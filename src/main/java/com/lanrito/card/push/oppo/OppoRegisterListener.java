/*
 * Callback handed over by OppoPush.register. It implements com.heytap.mcssdk.c.b and overrides its
 * methods. Only a(int, String) forwards anything: after logging, it passes the code and id,
 * together with the Context and Handler given at construction, to OppoPush.onRegisterResult. Every
 * other override only logs its code under the tag "ORegListener", plus the second int for the two
 * (int, int) forms. Like a(int, String), each first lets a PatchProxy patch take over.
 */
package com.lanrito.card.push.oppo;

import android.content.Context;
import android.os.Handler;

import com.ex.sdk.common.util.log.Log2;
import com.heytap.mcssdk.d.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OppoRegisterListener implements com.heytap.mcssdk.c.b {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from construction and passed on to OppoPush.onRegisterResult, which ignores the result
     * when this is null.
     */
    private Context context;
    /**
     * The Handler onRegisterResult posts its single retry to; OppoPush.register supplies one on
     * the main looper.
     */
    private Handler handler;

    public OppoRegisterListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void a(int code, String regId) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), regId}, this, changeQuickRedirect, false, 19022, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged regardless of the flag set by OppoPush.setLogEnabled, so every registration
        // callback appears in the log.
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code + ",s=" + regId);
        // Passes the raw code and id on; the success, empty-id and retry cases are all decided in
        // onRegisterResult, not here.
        OppoPush.onRegisterResult(context, handler, code, regId);
    }

    @Override
    public void a(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 19023, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Here and in the overrides below, arguments go only to the log; no field changes and
        // nothing reaches OppoPush.
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void a(int code, List<f> results) {
        // The results list is neither read nor logged. The list-taking overrides share this body,
        // and each passes its own PatchProxy id, 19024 through 19032, so a patch can target one of
        // them alone.
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19024, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void b(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19025, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void c(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19026, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void d(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19027, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void e(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19028, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void f(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19029, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void g(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19030, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void h(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19031, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void i(int code, List<f> results) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), results}, this, changeQuickRedirect, false, 19032, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void a(int code, int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), new Integer(status)}, this, changeQuickRedirect, false, 19033, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every callback logs the same onRegister prefix, so these lines differ from the rest only
        // by the extra i1 value.
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code + ",i1=" + status);
    }

    @Override
    public void b(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 19034, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message string is not logged; only the code appears.
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code);
    }

    @Override
    public void b(int code, int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), new Integer(status)}, this, changeQuickRedirect, false, 19035, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same output shape as a(int, int), told apart only by its PatchProxy id 19035.
        Log2.logInfo("ORegListener", "onRegister=" + " i=" + code + ",i1=" + status);
    }
}
