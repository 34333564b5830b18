/*
 * Text view that drives a CountDownTimer2 toward a coupon's end time and is shown only while time
 * remains. The end time and a time offset are set first, then refreshCountdown computes the
 * seconds left from the device clock and either starts the timer or ends it. Window visibility and
 * detach events pause the timer, and the count is recomputed when the view is shown again, so it
 * catches up after being hidden. Timer events reach the caller through the listener passed to
 * setOnCountDownListner.
 */
package com.lanrito.card.page.user.fav.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.view.CpTextView;

public class CountdownTextView extends CpTextView {

    private long diffTime;
    private long couponEndTime;


    public CountdownTextView(Context context){
        super(context);
        init();
    }

    public CountdownTextView(Context context,AttributeSet attrs){
        super(context,attrs);
        init();

    }

    public CountdownTextView(Context context,AttributeSet attrs,int def){
        super(context,attrs,def);
        init();
    }

    /**
     * 设置时间差
     * @param diffTime 时间差
     */
    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    public void setCouponEndTime(long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    private CountDownTimer2 timer;

    /**
     * 定时器 初始化
     */
    private void init(){
        // Defaults are an end value of 0, a step of 1 and a tick delay of 1000; every constructor
        // runs this, so timer is never null.
        timer = new CountDownTimer2();
        setEndValue(0l);
        setSpent(1);
        setTimes(1000);
    }

    /**
     * 设置初始的倒计时
     * @param v 秒
     */
    public void setStartValue(long v){
        timer.setStartTime(v);
    }

    /**
     * 设置单位的结束的时间
     * @param v 秒
     */
    public void setEndValue(long v){
        timer.setEndTime(v);
    }

    /**
     * 设置计时器单位
     * @param v 计时器单位
     */
    public void setSpent(long v){
        timer.setInterval(v);
    }

    /**
     * 设置计时器时延单位
     * @param v 计时器时延
     */
    public void setTimes(long v){
        timer.setTickDelay(v);
    }

    /**
     * 设置计时器开始计时
     */
    public void initView() {
        timer.start();
    }

    /**
     * 停止计时器
     */
    public void stopTimer(){
        timer.pause();
    }

    /**
     * 完成整个计时过程
     */
    public void finishTimer(){
        timer.stop();
    }

    /**
     * 刷新倒计时
     */
    public void refreshCountdown(){
        long now = System.currentTimeMillis() /1000;
        long total = now + diffTime;
        // Seconds left = end time − (now in seconds + offset); for example, end 1000, now 900 and
        // offset 50 give 50, so the timer starts from 50.
        long couponEndTime = this.couponEndTime - total;
        if (couponEndTime > 0){
            setStartValue(couponEndTime);
            initView();
            ViewUtils.setVisible(this);
        }else {
            // An end time of 0 is the unset default, so the timer is only paused; a past end time
            // stops it instead. In both cases the view is hidden.
            if (this.couponEndTime == 0) {
                stopTimer();
            } else {
                finishTimer();
            }
            ViewUtils.setInvisible(this);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Recomputing on each return to visible ties the start value to the clock rather than to
        // where the paused timer stopped.
        if(VISIBLE == visibility){
            refreshCountdown();
        }else{
            stopTimer();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    public void setOnCountDownListner(CountDownTimer2.CountDownListener listner){
        timer.setListener(listner);
    }
}
