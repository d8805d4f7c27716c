/*
 * Dagger factory that builds a new GpsBinInfoSecondaryRequest on every get, each one around a
 * repository taken from the provider at that moment.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GpsBinInfoSecondaryRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public GpsBinInfoSecondaryRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public GpsBinInfoSecondaryRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; nothing is built or fetched until get or create runs.
     */
    public static GpsBinInfoSecondaryRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new GpsBinInfoSecondaryRequestFactory(clientProvider);
    }
    public GpsBinInfoSecondaryRequest create() {
        return new GpsBinInfoSecondaryRequest(clientProvider.get());
    }
}
