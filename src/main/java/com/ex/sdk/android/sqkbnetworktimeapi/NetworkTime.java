/*
 * Keeps the gap between the device clock and NTP time in a static AtomicLong. syncTime subscribes
 * to fetchNetworkTime, which tries three servers in turn and yields the first positive time, or
 * else 0. onTimeReceived passes that value to updateOffset, and onSyncFailed passes 0, which
 * clears the offset. Each method first calls PatchProxy.proxy and, when isSupported, returns that
 * result instead of running its body.
 */
package com.ex.sdk.android.sqkbnetworktimeapi;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicLong;

public class NetworkTime {

    /**
     * Null means there is no valid offset; otherwise it holds local minus server milliseconds.
     */
    private static AtomicLong timeOffset;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void updateOffset(long serverTime){
        if (PatchProxy.proxy(new Object[]{new Long(serverTime)}, null, changeQuickRedirect, true, 2105, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        // 0 is the no-answer fallback from fetchNetworkTime, so it clears the offset instead of
        // storing one.
        if(serverTime== 0){
            timeOffset = null;
        }else{
            if(null == timeOffset){
                timeOffset = new AtomicLong();
            }
            long localTime = System.currentTimeMillis();
            // Positive when the device clock runs ahead: local 1,000,500 and server 1,000,000
            // store 500.
            timeOffset.set(localTime-serverTime);
        }
    }

    @SuppressLint("CheckResult")
    public static void syncTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2106, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The callbacks arrive on the main thread because fetchNetworkTime applies observeOn
            // there.
            fetchNetworkTime()
                    .subscribeOn(Schedulers.io())
                    .subscribe(time -> {
                        onTimeReceived(time);
                    }, error -> {
                        onSyncFailed(error);
                    });
        }
    }


    private static void onTimeReceived(Long time) throws Exception {
        if (PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 2112, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        } else {
            updateOffset(time);
        }
    }

    private static void onSyncFailed(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 2111, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        } else {
            updateOffset(0L);
        }
    }

    public static Observable<Long> fetchNetworkTime(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2107, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            // concat subscribes to each source only after the previous one completes. The trailing
            // just(0L) makes firstOrError emit 0 rather than fail when no server gives a time.
            return Observable.concat(queryServer("0.cn.pool.ntp.org"), queryServer("pool.ntp.org"), queryServer("time.apple.com"), Observable.just(0L))
                    .firstOrError()
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private static Observable<Long> queryServer(final String server) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server}, null, changeQuickRedirect, true, 2108, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            // This runs on an io thread because the request blocks on a UDP socket.
            return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
                emitServerTime(server, emitter);
            })
                    .subscribeOn(Schedulers.io());
        }
    }

    private static void emitServerTime(String server, ObservableEmitter emitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{server, emitter}, null, changeQuickRedirect, true, 2110, new Class[]{String.class, ObservableEmitter.class}, Void.TYPE).isSupported) {
            return;
        } else {
            final long ntpTime = SntpClient.requestOffset(server);
            // Non-positive results, including the 0 that requestOffset returns on any exception,
            // emit nothing. This source then completes empty, and concat moves on to the next
            // server.
            if (ntpTime > 0) {
                emitter.onNext(ntpTime);
            }
            emitter.onComplete();
        }
    }

}
