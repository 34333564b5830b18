/*
 * Turns an RxJava Observer into two subclass hooks: the Disposable from onSubscribe goes to
 * handleSubscribe, and each item from onNext goes to handleData. Errors are only logged, through
 * the overridable logError, and completion does nothing.
 */
package com.lanrito.card.refactor.search.base.observer;

import com.ex.sdk.common.util.log.Log2;

import android.util.Log;

import com.ex.sdk.common.util.json.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSubscribe(Disposable b) {
        // When PatchProxy reports the call as supported, a patch has run in place of the body, so
        // the method returns at once; the other patched methods here follow the same pattern.
        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 20255, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        handleSubscribe(b);
    }

    @Override
    public void onNext(T data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20256, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        handleData(data);
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20257, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The error is converted to JSON only when Log2 logging is on; logError is called
        // afterwards either way.
        if (Log2.isEnabled()) {
            Log.e("S_LOG_LIST", "SearchPagerPresenterImpl onError: " + JsonUtils.toJsonString(e));
        }
        logError(e);
    }

    @Override
    public void onComplete() {
    }

    public void logError(Throwable error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 20258, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.e("S_LOG_BASE_NET_WORK", "CommonViewObserver : ", error);
        }
    }


    public abstract void handleSubscribe(Disposable disposable);

    public abstract void handleData(T data);
}
