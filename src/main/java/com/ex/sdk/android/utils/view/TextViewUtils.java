/*
 * Helpers that read a TextView's text, set its colour and compound drawables, and measure a string
 * with its paint, all tolerating a null view. Reading is layered: getTrimmedText handles a null
 * view or text and trims, getText maps a null result to "", and isEmpty tests that result. Setters
 * do nothing when the view is null. Each public method first defers to PatchProxy and returns its
 * result when isSupported.
 */
package com.ex.sdk.android.utils.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * TextView属性获取/设置
 */
public class TextViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(TextView view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2673, new Class[]{TextView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The test runs on the trimmed text, so text that StringUtils.trim reduces to nothing also
        // counts as empty.
        return StringUtils.isEmpty((CharSequence) getText(view));
    }

    public static String getText(TextView view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2674, new Class[]{TextView.class}, String.class);
        // getTrimmedText already returns "" for a null view or null text; nullToEmpty still covers
        // a null coming back from StringUtils.trim or from a redirect.
        return proxy.isSupported ? (String) proxy.result : StringUtils.nullToEmpty(getTrimmedText(view));
    }

    public static String getTrimmedText(TextView view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2675, new Class[]{TextView.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (view == null) {
            return "";
        } else {
            // getText works for both editable and plain TextViews; missing text reads as "".
            CharSequence text = view.getText();
            return text == null ? "" : StringUtils.trim(text.toString());
        }
    }

    public static void setTextColorResource(TextView view, int colorId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(colorId)}, null, changeQuickRedirect, true, 2676, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // The colour id is resolved against the view's own context. setTextColor(int) then
            // applies that single colour to every state, replacing any colour state list the view
            // had.
            view.setTextColor(ResourceHelper.getColor(view.getContext(), colorId));
        }
    }

    public static void setStartDrawable(TextView view, Drawable startDrawable) {
        if (PatchProxy.proxy(new Object[]{view, startDrawable}, null, changeQuickRedirect, true, 2677, new Class[]{TextView.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // Only the first (left) slot of this left/top/right/bottom setter gets the drawable;
            // the nulls clear any top, right and bottom drawables, and each drawable is sized to
            // its own intrinsic width and height.
            view.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null);
        }
    }

    public static void setStartDrawableResource(TextView view, int drawableId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(drawableId)}, null, changeQuickRedirect, true, 2678, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // A resource id of 0 means no drawable, so the other three sides are cleared, and
            // passing drawableId 0 clears all four.
            view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
    }

    public static void setTopDrawableResource(TextView view, int drawableId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(drawableId)}, null, changeQuickRedirect, true, 2683, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // Like setStartDrawableResource, the zeros clear the left, right and bottom drawables,
            // leaving only the top one.
            view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }
    }

    public static void setBottomDrawableResource(TextView view, int drawableId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(drawableId)}, null, changeQuickRedirect, true, 2684, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId);
        }
    }

    public static void setDrawableResources(TextView view, int startResId, int topResId, int endResId, int bottomResId) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(startResId), new Integer(topResId), new Integer(endResId), new Integer(bottomResId)}, null, changeQuickRedirect, true, 2685, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // The arguments fill the left, top, right and bottom slots in that order; 0 leaves a
            // side empty.
            view.setCompoundDrawablesWithIntrinsicBounds(startResId, topResId, endResId, bottomResId);
        }
    }

    public static int measureTextWidth(TextView view, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, text}, null, changeQuickRedirect, true, 2686, new Class[]{TextView.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (view == null || StringUtils.isEmpty((CharSequence) text)) {
            return 0;
        } else {
            TextPaint textPaint = view.getPaint();
            if (textPaint == null) {
                return 0;
            }
            Rect rect = new Rect();
            // getTextBounds gives the smallest box around the drawn glyphs, so the width can be
            // less than the advance from Paint.measureText; for example, trailing spaces add
            // nothing.
            textPaint.getTextBounds(text, 0, text.length(), rect);
            return rect.width();
        }
    }
}
