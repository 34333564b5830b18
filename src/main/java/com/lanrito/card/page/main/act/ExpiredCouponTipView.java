/*
 * Shows a sliding bubble about an expiring user coupon, with a cover image, a price line, a
 * shortened title and an arrow over a bottom tab. onCreateView inflates the layout and caches its
 * views, and bindExpiredCoupon fills them and places the arrow. animShow slides the content up
 * while fading it in and schedules autoHideRunnable six seconds later. animHide, reached from that
 * runnable or called directly, slides the content down while fading it out. Only the hide
 * animation has this class as its end listener, and that listener detaches the view from its
 * parent. Both animations share one animator field and one update callback that maps the animated
 * value to alpha and translationY.
 */
package com.lanrito.card.page.main.act;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.bu.user.bean.UserCouponExpireResult;

public class ExpiredCouponTipView extends ActivityContentView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnClickListener {

    /**
     * Patch hook checked at the top of each method; a supported patch result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 气泡自动消失时间(6s) */
    private final int autoHideDelay = 6000;

    private TextView descText;

    private TextView titleView;

    /** 尖角图标 */
    private ImageView triangleImage;

    private FrescoImageView coverImage;

    /** 滑动动画 */
    private ValueAnimator animator;

    /** 自动隐藏浮层 */
    private Runnable autoHideRunnable;

    /** 动画位移距离 */
    private int slideDistance = DensityUtils.dpToPx(CardApp.getAppContext(), 120.0F);

