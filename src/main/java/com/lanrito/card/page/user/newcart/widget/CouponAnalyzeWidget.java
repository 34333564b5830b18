/*
 * Shows a coupon-analysis panel with two states: a loading state with a spinning icon, and a
 * result state with a status message and a refresh button. showLoading reveals the analyze
 * container and starts a rotate animation, which is loaded once and then reused. showResultFound,
 * showNoCouponFound and showBusyRetry all go through showResultPanel, which swaps to the result
 * container; the three differ only in the message they set. hide and gone cancel the animation
 * before delegating to the base, and taps on the whole panel or on the refresh text are forwarded
 * to the base's widget click listener.
 */
package com.lanrito.card.page.user.newcart.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.view.text.TextScrollNumView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

public class CouponAnalyzeWidget extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout analyzeContainer;
    private TextView collectResultText;
    private TextScrollNumView couponAmountView;
    private TextView couponAmountSpanView;
    private TextScrollNumView couponCountView;
    private TextView couponCountSpanView;
    private ImageView loadingView;
    /**
     * Loaded on the first showLoading and kept for later calls; before then it is null, which is
     * why hide and gone check it.
     */
    private Animation loadingAnimation;
    private LinearLayout resultContainer;
    private TextView refreshView;

    public CouponAnalyzeWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, viewGroup, args}, this, changeQuickRedirect, false, 17706, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The cast requires the layout's root to be a FrameLayout, otherwise a ClassCastException
        // is thrown here.
        FrameLayout layout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.page_cart_analyze_coupon_widget, (ViewGroup) null);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.ll_analyze_container);
        this.analyzeContainer = linearLayout;
        this.loadingView = (ImageView) layout.findViewById(R.id.iv_analyze_loading_view);
        this.resultContainer = (LinearLayout) layout.findViewById(R.id.ll_analyze_result_container);
        TextScrollNumView countView = (TextScrollNumView) layout.findViewById(R.id.tv_coupon_count);
        this.couponCountView = countView;
        this.couponCountSpanView = (TextView) layout.findViewById(R.id.tv_coupon_count_span);
        TextScrollNumView amountView = (TextScrollNumView) layout.findViewById(R.id.tv_coupon_amount);
        this.couponAmountView = amountView;
        this.couponAmountSpanView = (TextView) layout.findViewById(R.id.tv_coupon_amount_span);
        // Both the root and the refresh text use this listener, so the receiver of the callback
        // has to tell the two views apart.
        layout.setOnClickListener(this);
        this.refreshView = (TextView) layout.findViewById(R.id.tv_refresh);
        this.refreshView.setOnClickListener(this);
        this.collectResultText = (TextView) layout.findViewById(R.id.tv_text_collect_result);
        return layout;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17707, new Class[]{View.class}, Void.TYPE).isSupported) {
            callbackWidgetViewClickListener(v);
        }
    }

    @Override
    public boolean hide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17708, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Animation animation = this.loadingAnimation;
        // There is nothing to cancel if showLoading has never run.
        if (animation != null) {
            animation.cancel();
        }
        return super.hide();
    }

    @Override
    public boolean gone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17709, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Animation animation = this.loadingAnimation;
        // Same cancel as in hide, so the spinner stops animating when the panel is removed from
        // layout.
        if (animation != null) {
            animation.cancel();
        }
        return super.gone();
    }

    @Override
    public boolean show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17710, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only forwards to the base; showLoading and showResultPanel call it so that every state
        // change also makes the widget visible.
        return super.show();
    }

    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17711, new Class[0], Void.TYPE).isSupported) {
            show();
            ViewUtils.setVisible(this.analyzeContainer);
            // Invisible rather than gone keeps the result container's layout space, so the panel
            // does not change size between states.
            ViewUtils.setInvisible(this.resultContainer);
            if (this.loadingAnimation == null) {
                this.loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_load_rotate_anim);
            }
            // Restarts the rotation on every call, even if it is already spinning.
            this.loadingView.startAnimation(this.loadingAnimation);
        }
    }

    public void showResultFound() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17712, new Class[0], Void.TYPE).isSupported) {
            showResultPanel();
            // Same panel as the other result states; only this message text differs.
            this.collectResultText.setText("检索完毕，已为你展示最新优惠");
        }
    }

    public void showNoCouponFound() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17713, new Class[0], Void.TYPE).isSupported) {
            showResultPanel();
            this.collectResultText.setText("检索完毕，未发现最新优惠");
        }
    }

    public void showBusyRetry() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17714, new Class[0], Void.TYPE).isSupported) {
            showResultPanel();
            this.collectResultText.setText("繁忙中，请再刷新尝试");
        }
    }

    private void showResultPanel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17715, new Class[0], Void.TYPE).isSupported) {
            show();
            ViewUtils.setVisible(this.resultContainer);
            // This mirrors showLoading; the rotate animation is not cancelled here, since only
            // hide and gone cancel it.
            ViewUtils.setInvisible(this.analyzeContainer);
            // The count and amount figures are hidden in every result state.
            ViewUtils.setGone(this.couponCountView);
            ViewUtils.setGone(this.couponCountSpanView);
            ViewUtils.setGone(this.couponAmountView);
            ViewUtils.setGone(this.couponAmountSpanView);
            // The icon is set again on every result state, using the result container's context
            // for the dp conversion.
            setRefreshIcon(this.resultContainer.getContext());
        }
    }

    private void setRefreshIcon(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17716, new Class[]{Context.class}, Void.TYPE).isSupported) {
            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_cart_analyze_coupon_loading);
            // setCompoundDrawables uses the drawable's current bounds, so they are set explicitly
            // to 9dp square; for example, density 3.0 gives 27px.
            drawable.setBounds(0, 0, DensityUtils.dpToPx(context, 9.0f), DensityUtils.dpToPx(context, 9.0f));
            // Puts the icon in the right-hand slot of the refresh text and clears the other three
            // slots.
            this.refreshView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        }
    }
}
