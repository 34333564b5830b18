/*
 * Subscribes to FlowEvent on RxBus and, on the main thread, passes FlowCounter's total count to
 * the listener's setCenterRedTip for each event flagged as first. setListener and register can be
 * called in either order, because onValue reads the listener field on every event. Events that
 * arrive while the listener is null are dropped. Each subscription is collected in the shared
 * CompositeDisposable.
 */
package com.lanrito.card.page.main.act.cart;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.bu.event.FlowEvent;
import com.lanrito.card.page.main.act.MainAct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.lanrito.card.page.main.act.MainTabManager;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;

/**
 * 监听事件并刷新中间tab红点数
 */
public class CartRefresher {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MainAct activity;
    /**
     * Filled by onSubscribed with each subscription that register creates.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private MainTabManager listener;

    public CartRefresher(MainAct activity) {
        this.activity = activity;
    }

    /**
     * Returns this, so construction, setListener and register can be chained.
     */
    public CartRefresher setListener(MainTabManager listener) {
        this.listener = listener;
        return this;
    }

    public void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // observeOn moves delivery to the main thread. Each call to register adds another
        // subscription, so two calls update the listener twice per event.
        RxBus.INSTANCE.toSubscriber(FlowEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new LifecycleAwareObserver(activity) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribed(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 11293, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                CartRefresher.this.disposables.add(disposable);
            }

            public void onValue(FlowEvent flowEvent) {
                if (PatchProxy.proxy(new Object[]{flowEvent}, this, changeQuickRedirect, false, 11294, new Class[]{FlowEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (flowEvent == null) {
                    return;
                }
                // Events not flagged first change nothing. The count is read from FlowCounter at
                // delivery time and is not carried by the event.
                if (flowEvent.isFirst() && CartRefresher.this.listener != null) {
                    CartRefresher.this.listener.setCenterRedTip(FlowCounter.getInstance().getTotalCount());
                }
            }

            @Override
            public void onValue(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11295, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bridges the untyped callback to the typed overload; the cast assumes the stream
                // carries only FlowEvent.
                onValue((FlowEvent) obj);
            }
        });
    }
}
