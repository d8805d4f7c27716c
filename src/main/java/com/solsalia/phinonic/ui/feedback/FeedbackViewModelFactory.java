/*
 * Dagger-style factory that builds a new FeedbackViewModel each time get is called. It pulls one
 * instance from each of four providers, in the order the constructor takes them. The Factory type
 * is raw, so get returns Object, while createViewModel gives the typed result. The static create
 * is a plain alternative to the constructor.
 */
package com.solsalia.phinonic.ui.feedback;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.FeedbackRequest;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedbackViewModelFactory
        implements Factory {
    /**
     * The providers are kept unresolved and are asked for values on each build, so whether
     * instances are shared depends on how each binding is scoped.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ApiErrorHelper> networkConfigProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<FeedbackRequest> feedbackRepositoryProvider;

    public FeedbackViewModelFactory(Provider<Context> contextProvider,
                                    Provider<ApiErrorHelper> networkConfigProvider,
                                    Provider<UserSession> userSessionProvider,
                                    Provider<FeedbackRequest> feedbackRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.userSessionProvider = userSessionProvider;
        this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new view model; none is cached here.
        return createViewModel();
    }

    public FeedbackViewModel createViewModel() {
        // The argument order must match the FeedbackViewModel constructor: context, error helper,
        // session, request.
        return new FeedbackViewModel(
                contextProvider.get(),
                networkConfigProvider.get(),
                userSessionProvider.get(),
                feedbackRepositoryProvider.get()
        );
    }

    /**
     * Only wraps the constructor; it adds no checks or caching.
     */
    public static FeedbackViewModelFactory create(Provider<Context> contextProvider,
                                                  Provider<ApiErrorHelper> networkConfigProvider,
                                                  Provider<UserSession> userSessionProvider,
                                                  Provider<FeedbackRequest> feedbackRepositoryProvider) {
        return new FeedbackViewModelFactory(contextProvider,
                networkConfigProvider,
                userSessionProvider,
                feedbackRepositoryProvider);
    }
}
