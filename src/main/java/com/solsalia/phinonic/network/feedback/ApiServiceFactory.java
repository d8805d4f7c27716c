package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

/**
 * Builds a new ImageUploadRequest on every get(), fetching its ApiRepository from the provider at
 * that call rather than at construction.
 */
public final class ApiServiceFactory
        implements dagger.internal.Factory {
    private final Provider<ApiRepository> provider;

    public ApiServiceFactory(Provider<ApiRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return createService();
    }

    public ImageUploadRequest createService() {
        return new ImageUploadRequest(provider.get());
    }

    public static ApiServiceFactory create(Provider<ApiRepository> provider) {
        return new ApiServiceFactory(provider);
    }
}
