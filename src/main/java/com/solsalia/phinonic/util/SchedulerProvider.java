/*
 * Gives the main-thread and io schedulers and helpers that put work on io and results on the main
 * thread. fromCallable sets only the observing thread and background sets only the subscribing
 * thread, so each leaves the other choice to the caller. applySchedulers sets both and works
 * through compose on an Observable or a Flowable.
 */
package com.solsalia.phinonic.util;

import org.reactivestreams.Publisher;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app uses, and the usual "work on io, result on the main thread" wiring.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Delivers the result on the main thread; the caller picks where the callable runs with
     * subscribeOn, e.g. subscribeOn(io()).
     */
    public static <T> Observable<T> fromCallable(Callable<T> callable) {
        // Only observeOn is set, so without a subscribeOn the callable runs on the thread that
        // subscribes.
        return Observable.fromCallable(callable).observeOn(mainThread());
    }

    /**
     * Runs the callable on io; the caller picks where the result is delivered.
     */
    public static <T> Observable<T> background(Callable<T> callable) {
        // Only subscribeOn is set, so results reach the observer on the io thread unless the
        // caller adds observeOn.
        return Observable.fromCallable(callable).subscribeOn(io());
    }

    /**
     * For compose on an Observable or a Flowable: subscribe on io, observe on the main thread.
     */
    public static <T> Transformer<T> applySchedulers() {
        return new Transformer<>();
    }

    /**
     * One class implements both transformer interfaces, so the same instance can be passed to
     * compose on either type.
     */
    public static final class Transformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn moves the upstream work to io; observeOn then moves every emission to
            // the main thread.
            return upstream.subscribeOn(io()).observeOn(mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(io()).observeOn(mainThread());
        }
    }
}
