package com.lanrito.card.page.aframe;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.callback.CacheCallback;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.rentalor.activity.ExFragment;

/**
 * Base fragment of the app's screens. On top of the decor, title bar and shown-to-user state of
 * {@link ExFragment} it adds the status-bar and finish hooks after the page is built, a child
 * content fragment, the page's numbered HTTP tasks, and the page's pingback: a page-view event
 * each time the page is shown to the user and, when enabled, one back-click event when its
 * activity closes.
 */
public abstract class CpFragment extends ExFragment {

    private final HttpRequestQueue httpTasks = new HttpRequestQueue(this::isFinishing);

    private PingbackPage currentPingbackPage;
    private boolean pageCommonPvEventEnable;
    private boolean pageBackEventEnable;
    private boolean backEventSent;
    private Handler mainHandler;
    private boolean statusBarDarkFont = true;

    /**
     * Runs the page hooks of the base, then {@link #initStatusBar()} and
     * {@link #onInitCallbackFinish()}.
     */
    @Override
    public void initPage() {
        super.initPage();
        initStatusBar();
        onInitCallbackFinish();
    }

    /** Status bar set-up after the page is built; none by default. */
    public void initStatusBar() {
    }

    /** Called last, once the page is built. */
    public void onInitCallbackFinish() {
    }

    /** Whether the page draws under the status bar itself; by default it does not. */
    public boolean isStatusbarEnabled() {
        return false;
    }

    /** Dark status bar icons while this page is shown (a light page); on by default. */
    public void setIsDrakFont(boolean darkFont) {
        this.statusBarDarkFont = darkFont;
        if (isSupportShowToUser()) {
            applyStatusBarFont();
        }
    }

    public boolean isStatusBarDrakFont() {
        return statusBarDarkFont;
    }

    private void applyStatusBarFont() {
        FragmentActivity activity = getActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isStatusBarDrakFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Whether this page is the selected one of its view pager. */
    public boolean isSupportPageSelected() {
        return getUserVisibleHint();
    }

    public boolean getArgumentBoolean(String key) {
        return getArgumentBoolean(key, false);
    }

    /**
     * The page became shown to, or hidden from, the user: a shown page sends its page view, then
     * {@link #onSupportShowToUserChangedAfter} runs.
     */
    @Override
    public void onSupportShowToUserChanged(boolean isShow, int type) {
        super.onSupportShowToUserChanged(isShow, type);
        if (isShow) {
            applyStatusBarFont();
        }
        if (isShow && pageCommonPvEventEnable) {
            sendPageCommonPvEvent();
        }
        onSupportShowToUserChangedAfter(isShow, type);
    }

    /** Called right after {@link #onSupportShowToUserChanged}. */
    public void onSupportShowToUserChangedAfter(boolean isShow, int type) {
    }

    /** The selected page of the view pager settled. */
    public void onPageSelectedScrollIdle() {
    }

    /** Scrolls the page content back to its top; pages with a list override it. */
    public void scrollTop() {
    }

    /** Shows a child fragment as the page content, in place of the one shown before. */
    public void resetContentFragment(Fragment fragment) {
        FrameLayout content = getContentFrameView();
        if (fragment == null || content == null || isFinishing()) {
            return;
        }
        if (content.getId() == View.NO_ID) {
            content.setId(R.id.ex_decor_view_fragment_container_fra);
        }
        getChildFragmentManager().beginTransaction().replace(content.getId(), fragment).commitAllowingStateLoss();
    }

    /**
     * Removes the child fragment that resetContentFragment put in the content (a web page shown in
     * place of the native content), so the page's own views show again.
     */
    public void removeWebFragment() {
        FrameLayout content = getContentFrameView();
        if (content == null || content.getId() == View.NO_ID || !isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(content.getId());
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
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
        httpTasks.cancelAll();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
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

    // ------------------------------------------------------------ statistics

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
