/*
 * Dagger factory that assembles an ApiErrorHelper from three providers: an ObjectMapper for
 * parsing error bodies, a Context for string resources, and an EventBus for session events.
 */
package com.solsalia.phinonic.network.api;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.util.EventBus;

import javax.inject.Provider;

public final class ApiErrorHelperFactory implements dagger.internal.Factory {
    private final Provider<ObjectMapper> objectMapperProvider;
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;

    @Override
    public Object get() {
        return createHelper();
    }

    /**
     * Stores the providers only; nothing is resolved until createHelper runs.
     */
    public ApiErrorHelperFactory(Provider<ObjectMapper> objectMapperProvider,
                                 Provider<Context> contextProvider,
                                 Provider<EventBus> eventBusProvider) {
        this.objectMapperProvider = objectMapperProvider;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Resolves all three providers anew on each call and passes them in constructor order, so each
     * call yields a separate helper.
     */
    public ApiErrorHelper createHelper() {
        return new ApiErrorHelper(objectMapperProvider.get(), contextProvider.get(), eventBusProvider.get());
    }

    public static ApiErrorHelperFactory create(Provider<ObjectMapper> objectMapperProvider,
                                               Provider<Context> contextProvider,
                                               Provider<EventBus> eventBusProvider) {
        return new ApiErrorHelperFactory(objectMapperProvider, contextProvider, eventBusProvider);
    }
}
