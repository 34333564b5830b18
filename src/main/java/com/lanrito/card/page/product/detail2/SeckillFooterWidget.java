/*
 * Drives the bottom buy bar of a detail page through four display states chosen from the seconds
 * left before the sale starts. bindDetail or updateCoupon reads that countdown from the coupon,
 * runs the countdown view when it falls inside a 48 hour window, and picks a state. Each tick from
 * the countdown view repeats the choice, and setState redraws only on a change. Each state sets
 * the start-time row, countdown row and mask, sets the button's label and selected flag, and
 * reports to the SeckillDetailListener. A click then goes to buy when the button is selected, or
 * requests a reservation.
 */
package com.lanrito.card.page.product.detail2;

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

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.hseckill.detail.listener.SeckillDetailListener;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.text.SimpleDateFormat;

public class SeckillFooterWidget extends CouponFooterBase implements View.OnClickListener, ScreenConstants, BindPhoneCountdownView.CountdownEndListener, BindPhoneCountdownView.CountdownNowListener {
  private LinearLayout beganTimeLayout;
  private TextView countdownLabel;
  private BindPhoneCountdownView countdownView;
  private CpTextView buyNowText;
  private View buyNowMaskView;
    private TextView timeText;
  /**
   * Set by updateCoupon; the reservation branch of updateBuyButton and setSubscribed dereference
   * it, so no state may be rendered before a coupon is bound.
   */
  private CouponInfo couponInfo;
  private SeckillDetailListener detailListener;
  private ViewStub allPeopleBuyStub;
 
  private LinearLayout couponBuyLayout;
  private LinearLayout footerLayout;

  /**
   * 172800 seconds; a start countdown at or beyond this is not run by the countdown view.
   */
  private final int seckillWindowSeconds = 48 * 60 * 60;//两天的秒数
 
    /**
     * -1 matches no state, so the first setState call always renders.
     */
    private int currentState = -1;

    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout allPeopleBuyParent;
    private LinearLayout countdownLayout;

