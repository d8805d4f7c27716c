/*
 * Injection factory for LoginInteractor: the static create() stores the two providers, and each
 * get() resolves both and builds a new interactor, so nothing is cached at this level.
 */
package com.solsalia.phinonic.ui.login;

import android.content.Context;

import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a LoginInteractor from the context and session providers on each get().
 */
public final class LoginInteractorFactory implements Factory<LoginInteractor> {
    private final Provider<Context> contextProvider;
    private final Provider<UserSession> userSessionProvider;

    public LoginInteractorFactory(Provider<Context> contextProvider, Provider<UserSession> userSessionProvider) {
        this.contextProvider = contextProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public LoginInteractor get() {
        // Context comes first, then UserSession, matching the LoginInteractor constructor; whether
        // interactors share a session depends on that provider.
        return new LoginInteractor(contextProvider.get(), userSessionProvider.get());
    }

    public static LoginInteractorFactory create(Provider<Context> contextProvider, Provider<UserSession> userSessionProvider) {
        return new LoginInteractorFactory(contextProvider, userSessionProvider);
    }
}
