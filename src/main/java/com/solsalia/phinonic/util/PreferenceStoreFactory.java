/*
 * A Dagger Factory that builds a PreferenceStore from a Context provider.
 */
package com.solsalia.phinonic.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    private final Provider<Context> contextProvider;

    public PreferenceStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        // Each get() gives a new store, but all of them open the same preferences file.
        return new PreferenceStore(contextProvider.get());
    }

    public static PreferenceStoreFactory create(Provider<Context> contextProvider) {
        return new PreferenceStoreFactory(contextProvider);
    }
}
