/*
 * Dagger factory that returns a fresh EditProfileRequest on every get, each built around a
 * repository taken from the provider at that moment.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditProfileRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public EditProfileRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public EditProfileRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; no repository is requested until an instance is created.
     */
    public static EditProfileRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new EditProfileRequestFactory(clientProvider);
    }
    public EditProfileRequest create() {
        return new EditProfileRequest(clientProvider.get());
    }
}
