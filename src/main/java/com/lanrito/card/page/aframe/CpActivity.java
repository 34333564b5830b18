/*
 * Base activity that sends two statistics events for a page: a page-view event on each start while
 * pv tracking is on, and a back-click event once when the activity finishes while back tracking is
 * on. Both events are built from the base info that StatUtil derives from the page set with
 * setPingbackPage, and subclasses can add to each builder through onTrackPageView and onBackTrack
 * before it is sent. onCreate reads the intent, checks privacy and can make the status bar
 * translucent, while initPage later runs the view hooks in a fixed order. onStart, onPause,
 * onDestroy and the helpers that track or clear first ask the Robust PatchProxy whether a patch
 * takes the call, and return at once if it does.
 */
package com.lanrito.card.page.aframe;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.rentalor.activity.ExFragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public abstract class CpActivity extends ExFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pending work on this handler is dropped by clearHandler in onDestroy; while it is null,
     * clearHandler does nothing.
     */
    private Handler handler;

    private PingbackPage pingbackPage;

    /**
     * Both flags start false, so a page sends no events until a subclass turns them on, for
     * example in onCreate before onStart runs.
     */
    private boolean backEventEnabled;
    private boolean pvEnabled;

    // Set once the back event was sent in onPause, so onDestroy does not send it again
    private boolean exitTracked;

    @Override
    public void onStart() {
        // A patch that takes the call replaces the whole method, including the super call and the
        // page view.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Runs after super.onStart on each start, so a page that comes back from the background
        // sends another page view.
        trackPageView();
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public PingbackPage getPingbackPage() {
        return this.pingbackPage;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // isFinishing is true only when the activity is leaving for good, so a pause for another
        // app or the home screen sends nothing.
        if (backEventEnabled && isFinishing()) {
            exitTracked = true;
            trackBackClick();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Queued handler work is dropped before the back check, so no pending callback runs
        // against a destroyed page.
        clearHandler();
        // Covers a finish without a finishing pause, so the back event is sent at most once per
        // instance; a destroy for recreation, such as a rotation, sends nothing.
        if (backEventEnabled && !exitTracked && isFinishing()) {
            trackBackClick();
        }
    }

    private void trackBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty module name is passed; when no base info comes back, the event is skipped and
        // onBackTrack is not called.
        StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfoForModule(getPingbackPage(), "");
        if (baseInfo != null) {
            StatBuilder statBuilder = StatBuilder.click().eventName("back_click").baseInfo(baseInfo);
            // The builder is sent right after this hook returns, so a subclass must add its fields
            // here, not later.
            onBackTrack(statBuilder);
            statBuilder.send();
        }
    }

    public void setBackEventEnabled(boolean backEventEnabled) {
        this.backEventEnabled = backEventEnabled;
    }

    /**
     * Empty by default; called only when base info exists, just before the back event is sent.
     */
    public void onBackTrack(StatBuilder statBuilder) {
    }

    private void trackPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read at each start, so setPvEnabled takes effect from the next onStart, not at once.
        if (pvEnabled) {
            StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfoForModule(getPingbackPage(), "");
            if (baseInfo != null) {
                StatBuilder statBuilder = StatBuilder.pv().eventName("common_pv").baseInfo(baseInfo);
                onTrackPageView(statBuilder);
                statBuilder.send();
            }
        }
    }

    public void setPvEnabled(boolean pvEnabled) {
        this.pvEnabled = pvEnabled;
    }

    public void onTrackPageView(StatBuilder statBuilder) {
    }

    public void clearHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            // A null token removes every pending callback and message on the handler, not just
            // those posted with one token.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // ------------------------------------------------------------ page set-up hooks

    private boolean swipeBackEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page reads its intent before any view exists, then checks the privacy state.
        initPageFromIntent();
        checkPrivacyDialog();
        // Asked once at create time, so changing what it returns later has no effect;
        // setStatusBarTranslucent can still switch the flag afterwards.
        if (isTranslucentStatusBar()) {
            setStatusBarTranslucent(true);
        }
    }

    /**
     * Runs once the content view is set (ExFragmentActivity calls it from setContentView), with
     * the view hooks in order: initData, initTitle, initTitleView, initView, initViews,
     * initContentView.
     */
    @Override
    public void initPage() {
        initData();
        initTitle();
        initTitleView();
        initView();
        initViews();
        initContentView();
    }

    /**
     * Empty hooks; a subclass overrides only the ones it needs, and the call order comes from
     * onCreate and initPage.
     */
    public void initPageFromIntent() {
    }

    public void checkPrivacyDialog() {
    }

    public void initData() {
    }

    public void initTitle() {
    }

    public void initTitleView() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initContentView() {
    }

    public boolean isTranslucentStatusBar() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        this.swipeBackEnabled = enabled;
    }

    /** Lets the page draw under a transparent status bar. */
    public void setStatusBarTranslucent(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Dark status bar icons, for light pages (Android 6 and later). */
    public void setStatusBarDarkFont(boolean darkFont) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older versions leave the
        // icons unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        // Starts from the current flags and flips only the light bit, so other system UI flags on
        // the decor view stay set.
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** The name the page is known by in popups and statistics: its class name. */
    public String getPageName() {
        // The simple name of the runtime class, so each subclass reports its own name, for example
        // a subclass HomeActivity gives "HomeActivity".
        return getClass().getSimpleName();
    }
}
