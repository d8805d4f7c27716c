/*
 * Dagger factory for BoxStoreHolder: the instance get() delegates to create(), which builds a new
 * holder from the current Context provider value on each call, while the static create only wraps
 * the provider.
 */
package com.solsalia.phinonic.database;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class BoxStoreFactory implements Factory {
    private final Provider<Context> contextProvider;

    public BoxStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BoxStoreHolder get() {
        return create();
    }

    public BoxStoreHolder create() {
        return new BoxStoreHolder(contextProvider.get());
    }

    public static BoxStoreFactory create(Provider<Context> contextProvider) {
        return new BoxStoreFactory(contextProvider);
    }
}
