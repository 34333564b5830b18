package com.lanrito.card.refactor.common.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: posted events go to every subscriber of the event's class.
 */
public enum RxBus {
    INSTANCE;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Delivers the event to the current subscribers of its class; a null event is dropped.
     */
    public void postEvent(Object event) {
        if (event == null) {
            return;
        }
        bus.onNext(event);
    }

    /**
     * Events of the given class posted from now on.
     */
    public <T> Observable<T> toSubscriber(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public boolean hasSubscribers() {
        return bus.hasObservers();
    }
}
