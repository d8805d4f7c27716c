/*
 * Dagger factory that makes a new GpsBinInfoRequest on every get, each one given a repository
 * freshly taken from the provider.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GpsBinInfoRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public GpsBinInfoRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public GpsBinInfoRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; no repository is fetched until an instance is created.
     */
    public static GpsBinInfoRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new GpsBinInfoRequestFactory(clientProvider);
    }
    public GpsBinInfoRequest create() {
        return new GpsBinInfoRequest(clientProvider.get());
    }
}
