/*
 * Injection factory for SignupViewModel. The static create() or the constructor stores six
 * providers, get() delegates to newInstance, and newInstance resolves every provider and passes
 * the results straight to the SignupViewModel constructor. Beyond the providers, the class keeps
 * no state and never touches a model after building it.
 */
package com.solsalia.phinonic.ui.signup;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.IpAddressRequest;
import com.solsalia.phinonic.network.feedback.SignupApiRequest;
import com.solsalia.phinonic.ui.login.LoginInteractor;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a SignupViewModel from six providers. Every call resolves each provider again and nothing
 * is cached here, so whether dependencies are shared depends on the providers.
 */
public final class SignupViewModelFactory implements Factory {

    /**
     * Read only in newInstance, and each field maps to one constructor argument. Adding a
     * SignupViewModel dependency therefore needs a new field, constructor parameter, create()
     * parameter and newInstance argument, all in matching positions.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SignupApiRequest> signupApiRepositoryProvider;
    /**
     * Supplies the ApiErrorHelper, the third constructor argument.
     */
    private final Provider<ApiErrorHelper> apiProvider;
    private final Provider<IpAddressRequest> ipLookupServiceProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    private final Provider<UserSession> userSessionProvider;

    public SignupViewModelFactory(Provider<Context> contextProvider, Provider<SignupApiRequest> signupApiRepositoryProvider, Provider<ApiErrorHelper> apiProvider, Provider<IpAddressRequest> ipLookupServiceProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserSession> userSessionProvider) {
        this.contextProvider = contextProvider;
        this.signupApiRepositoryProvider = signupApiRepositoryProvider;
        this.apiProvider = apiProvider;
        this.ipLookupServiceProvider = ipLookupServiceProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Untyped entry point; returns exactly what newInstance builds.
     */
    @Override
    public Object get() {
        // The raw interface keeps the return type as Object, so typed callers should use
        // newInstance to avoid a cast.
        return newInstance();
    }

    /**
     * Arguments follow the SignupViewModel constructor order: context, signup request, error
     * helper, IP request, login interactor, session.
     */
    public SignupViewModel newInstance() {
        // If any provider throws, no view model is built and the exception reaches the caller of
        // get() or newInstance.
        return new SignupViewModel(contextProvider.get(), signupApiRepositoryProvider.get(), apiProvider.get(), ipLookupServiceProvider.get(), loginInteractorProvider.get(), userSessionProvider.get());
    }

    /**
     * Only stores the providers; none is resolved until get or newInstance runs.
     */
    public static SignupViewModelFactory create(Provider<Context> contextProvider, Provider<SignupApiRequest> signupApiRepositoryProvider, Provider<ApiErrorHelper> apiProvider, Provider<IpAddressRequest> ipLookupServiceProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserSession> userSessionProvider) {
        return new SignupViewModelFactory(contextProvider, signupApiRepositoryProvider, apiProvider, ipLookupServiceProvider, loginInteractorProvider, userSessionProvider);
    }
}
