/*
 * Loads the market ad channel for the splash screen through LoadModel. loadAdChannel first cancels
 * work of type 2, then executes OperateApi.getMarketInfo() under the same type. The callback turns
 * both outcomes into one listener call: the AdChannelInfo from a parsed AdChannelResult, or null
 * when the result is missing or the task fails. A null listener is allowed and simply receives
 * nothing.
 */
package com.lanrito.card.page.launcher.mvp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.page.launcher.bean.AdChannelInfo;
import com.lanrito.card.page.launcher.bean.AdChannelResult;
import com.lanrito.sqkb.component.core.architecture.mvp.model.LoadModel;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class SplashActivityPresenter extends LoadModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int requestId;

    public SplashActivityPresenter() {
        requestId = 2;
    }

    public void loadAdChannel(SplashActivityViewer.AdChannelListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10872,
                new Class[]{SplashActivityViewer.AdChannelListener.class}, void.class).isSupported) {
            return;
        }
        // Uses the same type 2 as the execute call below, so it targets work of the kind this
        // method is about to start.
        cancelByType(2);
        // The callback is built with AdChannelResult.class, and onTaskResult casts its argument to
        // that type.
        execute(2, OperateApi.getMarketInfo(), 1000, new TaskCallback(AdChannelResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10875,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // A result of another type would throw ClassCastException here.
                deliverChannelInfo((AdChannelResult) o);
            }

            public void deliverChannelInfo(AdChannelResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10873,
                        new Class[]{AdChannelResult.class}, void.class).isSupported) {
                    return;
                }
                // A null result maps to null channel info instead of throwing.
                AdChannelInfo channelInfo = (result == null) ? null : result.getChannel_info();
                if (listener != null)
                    listener.onMarketAdChannelHttpTaskResult(channelInfo);
            }

            @Override
            public void onTaskFailed(int failState, String failMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(failState), failMsg}, this, changeQuickRedirect, false,
                        10874, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // Failure reports null, the same as a missing result, so callers treat null as "no
                // channel" whatever the cause.
                if (listener != null)
                    listener.onMarketAdChannelHttpTaskResult(null);
            }
        });
    }
}