    public ExpiredCouponTipView(Activity activity) {
        super(activity);
        // The runnable is built once in the constructor so that the same instance is posted by
        // animShow and removed by removeCallbacks in both animShow and animHide.
        autoHideRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11079, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // If the activity is finishing when the delay runs out, the hide animation is
                // skipped.
                if (isActivityFinishing()) {
                    return;
                }
                animHide();
            }
        };
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentViewGroup, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentViewGroup, params}, this, changeQuickRedirect, false, 11064, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null parent. bindExpiredCoupon and both animations need this method to
        // have run, because they use the cached views and getContentView.
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_main_act_widget_expired_coupon_tip, null);

        RelativeLayout rlContent = contentView.findViewById(R.id.rlContent);
        // The click target is the rounded content area, not the whole inflated root.
        rlContent.setOnClickListener(this);
        ViewUtils.setBackground(rlContent, createBubbleBackground(activity));
        coverImage = contentView.findViewById(R.id.fivCover);
        titleView = contentView.findViewById(R.id.tvTitle);
        descText = contentView.findViewById(R.id.tvDesc);
        triangleImage = contentView.findViewById(R.id.ivTriangle);
        return contentView;
    }

    public void bindExpiredCoupon(UserCouponExpireResult expiredCoupon, int tabCount, int selectedTabIndex) {
        if (PatchProxy.proxy(new Object[]{expiredCoupon, new Integer(tabCount), new Integer(selectedTabIndex)}, this, changeQuickRedirect, false, 11066, new Class[]{UserCouponExpireResult.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        //数据为空时不处理
        if (expiredCoupon != null) {
            // A null coupon leaves the views as they were. Otherwise the price string goes into
            // titleView and the shortened title goes into descText.
            coverImage.setImageUriByLp(expiredCoupon.getCouponThumbnailPic());
            titleView.setText(buildPriceText(expiredCoupon));
            descText.setText(buildTitleText(expiredCoupon));
            updateArrowPosition(tabCount, selectedTabIndex);
        }
    }

    private void updateArrowPosition(int tabCount, int selectedTabIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabCount), new Integer(selectedTabIndex)}, this, changeQuickRedirect, false, 11067, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A tab count or index of zero or less calls setInvisible instead of placing the arrow.
        if (tabCount <= 0 || selectedTabIndex <= 0) {
            ViewUtils.setInvisible(triangleImage);
        } else {
            //箭头位置
            //1.计算每个tab的宽度
            int itemWidth = ScreenUtils.getMinScreenSize(CardApp.getAppContext()) / tabCount;
            //2.计算尖角起始位置
            int marginLeft = (itemWidth - DensityUtils.dpToPx(getActivity(), 9.0F)) / 2;
            ViewGroup.MarginLayoutParams arrowLp = (ViewGroup.MarginLayoutParams) triangleImage.getLayoutParams();
            // The 9dp arrow width is subtracted before halving. Example: a min size of 1080 and 4
            // tabs give itemWidth 270; at density 3, 9dp is 27px, so (270 - 27) / 2 = 121 with
            // integer division, and index 2 adds 540 for a leftMargin of 661.
            arrowLp.leftMargin = marginLeft + itemWidth * selectedTabIndex;

            // The layout params are edited in place, so requestLayout is what applies the new
            // margin.
            triangleImage.requestLayout();
            ViewUtils.setVisible(triangleImage);
        }
    }

    /** 动画显示浮层 */
    public void animShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11068, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removing a pending auto-hide and cancelling a running animation first means a repeated
        // call restarts both the slide and the six-second timer.
        getContentView().removeCallbacks(autoHideRunnable);
        cancelAnimator();

        animator = new ValueAnimator();
        animator.setDuration(500);
        // The value runs from slideDistance down to 0 over 500ms. No end listener is added, so
        // finishing the show animation never removes the view.
        animator.setFloatValues(slideDistance, 0);
        animator.addUpdateListener(this);
        animator.start();

        // Posted on the content view, so it runs on that view's message queue after autoHideDelay.
        getContentView().postDelayed(autoHideRunnable, autoHideDelay);
    }

    /** 动画方式关闭浮层 */
    public void animHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11069, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clearing the pending runnable prevents a second animHide when hiding is started
        // directly.
        getContentView().removeCallbacks(autoHideRunnable);
        cancelAnimator();

        animator = new ValueAnimator();
        animator.setDuration(500);
        // Reverses the show range, going from 0 to slideDistance; addListener(this) routes the end
        // of this animation to onAnimationEnd.
        animator.setFloatValues(0, slideDistance);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.start();
    }

    /** 取消动画 */
    private void cancelAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11070, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only a running animator is cancelled; a finished or absent one is left alone.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 11071, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }

        // Alpha and offset move together: at 0 the view is opaque and not shifted, at
        // slideDistance it is transparent and shifted down by that distance, and halfway its alpha
        // is 0.5.
        float value = (float) valueAnimator.getAnimatedValue();
        getContentView().setAlpha(1 - value / slideDistance);
        getContentView().setTranslationY(value);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11072, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }

        //Activity已结束则不再进行后续操作
        if (isActivityFinishing()) {
            return;
        }

        // The removal is posted instead of done here, so it runs after the animator callback
        // returns; the activity state and the parent are checked again when it runs.
        getContentView().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11080, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                //绑定Activity已结束则不再进行后续操作
                if (isActivityFinishing()) {
                    return;
                }

                //View已被移除
                if (getContentView().getParent() == null) {
                    // A view that is already detached is left as it is, so repeated hides do
                    // nothing further.
                    return;
                }
                ((ViewGroup) getContentView().getParent()).removeView(getContentView());
            }
        });
    }

    /**
     * Start, cancel and repeat events need no handling here.
     */
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * 生成气泡背景
     *
     * @param context 上下文
     * @return 圆角半透明背景
     */
    private GradientDrawable createBubbleBackground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11073, new Class[]{Context.class}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Uses the same rounded black fill as the cart bubble: a 3.8dp radius with about 70%
        // opacity.
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 3.8f));
        gradientDrawable.setColor(0xB3000000);
        return gradientDrawable;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11074, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The clicked view is passed on to the widget click callback inherited from the base
        // class.
        callbackWidgetViewClickListener(view);
    }

    private String buildPriceText(UserCouponExpireResult expiredCoupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expiredCoupon}, this, changeQuickRedirect, false, 11075, new Class[]{UserCouponExpireResult.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null coupon still yields a non-null string.
        if (expiredCoupon == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The formatted price is appended only when getCouponPrice is non-empty.
        if (!StringUtils.isEmpty(expiredCoupon.getCouponPrice())) {
            sb.append(String.format("", expiredCoupon.getCouponPrice()));
        }
        return sb.toString();
    }

    private String buildTitleText(UserCouponExpireResult expiredCoupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expiredCoupon}, this, changeQuickRedirect, false, 11076, new Class[]{UserCouponExpireResult.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (expiredCoupon == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The title is cut by substringRange to the range 0 to 10; the count suffix follows only
        // when getLast_coupon_count is greater than 1.
        sb.append(StringUtils.substringRange(expiredCoupon.getCouponTitle(), 0, 10));
        if (expiredCoupon.getLast_coupon_count() > 1) {
            sb.append(String.format("", expiredCoupon.getLast_coupon_count()));
        }
        return sb.toString();
    }

}
