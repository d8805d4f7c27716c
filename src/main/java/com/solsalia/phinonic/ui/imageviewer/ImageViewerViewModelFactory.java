/*
 * Injection factory for ImageViewerViewModel: the static create() only stores the context
 * provider, and every get() resolves it and builds a separate view model.
 */
package com.solsalia.phinonic.ui.imageviewer;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new ImageViewerViewModel from the context provider on each get().
 */
public final class ImageViewerViewModelFactory implements Factory<ImageViewerViewModel> {
    private final Provider<Context> contextProvider;

    public ImageViewerViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageViewerViewModel get() {
        // Nothing is cached, so two get() calls return two view models.
        return new ImageViewerViewModel(contextProvider.get());
    }

    public static ImageViewerViewModelFactory create(Provider<Context> contextProvider) {
        return new ImageViewerViewModelFactory(contextProvider);
    }
}
