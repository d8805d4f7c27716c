/*
 * Dagger factory that returns a fresh ProfileRequest on every get, built with the repository the
 * provider currently supplies.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public ProfileRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public ProfileRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; creation waits for get or create.
     */
    public static ProfileRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new ProfileRequestFactory(clientProvider);
    }
    public ProfileRequest create() {
        return new ProfileRequest(clientProvider.get());
    }
}
