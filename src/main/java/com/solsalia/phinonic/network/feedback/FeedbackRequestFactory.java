/*
 * Dagger factory that creates a new FeedbackRequest on each get, handing it the repository the
 * provider returns at that time.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedbackRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public FeedbackRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public FeedbackRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; creation is deferred to get or create.
     */
    public static FeedbackRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new FeedbackRequestFactory(clientProvider);
    }
    public FeedbackRequest create() {
        return new FeedbackRequest(clientProvider.get());
    }
}
