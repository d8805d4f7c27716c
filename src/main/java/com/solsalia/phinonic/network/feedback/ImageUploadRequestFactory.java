/*
 * Supplies ImageUploadRequest instances for injection: get() delegates to the instance create(),
 * which builds a fresh request every time, while the static create() only wraps a provider and
 * resolves nothing.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

/**
 * Builds a new ImageUploadRequest on every get(), fetching its ApiRepository from the provider at
 * that call rather than at construction.
 */
public final class ImageUploadRequestFactory
        implements dagger.internal.Factory {
    private final Provider<ApiRepository> provider;

    public ImageUploadRequestFactory(Provider<ApiRepository> provider) {
        this.provider = provider;
    }

    /**
     * Declared against the raw Factory type, so callers of get() receive Object and must cast it.
     */
    @Override
    public Object get() {
        return create();
    }

    public ImageUploadRequest create() {
        return new ImageUploadRequest(provider.get());
    }

    public static ImageUploadRequestFactory create(Provider<ApiRepository> provider) {
        return new ImageUploadRequestFactory(provider);
    }
}
