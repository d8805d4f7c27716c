/*
 * Dagger factory that builds an ApiRepository by pulling an ApiService from the injected provider.
 */
package com.solsalia.phinonic.network;

import com.solsalia.phinonic.network.api.ApiService;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements dagger.internal.Factory {
    private final Provider<ApiService> apiProvider;

    @Override
    public Object get() {
        return createRepository();
    }

    public ApiRepositoryFactory(Provider<ApiService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Makes a new repository and fetches the service again on every call; any singleton reuse must
     * come from whoever holds this factory.
     */
    public ApiRepository createRepository() {
        return new ApiRepository(apiProvider.get());
    }

    public static ApiRepositoryFactory create(Provider<ApiService> apiProvider) {
        return new ApiRepositoryFactory(apiProvider);
    }
}
