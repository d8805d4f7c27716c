package com.solsalia.phinonic.network;

import io.b.i;
import io.b.j;
import io.b.k;
import io.b.l;
import io.b.m;

/**
 * Base for one request: subclasses build the stream in createObservable, and subscribe hands its
 * results to an observer, keeping the subscription in disposables.
 */
public abstract class BaseApiCall<T> {

    protected ApiRepository repository;
    private m subscribeScheduler;
    private m observeScheduler;

    io.b.b.a_2 disposables = new io.b.b.a_2();

    @SuppressWarnings("unused")
    public BaseApiCall(ApiRepository repository, m subscribeScheduler, m observeScheduler) {
        this.repository = repository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public BaseApiCall(ApiRepository repository) {
        this(repository, io.b.h.a_2.b(), io.b.a.b.a_2.a());
    }

    /**
     * Leaves repository null, so subclasses built this way must not read it.
     */
    public BaseApiCall() {
        this(null, io.b.h.a_2.b(), io.b.a.b.a_2.a());
    }

    protected <O extends io.b.b.b_2 & l<T>> void subscribe(O observer) {
        disposables.a(createObservable()
                .a(schedulersTransformer())
                .c(observer));
    }

    protected abstract i<T> createObservable();

    public void dispose() {
        disposables.c();
    }

    /**
     * subscribeScheduler is passed to both b and c; only a gets observeScheduler.
     */
    private j applySchedulers(i observable) {
        return observable
                .b(subscribeScheduler)
                .c(subscribeScheduler)
                .a(observeScheduler);
    }

    // exposes applySchedulers as a transformer
    public <X> k<X, X> schedulersTransformer() {
        return observable -> applySchedulers(observable);
    }

}
