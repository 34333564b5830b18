/*
 * Applies custom fonts from the app's assets to TextViews, keeping each loaded font in a static
 * field so the file is read once. Each apply method skips a null view, fetches the typeface
 * through its getter and, only when one comes back, sets it on the view and turns off the extra
 * font padding. The DIN and headline getters load from assets on their first call, using the
 * context passed in, and reset clears all three fields so the next get loads again. Every method
 * except getDefaultTypeface and reset first calls PatchProxy and returns its result instead
 * whenever it reports isSupported.
 */
package com.lanrito.sqkb.component.core.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ex.sdk.android.utils.assets.AssetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TypefaceHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned as-is by getDefaultTypeface; while it is null, applyDefaultTypeface leaves the view
     * unchanged.
     */
    private static Typeface defaultTypeface;

    /**
     * Cached DIN font: null until the first successful load, and again after reset.
     */
    private static Typeface dinTypeface;

    private static Typeface headlineTypeface;

    public static void applyDefaultTypeface(TextView mView) {
        if (PatchProxy.proxy(new Object[]{mView}, null, changeQuickRedirect, true, 23535, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mView == null) {
            return;
        }

        Typeface typeface = getDefaultTypeface();
        if (typeface != null) {
            mView.setTypeface(typeface);
            // Removes the font's extra top and bottom padding, so the text box fits the custom
            // glyphs.
            mView.setIncludeFontPadding(false);
        }
    }

    public static void applyDinTypeface(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 23536, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        // The view's own context is used only when the DIN font is not cached yet.
        Typeface dinTypeface = getDinTypeface(textView.getContext());
        if (dinTypeface != null) {
            textView.setTypeface(dinTypeface);
            textView.setIncludeFontPadding(false);
        }
    }

    public static void applyHeadlineTypeface(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 23537, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        Typeface headlineTypeface = getHeadlineTypeface(textView.getContext());
        if (headlineTypeface != null) {
            textView.setTypeface(headlineTypeface);
            textView.setIncludeFontPadding(false);
        }
    }

    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    public static Typeface getDinTypeface(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23539, new Class[]{Context.class}, Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        // A null load is not stored as a result, so a missing font is tried again on every call.
        if (dinTypeface == null) {
            dinTypeface = loadDinTypeface(context);
        }
        return dinTypeface;
    }

    public static Typeface getHeadlineTypeface(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23540, new Class[]{Context.class}, Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        // Same lazy load as the DIN getter; the context of the first call that finds the field
        // null decides where the font comes from.
        if (headlineTypeface == null) {
            headlineTypeface = loadHeadlineTypeface(context);
        }
        return headlineTypeface;
    }

    /**
     * The getters reload from assets on their next call after this.
     */
    public static void reset() {
        defaultTypeface = null;
        dinTypeface = null;
        headlineTypeface = null;
    }

    private static Typeface loadDinTypeface(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23542, new Class[]{Context.class}, Typeface.class);
        // The path is relative to the app's assets folder.
        return result.isSupported ? (Typeface) result.result : AssetUtils.loadTypefaceFromAsset(context, "fonts/DINCondensedBold.ttf");
    }

    private static Typeface loadHeadlineTypeface(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 23543, new Class[]{Context.class}, Typeface.class);
        return result.isSupported ? (Typeface) result.result : AssetUtils.loadTypefaceFromAsset(context, "fonts/HeadlineA.ttf");
    }
}
