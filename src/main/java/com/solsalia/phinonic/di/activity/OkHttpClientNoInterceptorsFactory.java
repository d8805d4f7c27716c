package com.solsalia.phinonic.di.activity;

import okhttp3.x;

/**
 * No Context provider is needed, since this client carries only HeaderInterceptor. Each get()
 * builds a new client.
 */
public final class OkHttpClientNoInterceptorsFactory implements a.b.c_2<x> {
    private final ApiModule module;

    public OkHttpClientNoInterceptorsFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public x get() {
        return provideOkHttpClientNoInterceptors();
    }

    public x provideOkHttpClientNoInterceptors() {
        return a.b.f_2.a(
                module.provideOkHttpClientNoInterceptors(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientNoInterceptorsFactory create(ApiModule module) {
        return new OkHttpClientNoInterceptorsFactory(module);
    }
}
