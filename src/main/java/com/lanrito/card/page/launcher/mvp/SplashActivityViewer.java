/*
 * Runs the splash screen. onCreate inflates a fully transparent root, wires a SplashAdvertView to
 * this activity as its listener, and asks the SplashPresenter to build its refresh parameters.
 * scheduleJump, checkAdvertReady and forwardWithAdvert are public steps that this class never
 * calls itself. forwardWithAdvert chooses one of three outcomes: count down an own advert, hand a
 * third-party advert to the presenter, or leave at once. Every leaving path here ends in
 * finishWithAdvertFlow, which applies configuration, starts CardLauncherFragment and finishes;
 * advert checks, views, clicks and skips are reported through StatBuilder with the shared
 * pingbackPage.
 */
package com.lanrito.card.page.launcher.mvp;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;
import com.ex.sdk.android.susliks.core.SusliksConfig;
import com.ex.sdk.android.susliks.core.SusliksManager;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.abtest.ABTestManager;
import com.lanrito.card.abtest.ABTestMethodMapper;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.advert.AdvertManager;
import com.lanrito.card.mgr.advert.bean.Advert;
import com.lanrito.card.mgr.advert.bean.ThirdAdvert;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.launcher.SplashAdBrowserActivity;
import com.lanrito.card.page.launcher.advert.AdvertShowCounter;
import com.lanrito.card.page.launcher.bean.AdChannelInfo;
import com.lanrito.card.page.launcher.card.CardLauncherFragment;
import com.lanrito.card.page.launcher.splash.SplashAdvertView;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.timing.PageTimer;
import com.lanrito.sqkb.component.core.architecture.mvp.viewer.activity.SqkbMvpSimpleActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

