package com.solsalia.phinonic.di.activity;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.network.api.ApiService;
import com.solsalia.phinonic.network.interceptor.AuthInterceptor;
import com.solsalia.phinonic.network.interceptor.HeaderInterceptor;
import com.solsalia.phinonic.network.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.x;

/**
 * provideApiService and provideDefaultApiService have identical bodies. The services they return
 * differ only by the client passed in.
 */
public class ApiModule {
    public static final String BASE_URL = "https://api.example/api/v1.0/";
    /**
     * All three timeouts are in seconds and are applied to both clients by createOkHttpBuilder.
     */
    private static final int CONNECTION_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;

    public static ApiService provideApiService(x okHttpClient,
                                               ObjectMapper objectMapper) {
        return buildRetrofit(okHttpClient, objectMapper)
                .a(ApiService.class);
    }

    public static ApiService provideDefaultApiService(x okHttpClient,
                                                      ObjectMapper objectMapper) {
        return buildRetrofit(okHttpClient, objectMapper)
                .a(ApiService.class);
    }

    /**
     * A new instance is built on every call. Nothing is cached, so each provided service gets its
     * own.
     */
    private static e.n buildRetrofit(x okHttpClient, ObjectMapper objectMapper) {
        return new e.n.a_2()
                .a(BASE_URL)
                .a(e.b.a.a_2.a(objectMapper))
                .a(e.a.a.h.a(io.b.h.a_2.b()))
                .a(okHttpClient)
                .a();
    }

    /**
     * Lenient mapper: unknown JSON properties are ignored. An empty array or empty string given
     * for an object becomes null instead of failing.
     */
    public ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        return objectMapper;
    }

    /**
     * Same timeouts as the other client, plus AuthInterceptor, which takes the Context, and
     * LoggingInterceptor.
     */
    public x provideOkHttpClient(Context context) {
        return createOkHttpBuilder()
                .a(new HeaderInterceptor())
                .a(new AuthInterceptor(context))
                .a(new LoggingInterceptor())
                .a();
    }

    /**
     * Only HeaderInterceptor is added, so no Context is needed.
     */
    public x provideOkHttpClientNoInterceptors() {
        return createOkHttpBuilder()
                .a(new HeaderInterceptor())
                .a();
    }

    private static x.a_2 createOkHttpBuilder() {
        return new x.a_2()
                .a(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .b(READ_TIMEOUT, TimeUnit.SECONDS)
                .c(WRITE_TIMEOUT, TimeUnit.SECONDS);
    }
}
