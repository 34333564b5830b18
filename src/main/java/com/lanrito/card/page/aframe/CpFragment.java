package com.lanrito.card.page.aframe;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.activity.ExFragment;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Base fragment of the app's screens: on top of {@link ExFragment} it keeps the page's pingback,
 * sends a page-view event each time the page is shown to the user and, when enabled, one
 * back-click event when its activity closes.
 */
public abstract class CpFragment extends ExFragment {

    private PingbackPage currentPingbackPage;
    private boolean pageCommonPvEventEnable;
    private boolean pageBackEventEnable;
    private boolean backEventSent;
    private Handler mainHandler;

    /**
     * Called by the base fragment whenever the page becomes shown to, or hidden from, the user.
     */
    public void onSupportShowToUserChanged(boolean isShow, int parentWindowId) {
        super.onSupportShowToUserChanged(isShow, parentWindowId);
        if (isShow && pageCommonPvEventEnable) {
            sendPageCommonPvEvent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        if (pageBackEventEnable && !backEventSent && activity != null && activity.isFinishing()) {
            backEventSent = true;
            sendPageBackEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    private void sendPageCommonPvEvent() {
        StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfo(currentPingbackPage);
        if (baseInfo == null) {
            return;
        }
        StatBuilder builder = StatBuilder.pv()
                .eventName("common_pv")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(currentPingbackPage))
                .baseInfo(baseInfo);
        // Subclasses may add fields before sending; the default adds nothing.
        onPageCommonPvEventPostPre(builder);
        builder.send();
    }

    private void sendPageBackEvent() {
        StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfo(currentPingbackPage);
        if (baseInfo == null) {
            return;
        }
        StatBuilder builder = StatBuilder.click()
                .eventName("back_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(currentPingbackPage))
                .baseInfo(baseInfo);
        onPageBackEventPostPre(builder);
        builder.send();
    }

    public void onPageCommonPvEventPostPre(StatBuilder builder) {
    }

    public void onPageBackEventPostPre(StatBuilder builder) {
    }

    public void setCurrentPingbackPage(PingbackPage pingbackPage) {
        this.currentPingbackPage = pingbackPage;
    }

    public PingbackPage getCurrentPingbackPage() {
        return currentPingbackPage;
    }

    public void setPageCommonPvEventEnable(boolean enable) {
        this.pageCommonPvEventEnable = enable;
    }

    public void setPageBackEventEnable(boolean enable) {
        this.pageBackEventEnable = enable;
    }

    /**
     * Handler on the main looper whose pending posts are dropped when the page is destroyed.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
