package com.lanrito.card.page.aframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.backpress.BackStackHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.rentalor.activity.ExFragmentActivity;

/**
 * Base activity of the app's screens. On top of the decor, title bar and content fragment of
 * {@link ExFragmentActivity} it adds content fragments by class name, child fragments by
 * container, the page's numbered HTTP tasks, back-press dispatch to the shown fragment, and the
 * page's pingback: a page-view event on every start and, when enabled, one back-click event per
 * exit.
 */
public abstract class CpFragmentActivity extends ExFragmentActivity {

    private boolean slideBackSupported = true;
    private final HttpRequestQueue httpTasks = new HttpRequestQueue(this::isFinishing);

    private PingbackPage currentPingbackPage;
    private boolean pageCommonPvEventEnable;
    private boolean pageBackEventEnable;
    // Set once the back event was sent in onPause, so onDestroy does not send it again
    private boolean backEventSent;
    private Handler mainHandler;

    /** Frees what the page holds; called when the activity is destroyed. */
    public void release() {
    }

    /**
     * Shows a fragment of the given class as the content; it gets the intent's extras as its
     * arguments.
     */
    public Fragment setContentFragment(String fragmentClassName) {
        Intent intent = getIntent();
        Bundle args = intent == null ? null : intent.getExtras();
        return setContentFragment(Fragment.instantiate(this, fragmentClassName, args));
    }

    public void addFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment, null);
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /** Whether the page may be closed by sliding it away (the app leaves this to the system). */
    public void setCurPageSlidebackSupport(boolean supported) {
        this.slideBackSupported = supported;
    }

    public boolean isCurPageSlidebackSupport() {
        return slideBackSupported;
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    /** Whether the page uses the transparent status bar; pages that color it themselves return false. */
    public boolean isStatusbarEnabled() {
        return true;
    }

    @Override
    public void initStatusBar() {
        if (isStatusbarEnabled()) {
            super.initStatusBar();
        }
    }

    // ------------------------------------------------------------ numbered HTTP tasks

    /**
     * Runs a request under a number; a task still running under the same number is cancelled
     * first. Returns false when there is nothing to run or the page is closing; a result that
     * comes once the page is closing is dropped.
     */
    public boolean executeHttpTask(int what, HttpRequest request, CacheCallback<?> callback) {
        return httpTasks.executeHttpTask(what, request, callback);
    }

    public boolean isHttpTaskRunning(int what) {
        return httpTasks.isRunning(what);
    }

    public void abortHttpTask(int what) {
        httpTasks.cancel(what);
    }

    // ------------------------------------------------------------ lifecycle and statistics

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
    public void onBackPressed() {
        // A shown fragment that handles back (a BackPressHandler) consumes the key first.
        if (BackStackHelper.dispatchBackFromActivity(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        httpTasks.cancelAll();
        release();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (pageBackEventEnable && isFinishing() && !backEventSent) {
            backEventSent = true;
            sendPageBackEvent();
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
