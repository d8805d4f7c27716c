/*
 * A Dagger factory for ZoomImageViewModel: create() always returns one shared factory, while get()
 * and newInstance() build a new view model on each call.
 */
package com.solsalia.phinonic.ui.zoomimage;

import dagger.internal.Factory;

public final class ZoomImageViewModelFactory implements Factory {

    private static final ZoomImageViewModelFactory INSTANCE = new ZoomImageViewModelFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public ZoomImageViewModel newInstance() {
        return new ZoomImageViewModel();
    }

    public static ZoomImageViewModelFactory create() {
        return INSTANCE;
    }
}
