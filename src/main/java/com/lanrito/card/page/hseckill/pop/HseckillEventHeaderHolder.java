/*
 * Drives the pop-up's header: a title, a subtitle and a start countdown, all looked up in the
 * given view by initView. bindEvent takes the title from the event passed in, but the subtitle and
 * countdown from detail's own event, so the two sources can differ. The countdown starts hidden
 * and is hidden and stopped whenever binding rules it out. setCountdownEndListener and setSubtitle
 * use views found in initView, so they only work after it. A subtitle set after bindEvent replaces
 * the computed one until the next bind.
 */
package com.lanrito.card.page.hseckill.pop;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.hseckill.bean.HseckillEventDetail;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;

/**
 * 报头
 */
public class HseckillEventHeaderHolder extends ViewBasedActivity {
    /**
     * Robust patch hook: when a patch claims a call, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Always shown and hidden together with countdownView.
     */
    private LinearLayout countdownContainer;
    private BindPhoneCountdownView countdownView;

    public HseckillEventHeaderHolder(Activity activity, View resource) {
        super(activity, resource);
    }

    @Override
    public void initView(View resource, Object... datas) {
        if (PatchProxy.proxy(new Object[]{resource, datas}, this, changeQuickRedirect, false, 10142, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) resource.findViewById(R.id.tvMainTitle);
        subtitleView = (TextView) resource.findViewById(R.id.tvSubTitle);
        countdownContainer = (LinearLayout) resource.findViewById(R.id.llCountdownDiv);
        countdownView = (BindPhoneCountdownView) resource.findViewById(R.id.cvCountdown);

        // 初始隐藏
        ViewUtils.setInvisible(countdownView);
        ViewUtils.setInvisible(countdownContainer);
    }

    public void setCountdownEndListener(BindPhoneCountdownView.CountdownEndListener listener){
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10143, new Class[]{BindPhoneCountdownView.CountdownEndListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // countdownView is null until initView has run, so calling this earlier throws.
        countdownView.setOnCountdownEnd(listener);
    }

    /**
     * 设置副标题，覆盖默认的显示
     */
    public void setSubtitle(String subtitle){
        if (PatchProxy.proxy(new Object[]{subtitle}, this, changeQuickRedirect, false, 10144, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The next bindEvent overwrites this text through bindSubtitle.
        subtitleView.setText(subtitle);
    }

    public void bindEvent(HseckillEvent event, HseckillEventDetail detail){
        if (PatchProxy.proxy(new Object[]{event, detail}, this, changeQuickRedirect, false, 10145, new Class[]{HseckillEvent.class, HseckillEventDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // 标题
        bindTitle(event);

        // 副标题
        bindSubtitle(detail);

        // 倒计时
        bindCountdown(detail);
    }

    private void bindTitle(HseckillEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10146, new Class[]{HseckillEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null event or an empty title leaves the title blank; otherwise "场" is appended, so a
        // title of "10:00" becomes "10:00场".
        String title = "";
        if (event != null){
            title = event.getTitle();
        }

        if (!StringUtils.isEmpty(title)){
            title = String.format("%s场", title);
        }

        titleView.setText(title);
    }

    private void bindSubtitle(HseckillEventDetail detail){
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10147, new Class[]{HseckillEventDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // This default survives for type 4, and for any type other than 2, 3 and 4 whose coupon
        // list is empty; a null detail or a null event gives an empty subtitle instead.
        String subtitle = "暂无数据";
        if (detail != null && detail.getEvent() != null){
            HseckillEvent event = detail.getEvent();
            // Type 2 is the only type that bindCountdown can show a countdown for, so its subtitle
            // is left blank.
            if (event.getType() == 2){
                subtitle = "";
            } else if (event.getType() == 3){  // 未上线
                subtitle = "未上线";
            } else if (event.getType() != 4){
                if (!ListUtils.isEmpty(detail.getCouponList())){
                    // Reached only when coupons exist; the event's snatched-out flag chooses
                    // between the sold-out text and the in-progress text.
                    if (event.isSnatchedOut()){
                        subtitle = "已抢完，下次准点来~";
                    } else {
                        subtitle = "正在开抢中";
                    }
                }
            }
        } else {
            subtitle = "";
        }

        subtitleView.setText(subtitle);
    }

    private void bindCountdown(HseckillEventDetail detail){
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10148, new Class[]{HseckillEventDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null detail and a detail without an event are treated the same way.
        HseckillEvent event = detail == null ? null : detail.getEvent();
        if (event == null){
            // 事件不存在，不显示倒计时
            countdownView.stop();
            ViewUtils.setInvisible(countdownView);
            ViewUtils.setInvisible(countdownContainer);
            return;
        }

        int type = event.getType();
        if (type != 2){
            // 类型不符，不显示倒计时
            countdownView.stop();
            ViewUtils.setInvisible(countdownView);
            ViewUtils.setInvisible(countdownContainer);
            return;
        }
        // Shown only when 0 < startCountdown < 360000 (60 * 60 * 100); for example 0, a negative
        // value or 360000 hides it.
        if (event.getStartCountdown() <= 0 || event.getStartCountdown() >= 60 * 60 * 100){
            // 不在倒计时显示范围内，不显示倒计时
            countdownView.stop();
            ViewUtils.setInvisible(countdownView);
            ViewUtils.setInvisible(countdownContainer);
            return;
        }

        // Passes the current SystemClock.elapsedRealtime, a clock not affected by wall-clock
        // changes, together with the remaining time before starting the view.
        countdownView.setelapseTime(SystemClock.elapsedRealtime());
        countdownView.setLeftTime(event.getStartCountdown());
        countdownView.start();
        ViewUtils.setVisible(countdownView);
        ViewUtils.setVisible(countdownContainer);
    }
}
