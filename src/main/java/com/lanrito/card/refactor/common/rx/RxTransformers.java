/*
 * Provides reusable ObservableTransformers for use with compose. One subscribes on io threads and
 * delivers on the Android main thread. The other ends a FetchTask stream with a
 * RemoteFetchErrorException when an item does not arrive in time.
 */
package com.lanrito.card.refactor.common.rx;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTransformers{

    /**
     * 在 io 线程订阅，在主线程观察
     */
    private static ObservableSource subscribeIoMain(Observable upstream){
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 切换到 io 线程订阅、主线程观察的转换器
     */
    public static <T>ObservableTransformer<T,T> ioMainTransformer(){
        return upstream -> subscribeIoMain(upstream);
    }


    /**
     * 超时后以 RemoteFetchErrorException 结束
     */
    private static ObservableSource withTimeout(long timeOutThreshold , TimeUnit unit ,
                                                Class restDataClass,
                                                Observable upstream){
        // The timeout covers the wait for the first item and each gap between items; when it
        // expires, upstream is disposed and the error carries the class hashCode as its id and
        // code -5.
        return upstream.timeout(timeOutThreshold , unit ,
                Observable.error(new RemoteFetchErrorException(restDataClass.hashCode(),
                        restDataClass.getName(), -5, "Time Out By Develop")));
    }

    /**
     * 将超时抽象成一个转换器
     */
    public static ObservableTransformer<FetchTask, FetchTask> timeoutTransformer(long timeOutThreshold ,
                                                                                 TimeUnit unit ,
                                                                                 Class<? extends FetchTask>
                                                                                         restDataClass){
        // Example: timeoutTransformer(3, SECONDS, X.class) fails a stream that stays silent for 3
        // seconds with code -5 and X's class name.
        return upstream -> withTimeout(timeOutThreshold ,unit ,restDataClass ,upstream);
    }

}
