package com.lanrito.card.page.aframe;

import android.os.Handler;
import android.os.Looper;

import com.rentalor.activity.ExFragmentActivity;
import com.lanrito.sqkb.component.core.backpress.BackStackHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Base activity of the app's fragment-hosting screens: on top of the title bar and content
 * fragment of {@link ExFragmentActivity} it keeps the page's pingback, sends a page-view event on
 * every start and, when enabled, one back-click event per exit.
 */
public abstract class CpFragmentActivity extends ExFragmentActivity {

    private PingbackPage currentPingbackPage;
    private boolean pageCommonPvEventEnable;
    private boolean pageBackEventEnable;
    // Set once the back event was sent in onPause, so onDestroy does not send it again
    private boolean backEventSent;
    private Handler mainHandler;

    @Override
    public void onStart() {
        super.onStart();
        if (pageCommonPvEventEnable) {
            sendPageCommonPvEvent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a real exit counts: a pause while the activity stays alive sends nothing.
        if (pageBackEventEnable && isFinishing() && !backEventSent) {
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
        if (pageBackEventEnable && !backEventSent) {
            backEventSent = true;
            sendPageBackEvent();
        }
    }

    @Override
    public void onBackPressed() {
        // A shown fragment that handles back (a BackPressHandler) consumes the key first.
        if (BackStackHelper.dispatchBackFromActivity(this)) {
            return;
        }
        super.onBackPressed();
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
