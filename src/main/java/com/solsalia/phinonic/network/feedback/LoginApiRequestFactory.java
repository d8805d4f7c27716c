/*
 * Dagger factory that makes a new LoginApiRequest on every get, each one around an AuthRepository
 * taken from the provider at that moment.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginApiRequestFactory implements Factory {
    private final Provider<AuthRepository> userApiServiceProvider;
    public LoginApiRequestFactory(Provider<AuthRepository> userApiServiceProvider) {
        this.userApiServiceProvider = userApiServiceProvider;
    }
    @Override
    public LoginApiRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; no request exists until get or create runs.
     */
    public static LoginApiRequestFactory create(Provider<AuthRepository> userApiServiceProvider) {
        return new LoginApiRequestFactory(userApiServiceProvider);
    }


    public LoginApiRequest create() {
        return new LoginApiRequest(userApiServiceProvider.get());
    }
}
