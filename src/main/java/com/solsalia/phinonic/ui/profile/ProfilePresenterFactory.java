/*
 * Builds ProfilePresenter instances for Dagger from three providers. Each call to get or
 * newPresenter asks every provider again and returns a new presenter, so nothing is cached here.
 * create is a static shortcut for the constructor.
 */
package com.solsalia.phinonic.ui.profile;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.profile.ProfileRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfilePresenterFactory implements Factory {

    /**
     * Providers are stored rather than values, so each presenter receives whatever the providers
     * supply at the moment it is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ApiErrorHelper> apiClientProvider;
    private final Provider<ProfileRepository> repositoryProvider;

    public ProfilePresenterFactory(Provider<Context> contextProvider,
                       Provider<ApiErrorHelper> apiClientProvider,
                       Provider<ProfileRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return newPresenter();
    }

    public ProfilePresenter newPresenter() {
        return new ProfilePresenter(contextProvider.get(), apiClientProvider.get(), repositoryProvider.get());
    }

    public static ProfilePresenterFactory create(Provider<Context> contextProvider,
                                     Provider<ApiErrorHelper> apiClientProvider,
                                     Provider<ProfileRepository> repositoryProvider) {
        return new ProfilePresenterFactory(contextProvider, apiClientProvider, repositoryProvider);
    }
}
