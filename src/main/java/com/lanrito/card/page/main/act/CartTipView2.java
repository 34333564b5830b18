/*
 * Builds a cart-page bubble that shows one coupon's picture, title, price and rebate line, points
 * an arrow at a bottom tab, and removes itself after a timeout. onCreateView inflates the layout,
 * caches the child views, gives the container a rounded translucent background and starts a
 * five-second CountDownTimer. bindCoupon then fills the views and places the arrow and bubble from
 * the tab index and tab count. When the timer finishes, the content view is detached from its
 * parent and the listener is told the bubble was dismissed; onStop or cancelCountDown stop the
 * timer before that. The listener set through setListener receives the stored coupon title when
 * the bubble is shown and when it is clicked.
 */
package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * 功能描述：购物车页气泡浮层
 */
public class CartTipView2 extends ActivityContentView implements View.OnClickListener {

    /**
     * Patch hook: each method below first asks PatchProxy whether a patch attached here handles
     * the call, and if it does, returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 回调接口
     */
    public interface CartTipListener {
        /** 气泡已展示 */
        void onShown(String action);

        /** 气泡已被点击 */
        void onClicked(String action);

        /** 气泡已被关闭 */
        void onDismissed();
    }

    /** 气泡自动消失时间(5s) */
    private final int autoHideDelay              = 5000;

    /** 倒计时间隔时间(1s) */
    private final int tickInterval               = 1000;
    /** 气泡容器 */
    private View container;
    /** 商品图 */
    private FrescoImageView tipImage;
    /** 标题文字 */
    private CpTextView titleText;
    /** 价格文字 */
    private CpTextView amountText;
    /** 佣金文字 */
    private CpTextView rebateText;
    /** 尖角图标 */
    private ImageView arrowImage;

    /** 回调接口 */
    private CartTipListener listener;
    /** 倒计时类 */
    private CountDownTimer countDownTimer;

    /** 优惠券标题,用于标识优惠券 */
    private String couponTitle;

    public CartTipView2(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentViewGroup, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentViewGroup, params}, this, changeQuickRedirect, false, 11054, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Inflated with a null parent; the child lookups below must succeed before bindCoupon,
        // which uses these fields without null checks.
        View contentView = activity.getLayoutInflater().inflate(R.layout.cp_page_main_act_cart_tip, null);
        container = contentView.findViewById(R.id.vi_content);
        tipImage = contentView.findViewById(R.id.iv_tip);
        titleText = contentView.findViewById(R.id.tv_title);
        amountText = contentView.findViewById(R.id.tv_amount);
        rebateText = contentView.findViewById(R.id.tv_rebate);
        arrowImage = contentView.findViewById(R.id.iv_tip_down);

        // Clicks on the container report the current couponTitle, which stays null until
        // bindCoupon has run.
        container.setOnClickListener(this);
        ViewUtils.setBackground(container, createBubbleBackground(activity));

        //启动倒计时
        startCountDown();

        // The timer started just above counts from view creation, so a bindCoupon that runs late
        // leaves the bubble on screen for less than five seconds.
        return contentView;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11055, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Cancelling the timer here keeps onFinish from posting the removal after the page has
        // stopped.
        super.onStop();

