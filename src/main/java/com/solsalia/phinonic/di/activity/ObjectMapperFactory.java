/*
 * Dagger factory whose get() returns module.provideObjectMapper(), and that method builds a new
 * configured mapper on each call. checkNotNull rejects a null mapper by throwing a
 * NullPointerException with the given message.
 */
package com.solsalia.phinonic.di.activity;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class ObjectMapperFactory implements dagger.internal.Factory<ObjectMapper> {
    private final ApiModule module;

    public ObjectMapperFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public ObjectMapper get() {
        return provideObjectMapper();
    }

    public ObjectMapper provideObjectMapper() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideObjectMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ObjectMapperFactory create(ApiModule module) {
        return new ObjectMapperFactory(module);
    }
}
