/*
 * Dagger factory whose get() returns module.provideOkHttpClientNoInterceptors(), a client with the
 * shared timeouts and only the header interceptor. It needs no Context, and checkNotNull rejects a
 * null result.
 */
package com.solsalia.phinonic.di.activity;

import okhttp3.OkHttpClient;

public final class OkHttpClientNoInterceptorsFactory implements dagger.internal.Factory<OkHttpClient> {
    private final ApiModule module;

    public OkHttpClientNoInterceptorsFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClientNoInterceptors();
    }

    public OkHttpClient provideOkHttpClientNoInterceptors() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideOkHttpClientNoInterceptors(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientNoInterceptorsFactory create(ApiModule module) {
        return new OkHttpClientNoInterceptorsFactory(module);
    }
}
