/*
 * Dagger factory producing AuthRepository instances from a provider of ApiService.
 */
package com.solsalia.phinonic.network;

import com.solsalia.phinonic.network.api.ApiService;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements dagger.internal.Factory {
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return createRepository();
    }

    public AuthRepositoryFactory(Provider<ApiService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Builds a fresh repository on every call, asking the provider for the service each time.
     */
    public AuthRepository createRepository() {
        return new AuthRepository(apiProvider.get());
    }

    public static AuthRepositoryFactory create(Provider<ApiService> apiProvider) {
        return new AuthRepositoryFactory(apiProvider);
    }
}
