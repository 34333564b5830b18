/*
 * Drives the bottom bar of the discount coupon detail page. bindCouponDetail reads the event's
 * start countdown in seconds, starts or stops the countdown view, and picks one of four states
 * from that value: sold out, start time shown, countdown shown, or buy now. While the countdown
 * runs, each onTick re-runs the same state choice, so the bar moves from start time to countdown
 * to buy now as time passes. Every actual state change is reported through
 * SeckillDetailListener.onStateChanged2, and button clicks become goToBuy or requestBuy depending
 * on whether the buy button is in its selected state.
 */
package com.lanrito.card.page.hseckill.detail.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.hseckill.detail.listener.SeckillDetailListener;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.text.SimpleDateFormat;

/**
 * 功能描述: 爆款折扣券详情页底部栏Widget
 *
 */
public class SeckillFooterWidget extends ActivityContentView implements View.OnClickListener,
        ScreenConstants,
        BindPhoneCountdownView.CountdownEndListener,
        BindPhoneCountdownView.CountdownNowListener {

    private LinearLayout couponBuyLayout;                             // 拿券父容器
    private LinearLayout beganTimeLayout;                             // 开始时间容器
    private TextView timeText;                                        // 开始时间显示控件
    private LinearLayout countdownLayout;                             // 倒计时容器
    private TextView countdownLabel;                                  // 倒计时标签
    private BindPhoneCountdownView countdownView;                     // 倒计时显示控件
    private CpTextView buyNowButton;                                  // 马上抢的购买按钮
    private View buyNowDisableMask;                                   // 不可点击按钮点击事件处理视图
    private ViewStub allPeopleBuyStub;                                // 所有人都买了延时加载组件
    private FrameLayout allPeopleBuyParent;                           // 所有人都买了父布局
    private LinearLayout footerLayout;                                // 底部布局容器

    /**
     * Starts at -1 in the constructor, so the first changeStatus call always applies its state and
     * notifies the listener.
     */
    private int currentStatus;   //0 立即购买，1已抢光，3开始时间，4倒计时
    private CouponInfo couponInfo;
    /**
     * Two days in seconds (172800); start times this far away or further do not get a running
     * countdown.
     */
    private final int maxCountdownSeconds = 24 * 60 * 60 * 2;

    private SeckillDetailListener detailListener;

    public SeckillFooterWidget(Activity activity) {
        super(activity);
        currentStatus = -1;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        // Inflated without a parent, so the returned view is the footer layout itself.
        View view = activity.getLayoutInflater().inflate(R.layout.page_super_rebate_detail_widget_footer, null);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        couponBuyLayout = view.findViewById(R.id.llCouponBuy);
        beganTimeLayout = view.findViewById(R.id.ll_began_time);
        timeText = view.findViewById(R.id.tv_time);
        countdownLayout = view.findViewById(R.id.ll_countdown_time);
        countdownLabel = view.findViewById(R.id.count_down_label);
        countdownView = view.findViewById(R.id.count_down_view);
        buyNowButton = view.findViewById(R.id.tvBuyNow);
        buyNowDisableMask = view.findViewById(R.id.tv_buy_now_disable_mask);
        allPeopleBuyStub = view.findViewById(R.id.vs_all_people_buy);
        allPeopleBuyParent = view.findViewById(R.id.fl_all_people_buy_parent);
        footerLayout = view.findViewById(R.id.detail_widget_footer);

        buyNowButton.getPaint().setFakeBoldText(true);
        buyNowButton.setTypeface(Typeface.DEFAULT_BOLD);
        couponBuyLayout.setOnClickListener(this);
        buyNowDisableMask.setOnClickListener(this);
        // Returning true consumes the touch, so while couponBuyLayout is not clickable (see
        // setBuyEnabled) taps on it never reach onClick.
        couponBuyLayout.setOnTouchListener(this::isTouchBlocked);

        registerCountdownCallbacks();
    }

    private boolean isTouchBlocked(View v, MotionEvent event) {

        return !couponBuyLayout.isClickable();
    }

    private void registerCountdownCallbacks() {
        countdownView.setOnCountdownEnd(this);
        countdownView.setOnCountdownNow(this);
    }

    /**
     * Does nothing once the activity is finishing. Missing event data yields 0 seconds, which ends
     * in the buy now state unless the coupon is sold out.
     */
    public void bindCouponDetail(CouponDetail detail) {
        if (getActivity().isFinishing() || detail == null) {
            return;
        }

        couponInfo = detail.getCouponInfo();
        long seconds = computeCountdownSeconds(couponInfo);
        updateCountdown(seconds);
        updateStatusByTime(seconds);
    }

    /**
     * Not selected is only used for the start time state; that path reads couponInfo, so it
     * assumes bindCouponDetail has stored it.
     */
    private void updateBuyButton(boolean selected, boolean isAllSnatchOut) {
        buyNowButton.setSelected(selected);

        if (isAllSnatchOut) {        // 抢光了就都抢光了
            buyNowButton.setText("抢光了");
            buyNowButton.setBackgroundResource(R.drawable.ll_shop_detail_buy);
        } else if (selected) {       // 能抢的就可以抢
            buyNowButton.setText("马上抢");
            buyNowButton.setBackgroundResource(R.drawable.ll_shop_detail_buy);
        } else {                     // 即将开抢没开始时，判断是否需要预约
            // 5 is set by onReserveResult after a successful reservation; any other value is
            // overwritten with 4, so a rebind keeps showing the reserved label.
            if (couponInfo.getLocalSeckillRemind() == 5) {
                buyNowButton.setText("已预约");
            } else {
                couponInfo.setLocalSeckillRemind(4);
                buyNowButton.setText("预约抢购");
            }
        }
    }

    private void updateCountdown(long seconds) {
        if (countdownView == null) {
            return;
        }
        // Example: 3600 seconds starts the countdown from the current elapsed-realtime base; 0,
        // negative or 172800 and above stop it instead.
        if (0 < seconds && seconds < maxCountdownSeconds) {
            countdownView.setelapseTime(SystemClock.elapsedRealtime());
            countdownView.setLeftTime(seconds);
            countdownView.syncLeftTime();
        } else {
            countdownView.stop();
        }
    }

    //0 立即购买，1已抢光，3开始时间，4倒计时
    private void updateStatusByTime(long seconds) {
        // 开始时间大于10分钟的，显示开始时间
        if (couponInfo != null && couponInfo.isHseckillSnatchedOut()) {
            // Sold out wins over any time value. Otherwise, for example, 900 seconds gives state
            // 3, 300 gives state 4 and 0 gives state 0.
            changeStatus(1);
        } else if (seconds > 60 * 10) {
            changeStatus(3);
        } else if (seconds > 0) {
            changeStatus(4);
        } else {
            changeStatus(0);
        }
    }

    /**
     * 0 立即购买，1已抢光，3开始时间，4倒计时
     */
    private void changeStatus(int newStatus) {
        // Repeated ticks inside the same time band return here, so views are not reset and the
        // listener is not called again.
        if (newStatus == currentStatus) {
            return;
        }
        currentStatus = newStatus;
        // A value outside 0, 1, 3 and 4 is still stored but changes no views.
        switch (currentStatus) {
            case 1:
                showSoldOut();
                break;
            case 0:
                showBuyNow();
                break;
            case 3:
                showStartTime();
                break;
            case 4:
                showCountdownState();
                break;
        }
    }

    private void showSoldOut() {
        ViewUtils.setGone(beganTimeLayout);
        ViewUtils.setInvisible(buyNowDisableMask);
        updateBuyButton(true, true);
        notifyStatusChanged(1);
    }

    private void showBuyNow() {
        ViewUtils.setGone(beganTimeLayout);
        ViewUtils.setInvisible(buyNowDisableMask);
        updateBuyButton(true, false);
        notifyStatusChanged(0);
    }

    private void showCountdownState() {
        ViewUtils.setVisible(countdownLayout);
        // The mask covers the button during the final countdown; its clicks still go through
        // onClick.
        ViewUtils.setVisible(buyNowDisableMask);
        ViewUtils.setGone(beganTimeLayout);
        updateBuyButton(true, false);
        notifyStatusChanged(4);
    }

    public void showStartTime() {
        ViewUtils.setVisible(beganTimeLayout);
        ViewUtils.setGone(countdownLayout);
        ViewUtils.setInvisible(buyNowDisableMask);
        updateBuyButton(false, false);
        // Also hides beganTimeLayout again when the coupon has no event data.
        updateStartTimeText(couponInfo);
        notifyStatusChanged(3);
    }

    private void notifyStatusChanged(int status) {
        if (detailListener != null) {
            detailListener.onStateChanged2(status);
        }
    }

    private void updateStartTimeText(CouponInfo couponInfo) {
        if (couponInfo == null || couponInfo.getHseckillAttr() == null || couponInfo.getHseckillAttr().getEvent() == null) {
            ViewUtils.setGone(beganTimeLayout);
            return;
        }

        ViewUtils.setVisible(beganTimeLayout);
        // The event start time is in seconds and is converted to milliseconds for the date
        // helpers.
        long startTime = couponInfo.getHseckillAttr().getEvent().getStartTime() * 1000L;
        if (CalendarUtils.isToday(startTime)) {
            timeText.setText(DateFormatUtils.formatTime(startTime) + " 开抢");
        } else if (CalendarUtils.isTomorrow(startTime)) {
            timeText.setText("明日 " + DateFormatUtils.formatTime(startTime) + " 开抢");
        } else {
            // Dates beyond tomorrow use month, day and 24-hour time.
            timeText.setText(formatStartDate(startTime) + " 开抢");
        }
    }

    private String formatStartDate(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号 HH:mm");
        return sdf.format(millisecond);
    }

    private long computeCountdownSeconds(CouponInfo couponInfo) {
        long countdownSeconds = 0L;
        if (couponInfo == null || couponInfo.getHseckillAttr() == null || couponInfo.getHseckillAttr().getEvent() == null) {
            return countdownSeconds;
        }
        // Any exception while reading the countdown leaves the value at 0, which is treated as
        // already started.
        try {
            countdownSeconds = couponInfo.getHseckillAttr().getEvent().getStartCountdown();
        } catch (Exception e) {
        }

        return countdownSeconds;
    }

    public void setListener(SeckillDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    public int getContentHeight() {
        // The measured height is 0 until the view has been through a measure pass.
        return getContentView().getMeasuredHeight();
    }

    @Override
    public void onCountdownEnd() {
        // Puts the bar into its started look and forces the countdown display to zero before
        // telling the listener.
        ViewUtils.setGone(beganTimeLayout);
        ViewUtils.setInvisible(buyNowDisableMask);
        countdownView.onTick(0L);
        if (detailListener != null) {
            detailListener.onCountdownFinished();
        }
    }

    @Override
    public void onClick(View view) {

        // The visible button area and the disable mask share one action: selected means the sale
        // is open and goes straight to buying, otherwise a reservation is requested with this
        // widget's result callback.
        switch (view.getId()) {
            case R.id.llCouponBuy:
            case R.id.tv_buy_now_disable_mask:
                if (buyNowButton.isSelected()) {
                    if (detailListener != null) {
                        detailListener.goToBuy();
                    }
                } else {
                    if (detailListener != null) {
                        detailListener.requestBuy(2, "btm_bar", 2, this::onReserveResult);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful result changes anything. Storing 5 keeps the reserved label if
     * updateBuyButton runs again.
     */
    private void onReserveResult(boolean reserved) {
        if (reserved) {
            buyNowButton.setText("已预约");
            couponInfo.setLocalSeckillRemind(5);
        }
    }

    public void setBuyEnabled(boolean enabled) {
        // Has no effect before onCreateView has bound the views.
        if (couponBuyLayout != null) {
            couponBuyLayout.setClickable(enabled);
        }
    }

    /**
     * 倒计时回传当前的剩余时间，此处用来控制底部栏状态变化
     *
     * @param millisUntilFinished 当前的剩余时间（秒数）
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick re-evaluates the time bands, which is what moves the bar from state 3 to 4 to
        // 0 without a rebind.
        updateStatusByTime(millisUntilFinished);
    }
}
