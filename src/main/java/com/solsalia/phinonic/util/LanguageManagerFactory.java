/*
 * A Dagger Factory that builds a LanguageManager from a Context provider and a PreferenceStore
 * provider.
 */
package com.solsalia.phinonic.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LanguageManagerFactory implements Factory<LanguageManager> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferencesProvider;

    public LanguageManagerFactory(Provider<Context> contextProvider,
                                  Provider<PreferenceStore> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LanguageManager get() {
        // Each get() makes a new LanguageManager, and each one reloads the static language code
        // from preferences.
        return new LanguageManager(contextProvider.get(), preferencesProvider.get());
    }

    /**
     * The static create method only wraps the two providers; nothing is built until get().
     */
    public static LanguageManagerFactory create(Provider<Context> contextProvider,
                                                Provider<PreferenceStore> preferencesProvider) {
        return new LanguageManagerFactory(contextProvider, preferencesProvider);
    }
}
