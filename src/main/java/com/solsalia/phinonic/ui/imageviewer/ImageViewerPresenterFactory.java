package com.solsalia.phinonic.ui.imageviewer;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new ImageViewerViewModel from the context provider on each get().
 */
public final class ImageViewerPresenterFactory implements Factory<ImageViewerViewModel> {
    private final Provider<Context> contextProvider;

    public ImageViewerPresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageViewerViewModel get() {
        return new ImageViewerViewModel(contextProvider.get());
    }

    public static ImageViewerPresenterFactory create(Provider<Context> contextProvider) {
        return new ImageViewerPresenterFactory(contextProvider);
    }
}
