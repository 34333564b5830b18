/*
 * Process-wide singleton that fans WeChat requests and responses out to every registered
 * WxCallbackListener; subscription uses the platform Observable's registerObserver and
 * unregisterObserver.
 */
package com.ex.android.wxalipayclient.client.wx.callback;

import android.database.Observable;

import java.util.ArrayList;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果的通知器
 */
public class WxCallbackNotifier extends Observable<WxCallbackListener>
{
    private static WxCallbackNotifier instance = new WxCallbackNotifier();

    public static WxCallbackNotifier getInstance(){
        if(instance == null){
            instance = new WxCallbackNotifier();
        }
        return instance;
    }

    private WxCallbackNotifier(){
    }

    public void dispatchReq(BaseReq req){
        synchronized (mObservers){
            // Iterating a copy lets a listener unregister itself during its callback without a
            // ConcurrentModificationException; the lock on mObservers is held the whole time, so
            // callbacks run inside it.
            for(WxCallbackListener l : new ArrayList<>(mObservers)){
                l.onReq(req);
            }
        }
    }

    public void dispatchResp(BaseResp resp){
        synchronized (mObservers){
            for(WxCallbackListener l : new ArrayList<>(mObservers)){
                l.onResp(resp);
            }
        }
    }
}
