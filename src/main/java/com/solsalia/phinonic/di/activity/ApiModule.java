/*
 * Builds the network objects behind ApiService: a Jackson ObjectMapper that tolerates unknown and
 * empty JSON values, OkHttp clients that share 30-second connect, read and write timeouts, and a
 * Retrofit instance that ties them to BASE_URL. The provide methods keep no state and build new
 * objects on every call; the factories in this package call them. provideOkHttpClient needs a
 * Context for its AuthInterceptor, while provideOkHttpClientNoInterceptors adds only the header
 * interceptor.
 */
package com.solsalia.phinonic.di.activity;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.network.api.ApiService;
import com.solsalia.phinonic.network.interceptor.AuthInterceptor;
import com.solsalia.phinonic.network.interceptor.HeaderInterceptor;
import com.solsalia.phinonic.network.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiModule {
    /**
     * Read once when the class loads, from the phinonic.baseUrl system property or a built-in
     * default; Retrofit's baseUrl rejects a URL whose path does not end in a slash.
     */
    public static final String BASE_URL = System.getProperty("phinonic.baseUrl", "https://api.example/api/v1.0/");
    private static final int CONNECTION_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;

    public static ApiService provideApiService(OkHttpClient okHttpClient,
                                               ObjectMapper objectMapper) {
        return buildRetrofit(okHttpClient, objectMapper)
                .create(ApiService.class);
    }

    /**
     * Builds the service the same way as provideApiService; any difference comes only from the
     * client and mapper the caller passes in.
     */
    public static ApiService provideDefaultApiService(OkHttpClient okHttpClient,
                                                      ObjectMapper objectMapper) {
        return buildRetrofit(okHttpClient, objectMapper)
                .create(ApiService.class);
    }

    /**
     * The RxJava 2 call adapter subscribes each call on Schedulers.io(), so by default requests
     * run on that pool and not on the calling thread.
     */
    private static retrofit2.Retrofit buildRetrofit(OkHttpClient okHttpClient, ObjectMapper objectMapper) {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .client(okHttpClient)
                .build();
    }

    public ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON properties are skipped instead of failing, and empty arrays or empty
        // strings become null where an object is expected.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        return objectMapper;
    }

    public OkHttpClient provideOkHttpClient(Context context) {
        // Interceptors run in the order they are added: headers, then auth, then logging, so the
        // logger sees the request after the other two have changed it.
        return createOkHttpBuilder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new AuthInterceptor(context))
                .addInterceptor(new LoggingInterceptor())
                .build();
    }

    public OkHttpClient provideOkHttpClientNoInterceptors() {
        return createOkHttpBuilder()
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    private static OkHttpClient.Builder createOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
    }
}
