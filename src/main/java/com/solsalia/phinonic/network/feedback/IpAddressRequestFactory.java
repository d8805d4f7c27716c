/*
 * Dagger factory that builds a new IpAddressRequest on each get, around whatever AuthRepository
 * the provider returns at that time.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IpAddressRequestFactory implements Factory {
    private final Provider<AuthRepository> userApiServiceProvider;
    public IpAddressRequestFactory(Provider<AuthRepository> userApiServiceProvider) {
        this.userApiServiceProvider = userApiServiceProvider;
    }
    @Override
    public IpAddressRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; the repository is not requested until an instance is created.
     */
    public static IpAddressRequestFactory create(Provider<AuthRepository> userApiServiceProvider) {
        return new IpAddressRequestFactory(userApiServiceProvider);
    }


    public IpAddressRequest create() {
        return new IpAddressRequest(userApiServiceProvider.get());
    }
}
