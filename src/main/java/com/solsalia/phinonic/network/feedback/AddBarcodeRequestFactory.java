/*
 * Dagger factory that builds a new AddBarcodeRequest on each get, taking a repository from the
 * provider every time.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.network.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddBarcodeRequestFactory implements Factory {
    private final Provider<ApiRepository> clientProvider;

    public AddBarcodeRequestFactory(Provider<ApiRepository> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public AddBarcodeRequest get() {
        return create();
    }

    /**
     * Only wraps the provider; no repository is requested until get or create is called.
     */
    public static AddBarcodeRequestFactory create(Provider<ApiRepository> clientProvider) {
        return new AddBarcodeRequestFactory(clientProvider);
    }
    public AddBarcodeRequest create() {
        return new AddBarcodeRequest(clientProvider.get());
    }
}
