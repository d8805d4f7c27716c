/*
 * Dagger factory that makes a new SignupApiRequest on every get, each one around an AuthRepository
 * taken from the provider at that moment.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SignupApiRequestFactory implements Factory {
    private final Provider<AuthRepository> userApiServiceProvider;
    public SignupApiRequestFactory(Provider<AuthRepository> userApiServiceProvider) {
        this.userApiServiceProvider = userApiServiceProvider;
    }
    @Override
    public SignupApiRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; no request exists until get or create runs.
     */
    public static SignupApiRequestFactory create(Provider<AuthRepository> userApiServiceProvider) {
        return new SignupApiRequestFactory(userApiServiceProvider);
    }


    public SignupApiRequest create() {
        return new SignupApiRequest(userApiServiceProvider.get());
    }
}
