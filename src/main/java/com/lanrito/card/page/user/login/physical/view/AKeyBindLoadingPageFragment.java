/*
 * Hosts the full-screen loading page shown before one-tap binding. It inflates its layout, starts
 * the wave loading view, asks AKeyBindLoginManager to check the bind switch and sends a page-view
 * pingback. The page stays open until a LoadingPageCloseEvent arrives on the EventBus, and then it
 * finishes its activity. Registration in onActivityCreated is paired with unregistration in
 * onDestroy.
 */
package com.lanrito.card.page.user.login.physical.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rentalor.statusbar.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.user.login.physical.AKeyBindLoginManager;
import com.lanrito.card.page.user.login.physical.LoadingPageCloseEvent;
import com.lanrito.card.page.user.login.physical.widget.AKeyBindLoadingView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定前 loading 页面
 */
public class AKeyBindLoadingPageFragment extends CpHttpFrameVFragment {

    /**
     * Robust patch hook; when a proxy call reports isSupported, the patched code runs in place of
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stat page rebuilt in initData from the caller's "page" argument; sendLoadingPagePingback
     * reads it.
     */
    private PingbackPage pingbackPage;
    AKeyBindLoadingView loadingView;

    /**
     * Supplies no request config, and hasData always answers false; the page's real work goes
     * through AKeyBindLoginManager instead.
     */
    @Override
    public HttpRequestConfig createRequest(Object... params) {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17339, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        setContentView(R.layout.page_a_key_bind_loading);
        // Subscribes this fragment to LoadingPageCloseEvent; the unregister in onDestroy must stay
        // paired with it, or the bus would keep the fragment subscribed after destruction.
        EventBusHelper.register(this);
        sendLoadingPagePingback();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When no "page" argument was passed, fromPage is null and is handed on as is to
        // resetFromPageWithStat.
        PingbackPage fromPage = (PingbackPage) getArgumentSerializable("page");
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(fromPage, "onetap_loading", "onetap_loading");
        showAutoBindDialog();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        configureStatusBar();
        loadingView = (AKeyBindLoadingView) findViewById(R.id.wbv_loading);
        // The wave animation starts here and runs until the view is detached from its window.
        loadingView.startLoading();
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public boolean hasData(Object data) {
        return false;
    }

    /**
     * Configure the status bar.
     */
    private void configureStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScreenUtils.getInstance().setTransparentStatusBar(getActivity());
    }

    private void showAutoBindDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AKeyBindLoginManager.getInstance().checkBindSwitch(getContext());
    }

    /**
     * Delivered on the main thread, so finishing the activity from here touches the UI on the
     * right thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingPageCloseEvent(LoadingPageCloseEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17345, new Class[]{LoadingPageCloseEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second close event that arrives while the activity is already finishing does nothing.
        if (isFinishing()) return;
        finishActivity();
    }

    /**
     * LoadingPage 页面埋点发送
     */
    private void sendLoadingPagePingback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends a common_pv page view whose base info comes from pingbackPage.
        StatBuilder.pv()
                .eventName("common_pv")
                .desc("绑定前loading页面")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .send();
    }
}
