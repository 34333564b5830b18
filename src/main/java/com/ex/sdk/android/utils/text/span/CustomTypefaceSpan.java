/*
 * A text span that makes the characters it covers use one given Typeface, both when the text is
 * measured (updateMeasureState) and when it is drawn (updateDrawState). Both routes end in one
 * helper that sets the typeface on the paint and skips a null paint. Each method first asks
 * PatchProxy whether a redirect handles the call, and returns at once when it does.
 */
package com.ex.sdk.android.utils.text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义字体
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction and handed to setTypeface unchanged, including when it is null.
     */
    private Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        if (PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 2661, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        // Applying the typeface while measuring, not only while drawing, means line widths are
        // computed with the same font that is drawn.
        applyTypeface(p, typeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (PatchProxy.proxy(new Object[]{tp}, this, changeQuickRedirect, false, 2662, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        applyTypeface(tp, typeface);
    }

    private void applyTypeface(TextPaint paint, Typeface newType) {
        if (PatchProxy.proxy(new Object[]{paint, newType}, this, changeQuickRedirect, false, 2663, new Class[]{TextPaint.class, Typeface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (paint != null) {
            paint.setTypeface(newType);
        }
    }
}