        //取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 填充浮层数据
     *
     * @param coupon 优惠券
     * @param index  气泡需要指向的tab的下标
     * @param count  底部tab总数
     */
    public void bindCoupon(Coupon coupon, int index, int count) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, 11056, new Class[]{Coupon.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        //数据为空时不处理
        if (coupon == null) {
            // A null coupon leaves every view and couponTitle unchanged and skips onShown.
            return;
        }

        //标题/图片
        couponTitle = coupon.getTitle();
        // couponTitle is stored first, so later clicks and onShown report the same title that
        // titleText shows.
        tipImage.setImageUri(coupon.getThumbnailPic());
        titleText.setText(coupon.getTitle());

        //金额
        amountText.setText(String.format("", coupon.getFinalPrice()));
        //自适应字号
        TextViewCompat.setAutoSizeTextTypeWithDefaults(amountText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        //佣金
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Three spans are appended in order: size 13 in white, size 29 in bold yellow, then size
        // 14 in yellow.
        builder.append(SpanUtils.createSpannableWithSizeAndTypeface("", 13, 0xFFFFFFFF, Typeface.DEFAULT));
        builder.append(SpanUtils.createSpannableWithSizeAndTypeface("", 29, 0xFFFFF600, Typeface.DEFAULT_BOLD));
        builder.append(SpanUtils.createSpannableWithSizeAndTypeface("", 14, 0xFFFFF600, Typeface.DEFAULT));
        rebateText.setText(builder);
        builder.clear();

        //箭头位置
        //1.计算每个tab的宽度
        int itemWidth = ScreenUtils.getMinScreenSize(getActivity()) / count;
        //2.计算尖角起始位置
        int centerLeft = itemWidth / 2;
        //3.计算偏移量
        int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the arrow's natural width before layout.
        // itemWidth divides the screen's smaller side by count, so count must be positive.
        // Example: a min size of 1080 and count 5 give itemWidth 216 and centerLeft 108; a 30px
        // arrow gives 108 - 15 = 93, and index 2 adds 432, for a leftMargin of 525.
        arrowImage.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
        int marginLeft = centerLeft - arrowImage.getMeasuredWidth() / 2;
        //4.计算总偏移量
        marginLeft += itemWidth * index;
        ViewGroup.MarginLayoutParams arrowLp = (ViewGroup.MarginLayoutParams) arrowImage.getLayoutParams();
        arrowLp.leftMargin = marginLeft;
        // setLayoutParams requests a new layout so the changed margin takes effect.
        arrowImage.setLayoutParams(arrowLp);
        //气泡位置(第一个tab时靠左，最后一个tab时靠右，其他时按箭头位置对齐)
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The container is measured the same way so its natural width, which reflects the text
        // just set, is known for the placement below.
        container.measure(widthMeasureSpec, widthMeasureSpec);
        ConstraintLayout.LayoutParams containerLp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        int viewWidth = container.getMeasuredWidth();
        // Edge tabs pin the bubble 5dp from the screen edge; middle tabs offset it from the arrow
        // margin by a share of the bubble width. Continuing the example with a 600px bubble: a
        // marginLeft of 525 is below half of 1080, so leftMargin becomes 525 - 150 = 375 and the
        // arrow lands a quarter of the way in.
        if (index == 0) {
            //第一个tab时靠左对齐
            containerLp.leftMargin = centerLeft - DensityUtils.dpToPx(container.getContext(), 5.0F) - arrowImage.getMeasuredWidth();
        } else if (index == count - 1) {
            // For the last tab, the bubble's right edge sits 5dp from the right edge of the
            // screen. With count 1 the first branch wins, because index 0 is tested first.
            containerLp.leftMargin = ScreenUtils.getMinScreenSize(getActivity()) - DensityUtils.dpToPx(container.getContext(), 5.0F) - viewWidth;
        } else {
            // The comparison uses the arrow's left margin, not its centre, so a margin of exactly
            // half the screen takes the centred branch.
            if (marginLeft > ScreenUtils.getMinScreenSize(getActivity()) / 2) {
                //箭头在右半屏时气泡向左展开
                containerLp.leftMargin = marginLeft - viewWidth * 3 / 4;
            } else if (marginLeft < ScreenUtils.getMinScreenSize(getActivity()) / 2) {
                //箭头在左半屏时气泡向右展开
                containerLp.leftMargin = marginLeft - viewWidth * 1 / 4;
            } else {
                // 中间居中显示
                containerLp.leftMargin = marginLeft - viewWidth * 1 / 2;
            }
        }
        container.setLayoutParams(containerLp);

        //回调展示
        if (listener != null) {
            // onShown fires only if a listener was set before binding.
            listener.onShown(couponTitle);
        }
    }

    /** 启动倒计时 */
    private void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11057, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The timer ticks every second, but onTick does nothing; only onFinish, after
        // autoHideDelay, has an effect.
        countDownTimer = new CountDownTimer(autoHideDelay, tickInterval) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11062, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // The removal is posted to the content view's queue instead of being done inside
                // the timer callback.
                cancel();
                getContentView().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11063, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        //判断Activity是否已结束
                        if (isActivityFinishing()) {
                            // A finishing activity skips both the removal and onDismissed.
                            return;
                        }

                        //View已被移除
                        if (getContentView().getParent() == null || listener == null) {
                            // Removal and onDismissed are tied together, so without a listener the
                            // view stays attached.
                            return;
                        }

                        //移除气泡浮层
                        ((ViewGroup) getContentView().getParent()).removeView(getContentView());

                        //回调关闭
                        listener.onDismissed();
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
        // The timer is stored before it starts so that onStop and cancelCountDown can reach it
        // through countDownTimer.
        countDownTimer.start();
    }

    /** 取消倒计时 */
    public void cancelCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11058, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing when no timer has been created yet; nothing in this class restarts a
        // cancelled timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 生成气泡背景
     *
     * @param context 上下文
     * @return 圆角半透明背景
     */
    private GradientDrawable createBubbleBackground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11059, new Class[]{Context.class}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The 3.8dp corner radius is converted to pixels for the given context; the 0xB3 alpha
        // makes the black fill about 70% opaque.
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 3.8f));
        gradientDrawable.setColor(0xB3000000);
        return gradientDrawable;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11060, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The id check keeps any other view that shares this listener from reporting a click.
        if (v.getId() == R.id.vi_content && listener != null) {
            listener.onClicked(couponTitle);
        }
    }

    /**
     * Must be set before bindCoupon, or onShown is missed; it also gates the timed removal.
     */
    public void setListener(CartTipListener listener) {
        this.listener = listener;
    }

}
