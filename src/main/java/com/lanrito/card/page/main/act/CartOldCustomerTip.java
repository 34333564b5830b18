/*
 * Shows a coupon tip bubble for one bottom tab: a thumbnail, title, final and original price and a
 * discount text on a rounded, semi-transparent background, plus an arrow view placed over the tab.
 * onCreateView inflates the layout, routes clicks on both the bubble and its close button to
 * onClick, and starts a five-second countdown at once. show fills the views, and positionArrow
 * sets the arrow and bubble margins. The coupon title is kept in a field so that the later onShown
 * and onContentClick calls can report it. When the countdown ends, the view removes itself and
 * reports onAutoHide; like every callback, this needs a listener set through setListener.
 */
package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CartOldCustomerTip extends ActivityContentView implements View.OnClickListener {

    /**
     * Static hook read by every PatchProxy guard in this class, the timer's nested methods
     * included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View container;
    /**
     * Created once in onCreateView; after onStop or cancelHideTimer cancels it, nothing here
     * starts it again.
     */
    private CountDownTimer hideTimer;
    private ImageView arrowView;
    private Listener2 listener;
    private final int autoHideDelay = 5000;//自动消失时间，毫秒
    private final int tickInterval = 1000;//定时更新时间，毫秒
    private FrescoImageView couponIcon;
    private TextView titleText;
    private TextView finalPriceText;
    private TextView originPriceText;
    private ImageView closeView;
    private CpTextView discountText;
    /**
     * Title from the last show call; it stays null before the first show, so an earlier content
     * click reports null.
     */
    private String couponTitle;

    public CartOldCustomerTip(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, viewGroup, args}, this, changeQuickRedirect, false, 11040, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        // Inflated without a root, so the XML root's layout_ attributes are not applied and the
        // caller must attach the view.
        View inflate = activity.getLayoutInflater().inflate(R.layout.cp_page_main_act_cart_old_customer_tip, null);
        container = inflate.findViewById(R.id.vi_content);
        closeView = inflate.findViewById(R.id.iv_close_tips);
        couponIcon = inflate.findViewById(R.id.iv_coupon_icon);
        titleText = inflate.findViewById(R.id.tv_coupon_title);
        finalPriceText = inflate.findViewById(R.id.tv_coupon_final_price);
        originPriceText = inflate.findViewById(R.id.tv_coupon_origin_price);
        arrowView = inflate.findViewById(R.id.iv_tip_down);
        discountText = inflate.findViewById(R.id.tv_card_view_text);

        // Both views route to onClick, which tells them apart by view id.
        container.setOnClickListener(this);
        closeView.setOnClickListener(this);
        ViewUtils.setBackground(container, createBackground(activity));
        // The countdown starts at creation, not at show, so a tip shown later stays up for less
        // than the full delay.
        startHideTimer();
        return inflate;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * tabSize must be positive and tabIndex should lie in 0..tabSize-1, because positionArrow
     * divides the screen width by tabSize and offsets by tabIndex.
     */
    public void show(Coupon coupon, int tabIndex, int tabSize) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(tabIndex), new Integer(tabSize)}, this, changeQuickRedirect, false, 11042, new Class[]{Coupon.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // A null coupon leaves the previous content in place and fires no onShown.
        if (coupon == null) return;

        // Stored before positionArrow runs, so the onShown call made there already carries this
        // coupon's title.
        this.couponTitle = coupon.getTitle();
        couponIcon.setImageUri(coupon.getThumbnailPic());
        titleText.setText(coupon.getTitle());
        // onShown fires inside positionArrow, before the price and discount views are bound.
        positionArrow(tabIndex, tabSize);
        bindPrice(coupon);
        bindOriginPrice(coupon);
        bindDiscount(coupon);
    }

    private void bindDiscount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11043, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        discountText.setText(coupon.getDiscountText());
    }

    private void bindPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11044, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The price colour depends on whether the coupon is valid for the cart; both values are
        // opaque ARGB colours.
        if (coupon.isCartCouponValid()) {
            finalPriceText.setTextColor(0xFFFF4F12);
        } else {
            finalPriceText.setTextColor(0xFFC8CBD0);
        }
        // An empty final price sets the view to GONE so the layout closes the gap, and the text is
        // cleared so a reused view shows no stale price.
        if (!StringUtils.isEmpty(coupon.getFinalPrice())) {
            ViewUtils.setVisible(finalPriceText);
            finalPriceText.setText(coupon.getFinalPrice() + "");
        } else {
            finalPriceText.setText("");
            ViewUtils.setGone(finalPriceText);
        }
    }

    private void bindOriginPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11045, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        originPriceText.setText(String.format("", coupon.getOriginPrice()));
        // The original-price view is made visible on every call, even when the final price is
        // hidden.
        ViewUtils.setVisible(originPriceText);
    }

    private void positionArrow(int tabIndex, int tabSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex), new Integer(tabSize)}, this, changeQuickRedirect, false, 11046, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Same arrow maths as the common tip: 1080 px over 4 tabs gives 270 px per tab and a half
        // of 135; a 30 px arrow at tab 1 gets 270 + (135 - 15) = 390.
        int singleShareWidth = (ScreenUtils.getMinScreenSize(CardApp.getApp()) / tabSize);
        int halfWidth = singleShareWidth / 2;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrowView.measure(w, h);
        int leftMargin = singleShareWidth * tabIndex + (halfWidth - arrowView.getMeasuredWidth() / 2);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        mlp.leftMargin = leftMargin;
        arrowView.setLayoutParams(mlp);

        int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(w2, h2);
        // The bubble's parent must be a ConstraintLayout for this cast to succeed.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        int tipWidth = container.getMeasuredWidth();//提示语宽度
        if (tabIndex == 0) {
            // First tab: the left margin is halfWidth minus 5 dp minus the full arrow width, e.g.
            // 135 - 30 = 105 px less 5 dp.
            layoutParams.leftMargin = halfWidth - DensityUtils.dpToPx(getActivity(), 5.0F) - arrowView.getMeasuredWidth();
        } else if (tabIndex == tabSize - 1) {
            // Last tab: the bubble's right edge is placed 5 dp inside the screen width, measured
            // from its natural width.
            layoutParams.leftMargin = ScreenUtils.getMinScreenSize(getActivity()) - DensityUtils.dpToPx(getActivity(), 5.0F) - tipWidth;
        } else {
            // Middle tabs use quarters. In the right half, 3/4 of the bubble sits left of the
            // arrow; in the left half, 1/4; at the exact middle it is centred. E.g. an arrow at
            // 390 with a 400 px bubble gives 390 - 100 = 290.
            if (leftMargin > ScreenUtils.getMinScreenSize(getActivity()) / 2) {
                layoutParams.leftMargin = leftMargin - tipWidth * 3 / 4;
            } else if (leftMargin < ScreenUtils.getMinScreenSize(getActivity()) / 2) {
                layoutParams.leftMargin = leftMargin - tipWidth / 4;
            } else {
                layoutParams.leftMargin = leftMargin - tipWidth / 2;
            }


        }
        container.setLayoutParams(layoutParams);

        // onShown is sent from here, so it fires on each show of a non-null coupon while a
        // listener is set.
        if (listener != null) {
            listener.onShown(couponTitle);
        }
    }

    private void startHideTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ticks every second but onTick is empty; only onFinish does any work.
        hideTimer = new CountDownTimer(autoHideDelay, tickInterval) {

            @Override

            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11052, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                cancel();
                //主线程中将弹层隐藏
                getContentView().post(() -> removeTip());

            }

            // Runs through post on the view's message queue. Skips when the activity is finishing
            // or the view is already detached, and removes the view only while a listener is set,
            // detaching it before onAutoHide.
            private void removeTip() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11053, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!isActivityFinishing() && getContentView().getParent() != null) {
                    if (null != listener) {
                        ((ViewGroup) getContentView().getParent()).removeView(getContentView());
                        listener.onAutoHide();
                    }
                }
            }
        };
        hideTimer.start();
    }

    /**
     * 取消自动隐藏计时
     */
    public void cancelHideTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once cancelled, the countdown cannot be restarted through this class, so the tip stays
        // until the host removes it.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * 设置监听
     */
    public void setListener(Listener2 listener) {
        // Replaces any earlier listener; it must be set before the countdown ends for the tip to
        // remove itself.
        this.listener = listener;
    }

    /**
     * Builds a new drawable on each call, with 3.8 dp corners and a semi-transparent black fill.
     */
    private GradientDrawable createBackground(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11049, new Class[]{Context.class}, GradientDrawable.class);
        if (proxy.isSupported) {
            return (GradientDrawable) proxy.result;
        }

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DensityUtils.dpToPx(context, 3.8f));
        shape.setColor(0xB3000000);
        return shape;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11050, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A content click reports the stored title. A close click only notifies the listener:
        // neither click removes the view or stops the countdown, so hiding is left to the
        // listener.
        if (view.getId() == R.id.vi_content && listener != null) {
            listener.onContentClick(couponTitle);
        }

        if (view.getId() == R.id.iv_close_tips && listener != null) {
            listener.onCloseClick();
        }
    }

    /**
     * 提示事件监听
     */
    public interface Listener2 {
        /**
         * 显示提示时执行
         */
        void onShown(String title);

        /**
         * 自动关闭
         */
        void onAutoHide();

        /**
         * 点击关闭时执行
         */
        void onCloseClick();

        /**
         * 点击内容时执行
         */
        void onContentClick(String title);
    }
}