    public SeckillFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup group, Object... extras) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, group, extras}, this, changeQuickRedirect, false, 15014, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_super_rebate_detail_widget_footer, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15015, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        couponBuyLayout = (LinearLayout) view.findViewById(R.id.llCouponBuy);
        beganTimeLayout = (LinearLayout) view.findViewById(R.id.ll_began_time);
        timeText = (TextView) view.findViewById(R.id.tv_time);

        countdownLayout = (LinearLayout) view.findViewById(R.id.ll_countdown_time);

        countdownLabel = (TextView) view.findViewById(R.id.count_down_label);
        countdownView = (BindPhoneCountdownView) view.findViewById(R.id.count_down_view);
        buyNowText = view.findViewById(R.id.tvBuyNow);
        buyNowMaskView = view.findViewById(R.id.tv_buy_now_disable_mask);

        allPeopleBuyStub = (ViewStub) view.findViewById(R.id.vs_all_people_buy);
        allPeopleBuyParent = (FrameLayout) view.findViewById(R.id.fl_all_people_buy_parent);
        footerLayout = view.findViewById(R.id.detail_widget_footer);

        buyNowText.getPaint().setFakeBoldText(true);
        buyNowText.setTypeface(Typeface.DEFAULT_BOLD);

      couponBuyLayout.setOnClickListener(this);
        buyNowMaskView.setOnClickListener(this);
      // Returning true from a touch listener consumes the event, so while couponBuyLayout is not
      // clickable its taps never reach onClick; when it is clickable, false lets normal click
      // handling run.
      couponBuyLayout.setOnTouchListener((v, event) -> {
        return shouldBlockTouch(v, event);
      });
        // Registers this widget for both the end and per-tick callbacks, which arrive in
        // onCountdownEnd and onTick.
        setCountdownListeners();
    }

  private boolean shouldBlockTouch(View v, MotionEvent event) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 15039, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    boolean blocked = !couponBuyLayout.isClickable();
    return blocked;
  }

  private void setCountdownListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countdownView.setOnCountdownEnd(this);
        countdownView.setOnCountdownNow(this);
    }

    public void updateCoupon(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 15017, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity().isFinishing() || couponDetail == null) {
            return;
        }
        // The coupon is kept for later ticks and clicks. Example: a start countdown of 900 runs
        // the countdown view and selects state 3; 300 selects state 4; 0, also returned when the
        // event data is missing, stops the view and selects state 0 unless the coupon is snatched
        // out.
        couponInfo = couponDetail.getCouponInfo();
        long startCountdown = getStartCountdown2(couponInfo);
        updateCountdown(startCountdown);
        updateStateByLeftTime(startCountdown);
    }

    private void updateBuyButton(boolean isEnabled, boolean isStrapedOut) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0), new Byte(isStrapedOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15018, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onClick reads this selected flag to choose between buying and reserving, so states 0, 1
        // and 4 make a tap go to buy and state 3 makes it request a reservation.
        buyNowText.setSelected(isEnabled);

        // Snatched out takes priority over enabled. In the disabled branch, a local remind value
        // of 5, written by setSubscribed, keeps the "reserved" label; any other value is reset to
        // 4 and the "reserve" label is shown.
        if (isStrapedOut) {
            buyNowText.setText("抢光了");
            buyNowText.setBackgroundResource(R.drawable.ll_shop_detail_buy);
        } else if (isEnabled) {
            buyNowText.setText("马上抢");
            buyNowText.setBackgroundResource(R.drawable.ll_shop_detail_buy);
        } else if (couponInfo.getLocalSeckillRemind() == 5) {
            buyNowText.setText("已预约");
        } else {
            couponInfo.setLocalSeckillRemind(4);
            buyNowText.setText("预约抢购");
        }

    }

    private void updateCountdown(long remainSeconds) {
        if (PatchProxy.proxy(new Object[]{new Long(remainSeconds)}, this, changeQuickRedirect, false, 15020, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (countdownView == null) {
            return;
        }

        // Only 0 < remainSeconds < 172800 starts the view, after it is given the current
        // elapsedRealtime and the remaining seconds; any other value stops it, so a past or
        // far-off start shows no running timer.
        if (remainSeconds <= 0 || remainSeconds >= seckillWindowSeconds) {
            countdownView.stop();
        } else {
            countdownView.setelapseTime(SystemClock.elapsedRealtime());
            countdownView.setLeftTime(remainSeconds);
            countdownView.start();
        }
    }

    private void updateStateByLeftTime(long leftTime) {
        if (PatchProxy.proxy(new Object[]{new Long(leftTime)}, this, changeQuickRedirect, false, 15021, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sold out is tested first, so it overrides any time left. More than 600 seconds is state
        // 3, 1 to 600 is state 4, and 0 or less is state 0. Example: 601 gives 3, 600 gives 4.
        if (couponInfo != null && couponInfo.isHseckillSnatchedOut()) {
            setState(1);
        } else if (leftTime > 10 * 60) {
            setState(3);
        } else if (leftTime > 0) {
            setState(4);
        } else {
            setState(0);
        }
    }

    // 0: 马上抢, 1: 抢光了, 3: 未开始, 4: 倒计时
    private void setState(int newState) {
        if (PatchProxy.proxy(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 15022, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Repeated ticks within the same band return here, so the views and the listener are
        // touched only on transitions.
        if (newState == currentState)
            return;

        currentState = newState;

        // A value other than 0, 1, 3 or 4 would be stored but render nothing.
        switch (currentState) {
            case 0:
                showSnatchNow();
                break;
            case 1:
                showSnatchedOut();
                break;
            case 3:
                showPreStart();
                break;
            case 4:
                showCountdown();
                break;
        }
    }

    private void showSnatchedOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(beganTimeLayout);
        ViewUtils.setInvisible(buyNowMaskView);
        ViewUtils.setGone(countdownLayout);
        updateBuyButton(true, true);
        notifyStateChanged(1);
    }

    private void showSnatchNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(beganTimeLayout);
        ViewUtils.setGone(countdownLayout);
        ViewUtils.setInvisible(buyNowMaskView);
        updateBuyButton(true, false);
        notifyStateChanged(0);
    }

    private void showCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The countdown state shows the countdown row and the mask view; the mask is also a click
        // target that shares the buy layout's onClick case.
        ViewUtils.setVisible(countdownLayout);
        ViewUtils.setVisible(buyNowMaskView);
        ViewUtils.setGone(beganTimeLayout);
        updateBuyButton(true, false);
        notifyStateChanged(4);
    }

    /**
     * Public, yet updateBuyButton(false, false) reads couponInfo here, so this must follow
     * updateCoupon.
     */
    public void showPreStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Made visible here and again in updateStartText, which hides it instead when the event
        // data is missing.
        ViewUtils.setVisible(beganTimeLayout);
        ViewUtils.setGone(countdownLayout);
        ViewUtils.setInvisible(buyNowMaskView);
        updateBuyButton(false, false);
        updateStartText(couponInfo);
        notifyStateChanged(3);
    }

    private void notifyStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 15027, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set through setDetailListener, a state change is only shown on this
        // widget.
        if (detailListener != null) {
            detailListener.onStateChanged2(state);
        }
    }


    private void updateStartText(CouponInfo detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 15028, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detail == null
                || detail.getHseckillAttr() == null
                || detail.getHseckillAttr().getEvent() == null) {
            ViewUtils.setGone(beganTimeLayout);
            return;
        }

        ViewUtils.setVisible(beganTimeLayout);
        // The start time is held in seconds and scaled to milliseconds. Today gives the time plus
        // the start suffix, tomorrow adds a "tomorrow" prefix, and any other day uses formatDate.
        long startMillis = detail.getHseckillAttr().getEvent().getStartTime() * 1000L;
        if (CalendarUtils.isToday(startMillis)) {
            timeText.setText(DateFormatUtils.formatTime(startMillis) + " 开抢");
        } else if (CalendarUtils.isTomorrow(startMillis)) {
            timeText.setText("明日 " + DateFormatUtils.formatTime(startMillis) + " 开抢");
        } else {
            timeText.setText(formatDate(startMillis) + " 开抢");
        }
    }

    private String formatDate(long startMillis) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(startMillis)}, this, changeQuickRedirect, false, 15029, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Month, day and 24-hour time with no year, in the default locale and time zone.
        String includeYearDateFormat = "MM月dd号 HH:mm";

        SimpleDateFormat dateFormat = new SimpleDateFormat(includeYearDateFormat);
        // format(Object) accepts the boxed long as a Number and treats it as epoch milliseconds.
        return dateFormat.format(startMillis);
    }

    private long getStartCountdown2(CouponInfo detail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 15030, new Class[]{CouponInfo.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // 0 is returned when the event is missing or reading it throws, which
        // updateStateByLeftTime treats as already started (state 0) unless the coupon is sold out.
        long countdown = 0;
        if (detail == null
                || detail.getHseckillAttr() == null
                || detail.getHseckillAttr().getEvent() == null) {
            return countdown;
        }

        try {
            countdown = detail.getHseckillAttr().getEvent().getStartCountdown();
        } catch (Exception e) {
        }

        return countdown;
    }

    public void setDetailListener(SeckillDetailListener listener) {
        this.detailListener = listener;
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15031, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return getContentView().getMeasuredHeight();
    }

    @Override
    public void bindDetail(DetailHost host, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{host, detail}, this, changeQuickRedirect, false, 15032, new Class[]{DetailHost.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // The host argument is not used.
        updateCoupon(detail);
    }

    @Override
    public void onCountdownEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On end, the start-time row and the mask are hidden and a zero tick is pushed into the
        // countdown view before the listener is told the countdown finished.
        ViewUtils.setGone(beganTimeLayout);
        ViewUtils.setInvisible(buyNowMaskView);
        countdownView.onTick(0L);

        if (detailListener != null) {
            detailListener.onCountdownFinished();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15034, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The buy layout and the mask view share this branch.
        switch (v.getId()) {
            case R.id.llCouponBuy:
            case R.id.tv_buy_now_disable_mask:
                // Selected means a buy state set by updateBuyButton: go to buy and stop. Otherwise
                // the listener is asked to reserve, and its result callback updates the label
                // through setSubscribed.
                if (buyNowText.isSelected()) {
                    if (detailListener != null) {
                        detailListener.goToBuy();
                    }
                    return;
                }

                if (detailListener != null) {
                    detailListener.requestBuy(2, "btm_bar", 2, isSuccess -> setSubscribed(isSuccess));
                }
        }
    }

    private void setSubscribed(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15038, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // On failure nothing changes. On success remind becomes 5, so a later render of the
        // pre-start state keeps the "reserved" label instead of resetting the value to 4.
        if (isSuccess) {
            buyNowText.setText("已预约");
            couponInfo.setLocalSeckillRemind(5);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 15036, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each tick repeats the state choice; setState ignores ticks that stay in the same band,
        // so only crossing a threshold, such as from 601 to 600, redraws.
        updateStateByLeftTime(millisUntilFinished);
    }
}
