/*
 * Shows short text toasts with a custom view: a centered white 14dp CpTextView inside a
 * FrameLayout with a rounded background. makeText and makeTextWithGravity each build a fresh toast
 * on the application context. Each cancels the toast it built before and keeps the new one in a
 * static field. setText is redirected to the custom text view, and show reports failures through
 * UmengAnalytics instead of throwing.
 */
package com.lanrito.card.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.umeng.UmengAnalytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.view.CpTextView;

/**
 * toast封装类
 */
public class PlainToast extends Toast {
    /**
     * The most recent toast from the factory methods, held so that the next call can cancel it
     * before making a new one.
     */
    private static PlainToast instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    private CpTextView textView;

    /**
     * Always uses the CpApp application context, so no caller context is needed or held.
     */
    private PlainToast() {
        super(CpApp.getApp());
        initView(CpApp.getApp());
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22056, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // If building the view throws, the exception is only printed and setView is not reached.
        try {
            textView = new CpTextView(context);
            textView.setTextColor(Color.WHITE);
            // 14dp字体
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setGravity(Gravity.CENTER);

            FrameLayout rootView = new FrameLayout(context);

            // The 8dp radius is converted to pixels here because createRoundedBackground passes
            // the value straight to setCornerRadius.
            ViewUtils.setBackground(rootView, createRoundedBackground(DensityUtils.dpToPx(context, 8), 0xb2000000));

            // Wrap-content params with 20dp side margins and 12dp top and bottom margins act as
            // padding around the text inside the rounded background.
            FrameLayout.LayoutParams flparams = LayoutParamsUtils.createFrameWrapParams();
            flparams.leftMargin = DensityUtils.dpToPx(context, 20);
            flparams.rightMargin = DensityUtils.dpToPx(context, 20);
            flparams.topMargin = DensityUtils.dpToPx(context, 12);
            flparams.bottomMargin = DensityUtils.dpToPx(context, 12);
            rootView.addView(textView, flparams);
            setView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setText(CharSequence s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 22057, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overridden because the stock Toast.setText only works on toasts built by Toast.makeText
        // and throws when a custom view is used; the text goes to textView instead.
        textView.setText(s);
    }

    @Override
    public void setText(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 22058, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(resId);
    }

    /**
     * radius is in pixels; callers convert from dp first.
     */
    public static GradientDrawable createRoundedBackground(int radius, int fillColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(radius), new Integer(fillColor)}, null, changeQuickRedirect, true, 22061, new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(fillColor);
        return bg;
    }

    /**
     * Every call creates a new instance instead of reusing the cancelled one, with short duration
     * and centered gravity.
     */
    public static PlainToast makeText(CharSequence testMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{testMsg}, null, changeQuickRedirect, true, 22062, new Class[]{CharSequence.class}, PlainToast.class);
        if (result.isSupported) {
            return (PlainToast) result.result;
        }
        if (instance != null) {
            instance.cancel();
        }
        instance = new PlainToast();
        instance.setDuration(Toast.LENGTH_SHORT);
        instance.setText(testMsg);
        instance.setGravity(Gravity.CENTER, 0, 0);

        return instance;
    }

    /**
     * position is a Gravity value; the x offset is fixed at 0, and yOffSet is in pixels.
     */
    public static PlainToast makeTextWithGravity(CharSequence testMsg, int position, int yOffSet) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{testMsg, new Integer(position), new Integer(yOffSet)}, null, changeQuickRedirect, true, 22063, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE}, PlainToast.class);
        if (result.isSupported) {
            return (PlainToast) result.result;
        }
        if (instance != null) {
            instance.cancel();
        }
        instance = new PlainToast();
        instance.setDuration(Toast.LENGTH_SHORT);
        instance.setText(testMsg);
        instance.setGravity(position, 0, yOffSet);
        return instance;
    }

    public static void clearInstance() {
        // Drops the reference without cancelling, so the next factory call will not cancel the
        // toast that was showing.
        instance = null;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Exceptions from the system show call are reported to UmengAnalytics and swallowed;
            // only Exception is caught here, while RewardToast catches Throwable.
            super.show();
        } catch (Exception e) {
            UmengAnalytics.reportError(CpApp.getApp(), e);
        }
    }
}
