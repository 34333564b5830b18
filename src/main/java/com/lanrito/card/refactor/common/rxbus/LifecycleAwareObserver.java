/*
 * Observer whose values and completion reach subclass hooks only while the owning activity or
 * fragment is not finishing. onSubscribe stores the Disposable so that onNext can cancel the
 * subscription when a value arrives after the owner began finishing. onSubscribed, onValue and
 * onDone are the hooks subclasses implement or override. Errors are logged, not rethrown. Every
 * callback first offers the call to PatchProxy and returns early when it reports the call as
 * supported.
 */
package com.lanrito.card.refactor.common.rxbus;

import android.app.Activity;

import com.rentalor.activity.ExFragment;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that stops delivering values once its activity or fragment is finishing.
 */
public abstract class LifecycleAwareObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor sets only one of activity or fragment, and the other stays null.
     */
    private Activity activity;
    private ExFragment fragment;
    private Disposable disposable;

    public LifecycleAwareObserver(Activity activity) {
        this.activity = activity;
    }

    public LifecycleAwareObserver(ExFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 20038,
                new Class[]{Disposable.class}, void.class).isSupported) {
            return;
        }
        // Kept so onNext can dispose the upstream later. It remains null if a patch handles
        // onSubscribe, and onNext then cannot dispose.
        disposable = d;
        onSubscribed(d);
    }

    public abstract void onSubscribed(Disposable d);

    public abstract void onValue(T value);

    public void onDone() {
    }

    @Override
    public final void onNext(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20039, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // A value that arrives while finishing is dropped rather than delivered. It also disposes
        // the subscription so no further values follow. The isDisposed check stops a second
        // dispose when late values keep arriving.
        if (!isFinishing()) {
            onValue(value);
        } else {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * An activity takes precedence, so only its isFinishing counts once one is set, and otherwise
     * the fragment's. Passing a null fragment to the fragment constructor leaves both owners null,
     * so every value is dropped.
     */
    private boolean isFinishing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20040, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without any owner the observer counts as finished.
        return activity == null ?
                (fragment == null || fragment.isFinishing()) : activity.isFinishing();
    }


    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20041, new Class[]{Throwable.class},
                void.class).isSupported) {
            return;
        }
        // The throwable is serialized to JSON only when Log2 is enabled, and then logError records
        // it. Errors are delivered whether or not the owner is finishing.
        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "SearchPagerPresenterImpl onError: " + JsonUtils.toJsonString(e));
        }
        logError(e);
    }


    @Override
    public final void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20042, new Class[0], void.class).isSupported) {
            return;
        }
        // Completion while finishing only skips onDone. No dispose is needed, because a completed
        // stream sends nothing more.
        if (!isFinishing()) {
            onDone();
        }
    }

    public void logError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20043, new Class[]{Throwable.class},
                void.class).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logException(getClass().getName(), e);
        }
    }
}
