/*
 * Builds LoginViewModel instances for injection. create() and the constructor only keep the five
 * providers, and get() is the one place they are resolved, so each call returns a new view model
 * with whatever instances the providers give at that moment.
 */
package com.solsalia.phinonic.ui.login;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.LoginApiRequest;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory of LoginActivity's view model. Each get() builds a new LoginViewModel from the
 * providers, in the constructor's order.
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    /**
     * One provider per LoginViewModel constructor argument; the names follow the constructor
     * parameters, so networkClientProvider supplies the ApiErrorHelper and loginRepositoryProvider
     * supplies the LoginApiRequest.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ApiErrorHelper> networkClientProvider;
    private final Provider<LoginApiRequest> loginRepositoryProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;

    public LoginViewModelFactory(Provider<Context> contextProvider,
                          Provider<ApiErrorHelper> networkClientProvider,
                          Provider<LoginApiRequest> loginRepositoryProvider,
                          Provider<UserSession> userSessionProvider,
                          Provider<LoginInteractor> loginInteractorProvider) {
        this.contextProvider = contextProvider;
        this.networkClientProvider = networkClientProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.loginInteractorProvider = loginInteractorProvider;
    }

    @Override
    public LoginViewModel get() {
        // All five are resolved on every call, so each view model gets its own LoginApiRequest
        // unless that provider returns a shared one.
        return new LoginViewModel(contextProvider.get(), networkClientProvider.get(), loginRepositoryProvider.get(), userSessionProvider.get(), loginInteractorProvider.get());
    }

    /**
     * Static counterpart of the constructor; it resolves nothing.
     */
    public static LoginViewModelFactory create(Provider<Context> contextProvider,
                                        Provider<ApiErrorHelper> networkClientProvider,
                                        Provider<LoginApiRequest> loginRepositoryProvider,
                                        Provider<UserSession> userSessionProvider,
                                        Provider<LoginInteractor> loginInteractorProvider) {
        return new LoginViewModelFactory(contextProvider, networkClientProvider, loginRepositoryProvider, userSessionProvider, loginInteractorProvider);
    }
}
