/*
 * Activity base for MVP pages that reports page views and page leaves as statistics events and
 * offers a main-thread handler. onStart sends a "common_pv" event when setShouldReportPv(true) was
 * called. A "back_click" leave event goes out once per activity: from onPause if the activity is
 * finishing, otherwise from onDestroy, and finishReported stops a second send. Both events take
 * base info and session from the PingbackPage given to setPingbackPage, and subclasses can add
 * fields in onPageViewStat and onBackClickStat before sending. The handler drops messages once the
 * activity is finishing, and onDestroy clears any that are queued.
 */
package com.lanrito.sqkb.component.core.architecture.mvp.viewer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;
import com.ex.sdk.android.architecture.mvp.impl.viewer.ExMvpActivityViewer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * <p>
 * MVP框架的抽象Activity基类
 * 扩展的功能包含:
 * 1.对外提供主线程handler, 当前activity结束时不再处理相关消息
 * 2.PV及返回点击数据埋点上报
 * </p>
 *
 */
public abstract class SqkbMvpBaseActivity<PRESENTER extends Presenter, VIEWER_DATA> extends ExMvpActivityViewer<PRESENTER, VIEWER_DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when onPause sends the leave event, so onDestroy does not send it again.
     */
    private boolean finishReported;
    /**
     * Both flags default to false, so a page sends no events unless a subclass turns them on.
     */
    private boolean shouldReportPv;
    private boolean statEnabled;
    /**
     * Created on the first getHandler call; cancelMessages skips it while it is still null.
     */
    private Handler handler;

    /**
     * Source of the base info and session for both events; it stays null until setPingbackPage is
     * called.
     */
    private PingbackPage pingbackPage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23014, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // isFinishing is true during onPause when the page is being closed, for example after a
        // back press, so the leave event goes out here rather than waiting for onDestroy.
        if (statEnabled && isFinishing()) {
            finishReported = true;
            ensurePresenter();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Queued messages are removed before any leave event is sent.
        cancelMessages();
        // Covers destruction without a finishing pause. Both report paths stay off until
        // setStatEnabled(true).
        if (statEnabled && !finishReported) {
            ensurePresenter();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        attachPresenter();
    }

    public void setPingbackPage(PingbackPage mPage) {
        this.pingbackPage = mPage;
    }

    /**
     * Returns the page stored by setPingbackPage, or null if none was set.
     */
    public PingbackPage loadData() {
        return this.pingbackPage;
    }

    /**
     * 用户点击返回/或关闭页面时的页面离开数据汇报
     */
    private void ensurePresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatEventInfo.BaseInfo mBaseInfo = StatUtil.getBaseInfoForModule(loadData(), "");
        // Nothing is sent when no base info comes back for the page.
        if (mBaseInfo != null) {
            StatBuilder mStatBuilder = StatBuilder.click()
                    .eventName("back_click")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(loadData()))
                    .baseInfo(mBaseInfo);
            // The hook runs before send, so any fields a subclass adds go into this event.
            onBackClickStat(mStatBuilder);
            mStatBuilder.send();
        }
    }

    private void attachPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onStart runs again each time the activity becomes visible after being stopped, so with
        // this flag on a new page-view event goes out on every return.
        if (shouldReportPv) {
            StatEventInfo.BaseInfo mBaseInfo = StatUtil.getBaseInfoForModule(loadData(), "");
            if (mBaseInfo != null) {
                StatBuilder mStatBuilder = StatBuilder.pv()
                        .eventName("common_pv")
                        .sessionId(PingbackPageUtil.getSessionOrEmpty(loadData()))
                        .baseInfo(mBaseInfo);
                onPageViewStat(mStatBuilder);
                mStatBuilder.send();
            }
        }
    }

    public void onBackClickStat(StatBuilder mStatBuilder) {
    }



    public void onPageViewStat(StatBuilder mStatBuilder) {
    }


    public void setShouldReportPv(boolean shouldReportPv) {
        this.shouldReportPv = shouldReportPv;
    }

    public void setStatEnabled(boolean statEnabled) {
        this.statEnabled = statEnabled;
    }

    @Override
    public Handler getHandler() {
        PatchProxyResult mObj = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23020, new Class[0], Handler.class);
        if (mObj.isSupported) {
            return (Handler) mObj.result;
        }
        if (handler == null) {
            // Bound to the main looper, whatever thread first calls getHandler.
            handler = new Handler(Looper.getMainLooper()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handleMessage(Message message) {
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 23028, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A message that arrives after finishing has started is dropped and never
                    // reaches handleMessage2.
                    if (!SqkbMvpBaseActivity.this.isFinishing()) {
                        SqkbMvpBaseActivity.this.handleMessage2(message);
                    }
                }
            };
        }
        return handler;
    }

    @Override
    public void cancelMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleMessage2(Message msg) {
    }

}
