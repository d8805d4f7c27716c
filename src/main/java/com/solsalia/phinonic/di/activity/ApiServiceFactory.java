/*
 * Dagger factory that makes an ApiService on each get() by asking its providers for a client and a
 * mapper and passing them to ApiModule.provideApiService. checkNotNull turns a null result into a
 * NullPointerException with the given message. create() is a static shorthand for the constructor.
 */
package com.solsalia.phinonic.di.activity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.network.api.ApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements dagger.internal.Factory<ApiService> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<ObjectMapper> mapperProvider;

    public ApiServiceFactory(Provider<OkHttpClient> clientProvider,
                             Provider<ObjectMapper> mapperProvider) {
        this.clientProvider = clientProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ApiService get() {
        return provideApiService();
    }

    public ApiService provideApiService() {
        return dagger.internal.Preconditions.checkNotNull(
                ApiModule.provideApiService(clientProvider.get(), mapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiServiceFactory create(
            Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> mapperProvider) {
        return new ApiServiceFactory(clientProvider, mapperProvider);
    }
}
