/*
 * Shows short toasts through one Toast object held in a static field, built on the context from
 * ContextHelper.getAppContext and reused by each call with new text. Both showToast overloads call
 * ensureToast, then set the text and show it. Any exception drops the shared object, so the next
 * call builds a new one. cancelToast only clears the reference.
 */
package com.ex.sdk.android.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.ex.sdk.android.utils.context.ContextHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all calls; null until a call finds an app context, and null again after
     * cancelToast or a failed show.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 2664, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ensureToast(context);
            // ensureToast leaves the field null when no app context could be found, so nothing is
            // shown.
            if (toast == null) {
                return;
            }
            toast.setText(resId);
            toast.show();
        } catch (Exception e) {
            // Dropping the reference makes the next showToast build a new Toast instead of reusing
            // the one that failed.
            cancelToast();
        }
    }

    public static void showToast(Context context, CharSequence message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 2665, new Class[]{Context.class, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ensureToast(context);
            if (toast == null) {
                return;
            }
            toast.setText(message);
            toast.show();
        } catch (Exception e) {
            cancelToast();
        }
    }

    private static void ensureToast(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2666, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Context appCtx = ContextHelper.getAppContext(context);
        if (appCtx == null) {
            return;
        }
        // The existing Toast, along with the context it was built on, is kept unless it is missing
        // or its view is null.
        if (toast == null || toast.getView() == null) {
            // Empty text is only a placeholder, because callers set the text right after; every
            // message uses LENGTH_SHORT.
            toast = Toast.makeText(appCtx, "", Toast.LENGTH_SHORT);
        }
    }

    public static void cancelToast() {
        toast = null;
    }
}
