/*
 * Observer that passes RxJava callbacks straight to subclass hooks, adding only error logging.
 * onSubscribe goes to onSubscribed and onNext to onValue. Errors are written through Log2 and then
 * to logError, and completion is ignored. Unlike LifecycleAwareObserver, it keeps no Disposable
 * and checks no activity or fragment. Every callback except onComplete first offers the call to
 * PatchProxy.
 */
package com.lanrito.card.refactor.common.rxbus;

import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that logs incoming errors before handing them to {@link #logError(Throwable)}.
 */
public abstract class LoggingObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 20050,
                new Class[]{Disposable.class}, void.class).isSupported) {
            return;
        }
        onSubscribed(d);
    }

    public abstract void onSubscribed(Disposable d);

    /**
     * Not final, so a subclass can override onNext and bypass onValue. Every value is delivered,
     * with no lifecycle check.
     */
    @Override
    public void onNext(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20051, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        onValue(value);
    }

    public abstract void onValue(T value);

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20052, new Class[]{Throwable.class},
                void.class).isSupported) {
            return;
        }
        // JSON conversion of the throwable happens only while Log2 is enabled. logError then
        // records the exception, and subclasses can override it to handle errors differently.
        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "SearchPagerPresenterImpl onError: " + JsonUtils.toJsonString(e));
        }
        logError(e);
    }

    public void logError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20053, new Class[]{Throwable.class},
                void.class).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logException(getClass().getName(), e);
        }
    }

    /**
     * Completion does nothing here, and subclasses override this to react to it.
     */
    @Override
    public void onComplete() {}
}
