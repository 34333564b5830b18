/*
 * Builds a right-aligned column with a footprint button above a head-to-top button, and reports
 * clicks and head-to-top visibility changes to optional listeners. onCreateView creates both
 * buttons hidden. withKeepVisible reveals the footprint button, and updateHeadToTopVisibility
 * shows or hides the head-to-top button, but only after setEnabled(true). The enabled flag starts
 * false, so a new bar ignores visibility requests until it is enabled. The container's
 * LayoutTransition animates each show and hide.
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
 * 侧边操作栏，支持足迹及返回顶部
 *
 */

public class CouponSideActionBar extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView footprintButton;
    private ImageView headToTopButton;
    private FootprintActionListener footprintListener;
    private HeadToTopListener headToTopListener;
    private LinearLayout container;
    private VisibilityListener visibilityListener;
    private boolean enabled;
    private boolean keepVisible;

    public CouponSideActionBar(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {

        // A supported PatchProxy result replaces the view built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 22570, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }


        this.container = new LinearLayout(activity);

        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setGravity(Gravity.RIGHT);
        this.container.setLayoutTransition(new LayoutTransition());
        this.footprintButton = new ImageView(activity);
        this.footprintButton.setScaleType(ImageView.ScaleType.CENTER);
        this.footprintButton.setOnClickListener(this);
        // FIT_XY set here overrides the CENTER set two lines earlier, so the icon stretches to
        // fill the 35dp square.
        this.footprintButton.setScaleType(ImageView.ScaleType.FIT_XY);
        this.footprintButton.setImageResource(R.mipmap.ic_coupon_list_action_footprint);
        // Each button is a 35dp square; the footprint button has a 9dp gap below it and the
        // head-to-top button a 15dp gap.
        int size = DensityUtils.dpToPx(activity, 35.0F);
        LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearParams(size, size);
        params.bottomMargin = DensityUtils.dpToPx(activity, 9.0F);
        this.container.addView(footprintButton, params);
        // Both buttons start gone; callers reveal them through withKeepVisible and
        // updateHeadToTopVisibility.
        ViewUtils.setGone(footprintButton);
        this.headToTopButton = new ImageView(activity);
        this.headToTopButton.setScaleType(ImageView.ScaleType.FIT_XY);
        this.headToTopButton.setOnClickListener(this);
        this.headToTopButton.setImageResource(R.mipmap.ic_coupon_list_action_head_to_top);
        size = DensityUtils.dpToPx(activity, 35.0F);
        LinearLayout.LayoutParams headToTopParams = LayoutParamsUtils.createLinearParams(size, size);
        headToTopParams.bottomMargin = DensityUtils.dpToPx(activity, 15.0F);
        this.container.addView(this.headToTopButton, headToTopParams);
        ViewUtils.setGone(headToTopButton);
        return this.container;
    }

    public void setFootprintListener(FootprintActionListener listener) {
        this.footprintListener = listener;
    }

    public void setHeadToTopListener(HeadToTopListener listener) {
        this.headToTopListener = listener;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22571, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are matched by reference to the two buttons built in onCreateView; with no
        // listener set, a click does nothing.
        if (view == this.footprintButton) {
            if (this.footprintListener != null) {
                this.footprintListener.onFootprintClick();
            }
        } else if (view == this.headToTopButton) {
            if (this.headToTopListener != null) {
                this.headToTopListener.onHeadToTopClick();
            }
        }

    }

    /**
     * Gates updateHeadToTopVisibility; it is a plain field, set only by setEnabled, and it starts
     * false.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores keepVisible and shows the footprint button, then returns this so the call can be
     * chained after the constructor.
     */
    public CouponSideActionBar withKeepVisible(boolean keepVisible) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keepVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22573, new Class[]{Boolean.TYPE}, CouponSideActionBar.class);
        if (proxyResult.isSupported) {
            return (CouponSideActionBar) proxyResult.result;
        }


        this.keepVisible = keepVisible;
        ViewUtils.setVisible(footprintButton);
        return this;
    }

    public void updateHeadToTopVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22574, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens while the bar is disabled or before onCreateView has created the button.
        if (this.isEnabled() && this.headToTopButton != null) {
            if (show) {
                // The listener fires only on a real change, because showing an already shown
                // button or hiding a hidden one is skipped. Example: two calls with true in a row
                // make one setVisible call and one callback with true.
                if (!ViewUtils.isShown(this.headToTopButton)) {
                    ViewUtils.setVisible(headToTopButton);
                    if (this.visibilityListener != null) {
                        // Reports the state read back from the view after the change, not the
                        // requested show value.
                        this.visibilityListener.onHeadToTopVisibilityChanged(ViewUtils.isShown(this.headToTopButton));
                    }
                }
            } else if (ViewUtils.isShown(this.headToTopButton)) {
                ViewUtils.setGone(headToTopButton);
                if (visibilityListener != null) {
                    visibilityListener.onHeadToTopVisibilityChanged(ViewUtils.isShown(headToTopButton));
                }
            }
        }

    }

    /**
     * Asks the view itself, so the result reflects the last updateHeadToTopVisibility call that
     * took effect.
     */
    public boolean isHeadToTopVisible() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22575, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return ViewUtils.isShown(headToTopButton);
    }

    public interface FootprintActionListener {
        void onFootprintClick();
    }

    public interface HeadToTopListener {
        void onHeadToTopClick();
    }

    /**
     * Called with the head-to-top button's new visibility each time updateHeadToTopVisibility
     * actually changes it.
     */
    public interface VisibilityListener {
        void onHeadToTopVisibilityChanged(boolean visible);
    }
}
