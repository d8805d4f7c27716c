/*
 * A Dagger Factory that builds a UserSession from providers of a Context, the PreferenceStore and
 * the BoxStoreHolder.
 */
package com.solsalia.phinonic.util;

import android.content.Context;

import com.solsalia.phinonic.database.BoxStoreHolder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserSessionFactory implements Factory<UserSession> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<BoxStoreHolder> boxStoreProvider;

    public UserSessionFactory(Provider<Context> contextProvider,
                              Provider<PreferenceStore> preferencesProvider,
                              Provider<BoxStoreHolder> boxStoreProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.boxStoreProvider = boxStoreProvider;
    }

    @Override
    public UserSession get() {
        // Each get() gives a new UserSession with an empty user cache. Sessions built on stores of
        // the same preferences file still see the same saved token and user.
        return new UserSession(contextProvider.get(), preferencesProvider.get(), boxStoreProvider.get());
    }

    /**
     * The static create method only keeps the three providers; each is asked for its value only
     * when get() runs.
     */
    public static UserSessionFactory create(Provider<Context> contextProvider,
                                            Provider<PreferenceStore> preferencesProvider,
                                            Provider<BoxStoreHolder> boxStoreProvider) {
        return new UserSessionFactory(contextProvider, preferencesProvider, boxStoreProvider);
    }
}
