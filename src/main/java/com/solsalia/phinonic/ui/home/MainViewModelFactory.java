/*
 * Injection factory for MainViewModel. The static create() and the constructor only store three
 * providers, and each get() resolves all three and passes them to the MainViewModel constructor in
 * that order.
 */
package com.solsalia.phinonic.ui.home;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.util.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new MainViewModel from the providers on each get().
 */
public final class MainViewModelFactory implements Factory<MainViewModel> {
    /**
     * The three providers match MainViewModel's constructor parameters: context, then preference
     * store, then ApiErrorHelper.
     */
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<ApiErrorHelper> networkClientProvider;

    public MainViewModelFactory(Provider<Context> contextProvider,
                                Provider<PreferenceStore> preferenceStoreProvider,
                                Provider<ApiErrorHelper> networkClientProvider) {
        this.contextProvider = contextProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public MainViewModel get() {
        // The providers are resolved on every call, so whether two view models share a
        // PreferenceStore or an ApiErrorHelper depends on how those providers are scoped.
        return new MainViewModel(contextProvider.get(), preferenceStoreProvider.get(), networkClientProvider.get());
    }

    public static MainViewModelFactory create(Provider<Context> contextProvider,
                                              Provider<PreferenceStore> preferenceStoreProvider,
                                              Provider<ApiErrorHelper> networkClientProvider) {
        return new MainViewModelFactory(contextProvider, preferenceStoreProvider, networkClientProvider);
    }
}
