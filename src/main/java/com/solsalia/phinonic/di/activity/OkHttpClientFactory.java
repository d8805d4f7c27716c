/*
 * Dagger factory for the intercepted OkHttpClient: each get() asks contextProvider for a Context
 * and passes it to module.provideOkHttpClient, which uses it to build the AuthInterceptor. A null
 * client makes checkNotNull throw a NullPointerException with the given message, and create() is a
 * static shorthand for the constructor.
 */
package com.solsalia.phinonic.di.activity;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final ApiModule module;

    private final Provider<Context> contextProvider;

    public OkHttpClientFactory(ApiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideOkHttpClient(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientFactory create(
            ApiModule module, Provider<Context> contextProvider) {
        return new OkHttpClientFactory(module, contextProvider);
    }
}
