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

    private final Provider<Context> contextProvider;
    private final Provider<SignupApiRequest> userProvider;
    private final Provider<ApiErrorHelper> apiProvider;
    private final Provider<IpAddressRequest> managerProvider;
    private final Provider<LoginInteractor> loginPresenterProvider;
    private final Provider<UserSession> utilProvider;

    public SignupViewModelFactory(Provider<Context> contextProvider, Provider<SignupApiRequest> userProvider, Provider<ApiErrorHelper> apiProvider, Provider<IpAddressRequest> managerProvider, Provider<LoginInteractor> loginPresenterProvider, Provider<UserSession> utilProvider) {
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.apiProvider = apiProvider;
        this.managerProvider = managerProvider;
        this.loginPresenterProvider = loginPresenterProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * Untyped entry point; returns exactly what newInstance builds.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    /**
     * Arguments follow the SignupViewModel constructor order: context, signup request, error
     * helper, IP request, login interactor, session.
     */
    public SignupViewModel newInstance() {
        return new SignupViewModel(contextProvider.get(), userProvider.get(), apiProvider.get(), managerProvider.get(), loginPresenterProvider.get(), utilProvider.get());
    }

    /**
     * Only stores the providers; none is resolved until get or newInstance runs.
     */
    public static SignupViewModelFactory create(Provider<Context> contextProvider, Provider<SignupApiRequest> userProvider, Provider<ApiErrorHelper> apiProvider, Provider<IpAddressRequest> managerProvider, Provider<LoginInteractor> loginPresenterProvider, Provider<UserSession> utilProvider) {
        return new SignupViewModelFactory(contextProvider, userProvider, apiProvider, managerProvider, loginPresenterProvider, utilProvider);
    }
}
