/*
 * post pushes every event into one subject, and observe filters that stream by class.
 */
package com.solsalia.phinonic.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Subscribers get the events posted after they subscribe, filtered by class.
 */
public class EventBus {

    /**
     * toSerialized allows post to be called from several threads at once without breaking the
     * subject's ordering rules.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public <T> Observable<T> observe(Class<T> eventClass) {
        return bus.ofType(eventClass);
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
