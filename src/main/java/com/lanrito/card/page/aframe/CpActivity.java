package com.lanrito.card.page.aframe;

import android.os.Handler;

import com.rentalor.activity.ExActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.StatInfoHelper;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Base activity that sends a page-view event on every start and, when enabled, one back-click
 * event per exit; both are off until the subclass turns them on.
 */
public abstract class CpActivity extends ExActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;

    private PingbackPage pingbackPage;

    private boolean backEventEnabled;
    private boolean pvEnabled;

    // Set once the back event was sent in onPause, so onDestroy does not send it again
    private boolean exitTracked;

    @Override
    public void onStart() {
        // When a patch is installed for this method, the patched version replaces the body
        // entirely, including the super call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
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
        // Only a real exit counts: a pause while the activity stays alive, such as switching apps,
        // sends nothing.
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
        clearHandler();
        // Covers destruction without a finishing pause, so the back event is sent at most once per
        // instance.
        if (backEventEnabled && !exitTracked) {
            trackBackClick();
        }
    }

    private void trackBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is sent when no base info can be built for the current page.
        StatEventInfo.BaseInfo baseInfo = StatInfoHelper.buildBaseInfo(getPingbackPage(), "");
        if (baseInfo != null) {
            StatBuilder statBuilder = StatBuilder.newClickEvent().eventName("back_click").page(PingbackPageUtil.getPageName(getPingbackPage())).baseInfo(baseInfo);
            // Subclasses may add fields before sending; the default adds nothing.
            onBackTrack(statBuilder);
            statBuilder.send();
        }
    }

    public void setBackEventEnabled(boolean backEventEnabled) {
        this.backEventEnabled = backEventEnabled;
    }

    public void onBackTrack(StatBuilder statBuilder) {
    }

    private void trackPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on every onStart, so returning from another screen sends the page view again.
        if (pvEnabled) {
            StatEventInfo.BaseInfo baseInfo = StatInfoHelper.buildBaseInfo(getPingbackPage(), "");
            if (baseInfo != null) {
                StatBuilder statBuilder = StatBuilder.newPageViewEvent().eventName("common_pv").page(PingbackPageUtil.getPageName(getPingbackPage())).baseInfo(baseInfo);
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
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
