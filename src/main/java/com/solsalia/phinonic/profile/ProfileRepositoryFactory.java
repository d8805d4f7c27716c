/*
 * Dagger factory for ProfileRepository. Each get() or create() call takes one value from each of
 * the five providers and builds a new repository, so whether instances are shared depends on how
 * the providers are scoped. The static create only stores the providers.
 */
package com.solsalia.phinonic.profile;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.network.feedback.ProfileRequest;
import com.solsalia.phinonic.util.PreferenceStore;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ProfileRequest> profileServiceProvider;
    private final Provider<UserSession> userStoreProvider;
    private final Provider<PreferenceStore> cacheProvider;
    private final Provider<ObjectMapper> mapperProvider;

    public ProfileRepositoryFactory(Provider<Context> contextProvider,
                                    Provider<ProfileRequest> profileServiceProvider,
                                    Provider<UserSession> userStoreProvider,
                                    Provider<PreferenceStore> cacheProvider,
                                    Provider<ObjectMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.userStoreProvider = userStoreProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ProfileRepository get() {
        return create();
    }

    public ProfileRepository create() {
        // The arguments follow ProfileRepository's constructor order: context, request service,
        // session, preference cache, mapper.
        return new ProfileRepository(contextProvider.get(), profileServiceProvider.get(), userStoreProvider.get(), cacheProvider.get(), mapperProvider.get());

    }

    public static ProfileRepositoryFactory create(Provider<Context> contextProvider, Provider<ProfileRequest> profileServiceProvider,
                                                  Provider<UserSession> userStoreProvider, Provider<PreferenceStore> cacheProvider, Provider<ObjectMapper> mapperProvider) {
        return new ProfileRepositoryFactory(contextProvider, profileServiceProvider, userStoreProvider, cacheProvider, mapperProvider);
    }
}
