package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() returns a new RedemptionRequest2, with a repository pulled from the provider at that
 * moment.
 */
public final class RedemptionRequestFactory implements Factory{
    private final Provider<ApiRepository> clientProvider;

    public RedemptionRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public RedemptionRequest2 get() {
        return create();
    }

    public static RedemptionRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new RedemptionRequestFactory(clientProvider);
    }
    public RedemptionRequest2 create() {
        return new RedemptionRequest2(clientProvider.get());
    }

}
