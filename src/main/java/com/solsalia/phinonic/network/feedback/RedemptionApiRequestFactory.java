/*
 * Injection factory for RedemptionApiRequest: get() and the instance create() both build a new
 * request, and the static create() only wraps the provider without resolving it.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() returns a new RedemptionApiRequest, with a repository pulled from the provider at that
 * moment.
 */
public final class RedemptionApiRequestFactory implements Factory{
    private final Provider<ApiRepository> clientProvider;

    public RedemptionApiRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    /**
     * Narrows the raw Factory's return type to RedemptionApiRequest, so callers need no cast.
     */
    @Override
    public RedemptionApiRequest get() {
        return create();
    }

    public static RedemptionApiRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new RedemptionApiRequestFactory(clientProvider);
    }
    public RedemptionApiRequest create() {
        return new RedemptionApiRequest(clientProvider.get());
    }

}
