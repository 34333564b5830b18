/*
 * Builds GradientDrawable backgrounds: a fill with rounded corners, or a fill with rounded corners
 * and a border. createDefaultDrawable is a preset of createStrokedDrawable with a 6-pixel border,
 * fixed border and fill colors, and a 16dp radius converted to pixels with the CardApp context.
 * Every call returns a new drawable, so a caller can change it without affecting the others.
 */
package com.lanrito.card.bitmap;

import android.graphics.drawable.GradientDrawable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;

public class ShapeDrawables {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShapeDrawables() {
    }

    public static GradientDrawable createRoundedDrawable(float radius, int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(radius), new Integer(color)}, (Object)null, changeQuickRedirect, true, 22088, new Class[]{Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable)result.result;
        } else {
            GradientDrawable bg = new GradientDrawable();
            // radius is used as pixels, with no dp conversion.
            bg.setCornerRadius(radius);
            bg.setColor(color);
            return bg;
        }
    }

    public static GradientDrawable createDefaultDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 22089, new Class[0], GradientDrawable.class);
        return result.isSupported ? (GradientDrawable)result.result : createStrokedDrawable(6, 1728053247, 1711276032, DensityUtils.dpToPx(CardApp.getApp(), 16.0F));
    }

    public static GradientDrawable createStrokedDrawable(int borderWidth, int borderColor, int fillColor, int radius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(borderWidth), new Integer(borderColor), new Integer(fillColor), new Integer(radius)}, (Object)null, changeQuickRedirect, true, 22090, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable)result.result;
        } else {
            GradientDrawable llbg = new GradientDrawable();
            llbg.setColor(fillColor);
            llbg.setCornerRadius((float)radius);
            // setStroke takes the width in pixels, so borderWidth 6 draws a 6-pixel border at
            // every density.
            llbg.setStroke(borderWidth, borderColor);
            return llbg;
        }
    }
}
