package com.lanrito.card.page.sns;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the WeChat requests and responses that reach the entry activity to every registered
 * listener, in the order they registered.
 */
public class WXManagerHandler {

    private static WXManagerHandler instance;

    private final List<WXEventListner> listeners = new CopyOnWriteArrayList<>();

    private WXManagerHandler() {
    }

    public static synchronized WXManagerHandler getInstance() {
        if (instance == null) {
            instance = new WXManagerHandler();
        }
        return instance;
    }

    /** Drops the handler and all its listeners, e.g. when the app releases its resources. */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance.listeners.clear();
            instance = null;
        }
    }

    public void register(WXEventListner listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(WXEventListner listener) {
        listeners.remove(listener);
    }

    public void onReq(BaseReq req) {
        for (WXEventListner listener : listeners) {
            listener.onReq(req);
        }
    }

    public void onResp(BaseResp resp) {
        for (WXEventListner listener : listeners) {
            listener.onResp(resp);
        }
    }
}
