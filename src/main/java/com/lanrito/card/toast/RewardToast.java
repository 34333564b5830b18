/*
 * Shows a reward toast inflated from bu_push_reward_tost, with a description, a coin count and a
 * coin image, inside a 125dp-tall FrameLayout with a rounded background. makeText cancels the
 * previous reward toast and builds a new one on the application context. It then fills the coin
 * count, the description and the image in that order, centers the toast and keeps it in a static
 * field. show and cancel catch Throwable and report it through UmengAnalytics, so toast failures
 * do not reach the caller.
 */
package com.lanrito.card.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.umeng.UmengAnalytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;

/**
 * 奖励弹出层提示
 *
 */
public class RewardToast extends Toast {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three view fields are found in the inflated layout and stay null when inflation returns
     * null.
     */
    private TextView descText;

    private FrescoImageView coinImage;

    private TextView coinNumberText;

    /**
     * The latest toast from makeText, cancelled by the next call.
     */
    private static RewardToast instance;

    private RewardToast() {
        super(CpApp.getApp());
        initView(CpApp.getApp());
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22045, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = ViewUtils.inflateView(context, R.layout.bu_push_reward_tost);
        if (view != null) {
            descText = (TextView) view.findViewById(R.id.tvDescContent);
            coinNumberText = (TextView) view.findViewById(R.id.tvGoldCoinNumber);
            coinImage = (FrescoImageView) view.findViewById(R.id.fiCoinView);
        }
        FrameLayout.LayoutParams flwparams = LayoutParamsUtils.createFrameWrapParams();
        // Fixed 125dp height with content width; the inflated layout sits in a FrameLayout that
        // carries the 10dp rounded background.
        flwparams.height = DensityUtils.dpToPx(context, 125);
        flwparams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout rootView = new FrameLayout(context);
        ViewUtils.setBackground(rootView, createRoundedBackground(DensityUtils.dpToPx(context, 10), 0xb2000000));
        rootView.addView(view, flwparams);

        setView(rootView);
    }

    @Override
    public void setText(CharSequence s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 22046, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routed to descText because the stock Toast.setText throws on a toast that has a custom
        // view.
        descText.setText(s);
    }

    @Override
    public void setText(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 22047, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        descText.setText(resId);
    }

    public void setCoinNumber(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 22050, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the count as spans: an empty prefix at size 12, then the text in bold at size 12;
        // text + "" turns a null count into the word null.
        SpannableStringBuilder spanTips = new SpannableStringBuilder();
        spanTips.append(SpanUtils.createSpannableWithSize("", 12, 0xFFFFFFFF));
        spanTips.append(SpanUtils.createSpannableWithSizeAndTypeface(text + "", 12, 0xFFFFD303, Typeface.DEFAULT_BOLD));
        coinNumberText.setText(spanTips);
        spanTips.clear();
    }

    public void loadCoinImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Uri uri = Uri.parse("res://" + AppInfoUtils.getAppPackageName(CpApp.getApp()) + "");
        coinImage.setImageURI(uri);
    }

    /**
     * radius is in pixels, as the dp conversion in initView shows.
     */
    public static GradientDrawable createRoundedBackground(int radius, int fillColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(radius), new Integer(fillColor)}, null, changeQuickRedirect, true, 22052, new Class[]{Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        bg.setColor(fillColor);
        return bg;
    }

    /**
     * Cancelling the previous instance keeps only the newest reward toast on screen; count becomes
     * the coin text and testMsg the description.
     */
    public static RewardToast makeText(CharSequence testMsg, String count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{testMsg, count}, null, changeQuickRedirect, true, 22053, new Class[]{CharSequence.class, String.class}, RewardToast.class);
        if (result.isSupported) {
            return (RewardToast) result.result;
        }
        if (instance != null) {
            instance.cancel();
        }
        instance = new RewardToast();
        instance.setDuration(Toast.LENGTH_SHORT);
        instance.setCoinNumber(count);
        instance.setText(testMsg);
        instance.loadCoinImage();
        instance.setGravity(Gravity.CENTER, 0, 0);

        return instance;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Catches Throwable, which is wider than PlainToast's Exception, and reports it.
            super.show();
        } catch (Throwable e) {
            UmengAnalytics.reportError(CpApp.getApp(), e);
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When makeText cancels the previous toast, the call runs through here, so a failure is
        // reported instead of stopping creation of the new toast.
        try {
            super.cancel();
        } catch (Throwable e) {
            UmengAnalytics.reportError(CpApp.getApp(), e);
        }
    }
}
