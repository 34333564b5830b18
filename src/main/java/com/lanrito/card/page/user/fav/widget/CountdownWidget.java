/*
 * Activity content view that shows a coupon countdown as separate hour, minute and second text
 * views. It inflates its layout and registers itself as the listener of the embedded
 * CountdownTextView; startCountdown then passes the end time and offset to that view, which runs
 * the timer. Each tick rewrites the three fields, and the finish event is forwarded to an optional
 * end listener. onCreateView must run before the other methods, since they use the views it looks
 * up.
 */
package com.lanrito.card.page.user.fav.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.text.TimeFormatter;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.CountDownTimer2;

/**
 * 页面描述：收藏页倒计时控件
 *
 */
public class CountdownWidget extends ActivityContentView implements CountDownTimer2.CountDownListener {

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private View timerLayout;
    private CountdownTextView countdownView;
    private OnCountdownEndListener endListener;

    public CountdownWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup root, Object... extras) {
        View view = activity.getLayoutInflater().inflate(R.layout.page_user_favorite_countdown_widget, null);
        hourView = (TextView) view.findViewById(R.id.tvHour);
        minuteView = (TextView) view.findViewById(R.id.tvMin);
        secondView = (TextView) view.findViewById(R.id.tvSecond);
        timerLayout = view.findViewById(R.id.llTimer);
        countdownView = (CountdownTextView) view.findViewById(R.id.ctvTimer);
        countdownView.setOnCountDownListner(this);
        return view;
    }

    /**
     * 设置倒计时结束的回调
     */
    public void setEndListener(OnCountdownEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onTick(long second) {
        // Ticks arrive in seconds while TimeFormatter is given milliseconds, so 90 seconds becomes
        // 90000.
        long mills = second * 1000L;
        hourView.setText(TimeFormatter.formatHours(mills));//set hours txt
        minuteView.setText(TimeFormatter.formatMinutes(mills));//set min txt
        secondView.setText(TimeFormatter.formatSeconds(mills));//set second txt
    }

    @Override
    public void onFinish() {
        // The end listener is optional; when none is set, the finish is ignored.
        if (endListener != null){
            endListener.onEnd();
        }
    }

    /**
     * 居中显示倒计时布局
     */
    public void centerTimerLayout() {
        // Assumes the timer layout sits in a FrameLayout, or this cast fails; clearing both
        // margins lets the gravity center it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) timerLayout.getLayoutParams();
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.gravity = Gravity.CENTER;
        timerLayout.setLayoutParams(params);
    }

    /**
     * 设置结束时间与时间差并刷新倒计时
     */
    public void startCountdown(long couponEndTime, long timeDiff) {
        // The end time and offset must be set before the refresh, which reads both.
        countdownView.setCouponEndTime(couponEndTime);
        countdownView.setDiffTime(timeDiff);
        countdownView.refreshCountdown();
    }

    /**
     * 倒计时结束的回调
     */
    public interface OnCountdownEndListener {
        void onEnd();
    }

}
