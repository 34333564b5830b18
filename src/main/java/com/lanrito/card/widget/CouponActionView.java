/*
 * Builds a floating column of image buttons, footprint above head-to-top, for an activity's
 * content, and routes their clicks to listener interfaces. onCreateView creates the container and
 * both buttons and keeps them in fields. onClick tells the buttons apart by identity and calls the
 * matching listener if one is set. The head-to-top button starts gone, and the container's
 * LayoutTransition animates any later change in a child's visibility.
 */
package com.lanrito.card.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;

/**
 * 浮动操作按钮(足迹、回到顶部)
 *
 */

public class CouponActionView extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView footprintButton;
    private ImageView headToTopButton;
    private FootprintClickListener footprintListener;
    private HeadToTopClickListener headToTopListener;
    private LinearLayout container;

    public CouponActionView(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        // A supported PatchProxy result is returned in place of the view built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 22507, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        this.container = new LinearLayout(activity);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // Gravity.RIGHT lines both buttons up at the right side of the column.
        this.container.setGravity(Gravity.RIGHT);
        this.container.setLayoutTransition(new LayoutTransition());
        // 20dp of padding on the left and right keeps the buttons off the container's sides;
        // dpToPx scales it to the device density.
        int padding = DensityUtils.dpToPx(activity, 20.0F);
        this.container.setPadding(padding, 0, padding, 0);
        this.footprintButton = new ImageView(activity);
        this.footprintButton.setScaleType(ImageView.ScaleType.CENTER);
        this.footprintButton.setOnClickListener(this);
        this.footprintButton.setImageResource(R.mipmap.ic_coupon_list_action_footprint);
        // padding is reused here as the side length, so each button is a 39dp square with a 15dp
        // gap below it.
        padding = DensityUtils.dpToPx(activity, 39.0F);
        LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearParams(padding, padding);
        params.bottomMargin = DensityUtils.dpToPx(activity, 15.0F);
        this.container.addView(footprintButton, params);
        this.headToTopButton = new ImageView(activity);
        this.headToTopButton.setScaleType(ImageView.ScaleType.CENTER);
        this.headToTopButton.setOnClickListener(this);
        this.headToTopButton.setImageResource(R.mipmap.ic_coupon_list_action_head_to_top);
        padding = DensityUtils.dpToPx(activity, 39.0F);
        LinearLayout.LayoutParams headToTopParams = LayoutParamsUtils.createLinearParams(padding, padding);
        headToTopParams.bottomMargin = DensityUtils.dpToPx(activity, 15.0F);
        this.container.addView(this.headToTopButton, headToTopParams);
        // Starts gone, so at first only the footprint button takes space in the column.
        ViewUtils.setGone(headToTopButton);
        return this.container;
    }

    /**
     * Stores the callback for footprint clicks; a null listener turns those clicks into no-ops.
     */
    public void setFootprintListener(FootprintClickListener listener) {
        this.footprintListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22508, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Buttons are compared by reference, so only the two views created in onCreateView match,
        // and a click that arrives before a listener is set is dropped.
        if (view == footprintButton) {
            if (footprintListener != null) {
                footprintListener.onFootprintClick();
            }
        } else if (view == headToTopButton) {
            if (headToTopListener != null) {
                headToTopListener.onHeadToTopClick();
            }
        }
    }

    public interface FootprintClickListener {
        void onFootprintClick();
    }

    public interface HeadToTopClickListener {
        void onHeadToTopClick();
    }
}
