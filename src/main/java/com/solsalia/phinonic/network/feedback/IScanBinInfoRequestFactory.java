/*
 * Dagger factory that gives a new IScanBinInfoRequest on each get, built with the repository the
 * provider returns at that time.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IScanBinInfoRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public IScanBinInfoRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public IScanBinInfoRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; instances are made later by get or create.
     */
    public static IScanBinInfoRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new IScanBinInfoRequestFactory(clientProvider);
    }
    public IScanBinInfoRequest create() {
        return new IScanBinInfoRequest(clientProvider.get());
    }
}