public class SplashActivityViewer extends SqkbMvpSimpleActivity implements SplashAdvertView.AdvertListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SplashAdvertView advertView;
    private ImageView channelImage;
    /**
     * Set only when an own advert's countdown starts and never reset, so later forwardWithAdvert
     * calls on this instance return at once.
     */
    private boolean advertHandled;
    /**
     * Assigned in ensurePresenter. It is used as base info for every report here, and a copy of it
     * is handed to the next page.
     */
    private PingbackPage pingbackPage;
    /**
     * Starts at alpha 0 and becomes visible only when onAdvertPicLoaded fades it in.
     */
    private View rootView;

    @Override
    public Presenter initLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10869, new Class[0],
                Presenter.class);
        if (result.isSupported) {
            return (Presenter) result.result;
        }
        // ensurePresenter also assigns pingbackPage, so code that reads pingbackPage depends on
        // this having run first.
        return ensurePresenter();
    }

    @Override
    public boolean isStatusbarEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10839,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        setSlideBackEnabled(false);
        super.onCreate(savedInstanceState);
        // Stops the splash_time page timer as soon as this activity is created.
        PageTimer.endPage("splash_time");
        rootView = LayoutInflater.from(this).inflate(R.layout.page_launcher_splash_fra_pig, null);
        // The page stays invisible until an advert picture loads. If none loads, it is never shown
        // before finish.
        rootView.setAlpha(0.0f);
        setContentView(rootView);
        // Must come after setContentView, because onPageTurnStart looks up ivChannel and
        // flAdvertDiv with findViewById.
        onPageTurnStart();
        onRefreshStart();
        AppStateFlags.setStateI(true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10840, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        ((SplashPresenter) getPageContainer()).cancelModel();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10841, new Class[0], void.class).isSupported) {
            return;
        }
        super.finish();
        // Replaces the default exit transition with the alpha_in/alpha_out fade. It is applied
        // right after finish, the usual place for overridePendingTransition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public SplashPresenter ensurePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10842, new Class[0],
                SplashPresenter.class);
        if (result.isSupported) {
            return (SplashPresenter) result.result;
        }
        // Builds a new "launcher" page on each call and overwrites the field, so the page used in
        // reports is the one from the latest call.
        pingbackPage = PingbackPageUtil.createSimplePage("launcher");
        return new SplashPresenter(this, pingbackPage);
    }

    @Override
    public void initStatusbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10843, new Class[0], void.class).isSupported) {
            return;
        }
        ScreenUtils.getInstance().setTransparentStatusBar(this);
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    private void onPageTurnStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10844, new Class[0], void.class).isSupported) {
            return;
        }
        channelImage = (ImageView) findViewById(R.id.ivChannel);
        advertView = new SplashAdvertView(this, findViewById(R.id.flAdvertDiv));
        advertView.setAdvertListener(this);
        setPingbackPage(pingbackPage);
        // The value set on the line above is whatever pingbackPage holds at this point, which may
        // be null if ensurePresenter has not run yet.
        setShouldReportPv(true);
    }

    @Override
    public void onPageViewStat(StatBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 10845,
                new Class[]{StatBuilder.class}, void.class).isSupported) {
            return;
        }
        // Reports first_launcher as 1 or 0, taken from the presenter's isFirstLaunch.
        builder.putExtend("first_launcher", Integer.valueOf(((SplashPresenter) getPageContainer()).isFirstLaunch() ? 1 : 0));
    }

    /**
     * 开始刷新
     */
    private void onRefreshStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10846, new Class[0], void.class).isSupported) {
            return;
        }
        ((SplashPresenter) getPageContainer()).buildRefreshParam();
    }

    @Override
    public void handleMessage2(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10847, new Class[]{Message.class},
                void.class).isSupported) {
            return;
        }
        // what == 1 is the jump message posted by scheduleJump. When it fires, the presenter gets
        // handleAdResult(false, -1).
        if (msg.what == 1) {
            ((SplashPresenter) getPageContainer()).handleAdResult(false, -1);
        }
    }

    public void scheduleJump(int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 10848,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // duration is in milliseconds. For example, 3000 makes handleMessage2 run about 3 s later
        // unless cancelScheduledJump removes the message first.
        getHandler().sendEmptyMessageDelayed(1, duration);
    }

    public void cancelScheduledJump() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10849, new Class[0], void.class).isSupported) {
            return;
        }
        // Removes every pending message with what == 1, so a cancelled jump never reaches
        // handleAdResult.
        getHandler().removeMessages(1);
    }

    public boolean checkAdvertReady(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10850,
                new Class[]{Advert.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Readiness is whatever SplashAdvertView.showAdvert returns for this advert.
        return advertView.showAdvert(advert);
    }

    /**
     * 广告图片加载完成
     *
     * @param advert 广告实例
     */
    @Override
    public void onAdvertPicLoaded(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10851, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        // Callbacks that arrive after finish has started are ignored, so nothing is reported and
        // the page is not faded in.
        if (isFinishing()) {
            return;
        }
        // Full-screen adverts hide the channel image; other adverts show it.
        if (advert.isFullScreen()) {
            ViewUtils.setGone(channelImage);
        } else {
            ViewUtils.setVisible(channelImage);
        }
        // Fades the page from 0 to 1 over 365 ms.
        rootView.animate().alpha(1.0f).setDuration(365).start();
        CpApp.getAppState().setSplashAdvertShowing(true);
        // Counting and the ad_view report happen each time this callback passes the guard.
        AdvertShowCounter.getInstance().onAdvertShow(this, advert);
        reportAdView(advert);
    }

    @Override
    public void onAdvertShown(Advert advert) {
    }

    /**
     * 广告倒计时结束
     *
     * @param advert 广告实例
     */
    @Override
    public void onCountdownFinished(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10852, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        finishWithAdvertFlow();
    }

    /**
     * 广告被点击
     *
     * @param advert 广告实例
     * @return 是否需要打开落地页
     */
    @Override
    public boolean onAdvertClick(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10853,
                new Class[]{Advert.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A finishing activity returns false with no click report and no landing page.
        if (isFinishing()) {
            return false;
        }
        // Sent before the URL check, so a non-null advert without a URL still counts as a click
        // but opens nothing.
        reportAdClick(advert);
        if (advert == null || StringUtils.isEmpty(advert.getUrl())) {
            return false;
        }
        // The page has already been finished and opened here, and true is returned to the advert
        // view.
        onAdvertAccepted(advert);
        return true;
    }

    /**
     * 处理广告跳过
     *
     * @param ad 广告实例
     */
    @Override
    public boolean onSkipClick(Advert ad) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 10854,
                new Class[]{Advert.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Still returns true while finishing, but sends no skip report.
        if (isFinishing()) {
            return true;
        }
        reportAdSkipClick(ad);
        finishWithAdvertFlow();
        return true;
    }

    /**
     * 广告已经被提前跳过
     *
     * @param advert 广告实例
     */
    @Override
    public boolean onSkipTriggered(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10855,
                new Class[]{Advert.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isFinishing()) {
            return true;
        }
        finishWithAdvertFlow();
        return true;
    }

    public void forwardWithAdvert(int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 10857,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Stops a second call from restarting the countdown once an own advert is running.
        if (advertHandled) {
            return;
        }

        Advert advert = advertView.getAdvert();
        ThirdAdvert thirdAdvert = advertView.getThirdAdvert();
        if (Log2.isEnabled()) {
            Log2.logInfo(getPageName(), "advert handleForwardWithAdvertMessage is prepared = " + advertView.hasAdvert());
        }

        // An own advert takes precedence. A third-party advert is only considered when advert is
        // null and its ad id is non-empty.
        if (advert != null) {
            if (advertView.hasAdvert()) {
                // Only a countdown that actually starts keeps the page open. A false return falls
                // through to leaving, the same as having no advert.
                if (advertView.startCountdown()) {
                    CpApp.getAppState().setSplashAdvertShowing(true);
                    advertHandled = true;
                } else {
                    finishWithAdvertFlow();
                    CpApp.getAppState().setSplashAdvertShowing(false);
                }
            } else {
                finishWithAdvertFlow();
                CpApp.getAppState().setSplashAdvertShowing(false);
            }
        } else if (thirdAdvert != null && !StringUtils.isEmpty(thirdAdvert.getAd_id())) {
            if (advertView.hasThirdAdvert()) {
                // This is the one branch that stays on the page without a countdown: the presenter
                // is told to show the third-party ad.
                CpApp.getAppState().setSplashAdvertShowing(true);
                ((SplashPresenter) getPageContainer()).setShouldShowAd(true);
            } else {
                finishWithAdvertFlow();
                CpApp.getAppState().setSplashAdvertShowing(false);
            }
        } else {
            CpApp.getAppState().setSplashAdvertShowing(false);
            finishWithAdvertFlow();
        }
        // Runs after every branch, including the leaving ones. valid is 1 when AdvertManager
        // judges the advert valid, else 0, and advert may be null here.
        reportAdCheck(advert, AdvertManager.getInstance().isAdvertValid(this, advert) ? 1 : 0, duration);
    }

    public void onAdvertAccepted(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10859, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        finishWithAdvert(advert);
    }

    public void finishWithAdvert(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10860, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        // The next page is started before the landing page is opened. A null advert or empty URL
        // still finishes the flow but opens nothing.
        finishWithAdvertFlow();
        openAdvertPage(advert);
    }

    private void openAdvertPage(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10861, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        if (advert == null || StringUtils.isEmpty(advert.getUrl())) {
            return;
        }

        // Share adverts open in SplashAdBrowserActivity. All others go through UrlRouter with a
        // pingback built from this page.
        if (advert.isShare()) {
            SplashAdBrowserActivity.start(this, advert.getUrl(), pingbackPage);
        } else {
            UrlRouter.routeUrl(PingbackBuilder.create(this, advert.getUrl(), pingbackPage));
        }
    }

    /**
     * 广告结束
     */
    public void finishWithAdvertFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10862, new Class[0], void.class).isSupported) {
            return;
        }
        if (MainAct.hasInstance()) {
            // 首页已存在时，标记剪贴板监听为工作状态
            ClipboardMonitor.getInstance().setWorking(true);
        }
        // Rebuilds the SusliksManager config from the AB test mapper each time the flow ends:
        // realtime monitoring and upload-newest-first come from two separate mapper flags.
        SusliksManager.setConfig(new SusliksConfig().setRealtimeMonitorEnabled(ABTestManager.getInstance().getMethodMapper().isRealtimeMonitorEnabled()).setUploadNewestFirst(ABTestManager.getInstance().getMethodMapper().isUploadDescMode()));
        ScreenUtils.getInstance().setStatusBarColor(this, CpApp.getOnlineConfig().getStatusBarColor());
        // Passes a copy made by PingbackPageUtil.copyPage rather than the field itself.
        CardLauncherFragment.start(this, PingbackPageUtil.copyPage(pingbackPage));
        // Comes last, after the next page and the status bar colour have been set.
        finish();
    }


    public void reportAdCheck(Advert advert, int valid, int duration) {
        if (PatchProxy.proxy(new Object[]{advert, new Integer(valid), new Integer(duration)}, this, changeQuickRedirect,
                false, 10863, new Class[]{Advert.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // A monitor event that carries the check parameters plus the caller's duration and the
        // current network type.
        StatBuilder.monitor()
                .eventName("ad_check")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .extend(buildCheckParams(advert, valid))
                .putExtend("duration", Integer.valueOf(duration))
                .putExtend("net", NetworkUtils.getNetworkType(this))
                .send();
    }

    private HashMap<String, Object> buildCheckParams(Advert advert, int valid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert, new Integer(valid)}, this, changeQuickRedirect,
                false, 10864, new Class[]{Advert.class, int.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, Object>) result.result;
        }
        HashMap<String, Object> params = new HashMap<>();
        // With a null advert, only first_launcher is sent.
        if (advert != null) {
            params.put("id", advert.getId());
            params.put("url", advert.getUrl());
            params.put("valid", valid);
            params.put("cache", advert.isLocalCache() ? 1 : 0);
        }
        params.put("first_launcher", ((SplashPresenter) getPageContainer()).isFirstLaunch() ? 1 : 0);
        return params;
    }

    private void reportAdView(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10865, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        if (advert == null) {
            return;
        }
        StatBuilder.view()
                .eventName("ad_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "ad"))
                .objectInfo(buildAdParams(advert))
                .send();
        // Only the view event is flushed at once; click and skip events are just sent.
        StatBuilder.flush();
    }

    private void reportAdClick(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10866, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        if (advert == null) {
            return;
        }
        StatBuilder.click()
                .eventName("ad_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "ad"))
                .objectInfo(buildAdParams(advert))
                .send();
    }

    private void reportAdSkipClick(Advert advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10867, new Class[]{Advert.class},
                void.class).isSupported) {
            return;
        }
        if (advert == null) {
            return;
        }
        StatBuilder.click()
                .eventName("ad_skip_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "ad"))
                .objectInfo(buildAdParams(advert))
                .send();
    }

    /**
     * Dereferences advert without a null check. Every caller here returns early on null before
     * calling it.
     */
    private HashMap<String, Object> buildAdParams(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10868,
                new Class[]{Advert.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, Object>) result.result;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", advert.getId());
        params.put("url", advert.getUrl());
        params.put("start_time", advert.getStartTime());
        params.put("end_time", advert.getEndTime());
        params.put("times", advert.getPop_times());
        params.put("skip", advert.isCanSkip() ? 1 : 0);
        return params;
    }

    /**
     * Receives the market ad channel from SplashActivityPresenter.loadAdChannel, or null when
     * loading fails or the result is empty.
     */
    public interface AdChannelListener {
        void onMarketAdChannelHttpTaskResult(AdChannelInfo adChannelInfo);
    }
}
