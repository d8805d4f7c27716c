/*
 * Base for one-off network calls: a subclass supplies the stream in createObservable, and
 * subscribe wires it to the schedulers and records the subscription so that dispose can cancel
 * everything at once. By default work runs on the RxJava io scheduler and results arrive on the
 * Android main thread.
 */
package com.solsalia.phinonic.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

public abstract class BaseApiCall<T> {

    protected ApiRepository repository;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;

    /**
     * Holds every subscription made through subscribe; clear cancels them but leaves the container
     * reusable for later calls.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @SuppressWarnings("unused")
    public BaseApiCall(ApiRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.repository = repository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public BaseApiCall(ApiRepository repository) {
        this(repository, io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Leaves repository null, so subclasses built this way must not touch it in createObservable.
     */
    public BaseApiCall() {
        this(null, io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The observer must itself be Disposable so the value subscribeWith returns can be stored in
     * disposables.
     */
    protected <O extends io.reactivex.disposables.Disposable & Observer<T>> void subscribe(O observer) {
        disposables.add(createObservable()
                .compose(schedulersTransformer())
                .subscribeWith(observer));
    }

    protected abstract Observable<T> createObservable();

    public void dispose() {
        disposables.clear();
    }

    /**
     * subscribeScheduler is passed to both subscribeOn and unsubscribeOn; only observeOn gets
     * observeScheduler.
     */
    private ObservableSource applySchedulers(Observable observable) {
        return observable
                .subscribeOn(subscribeScheduler)
                .unsubscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    // exposes applySchedulers as a transformer
    public <X> ObservableTransformer<X, X> schedulersTransformer() {
        return observable -> applySchedulers(observable);
    }

}
