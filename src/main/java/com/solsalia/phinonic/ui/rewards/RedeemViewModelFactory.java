/*
 * Builds RedeemViewModel instances for Dagger through the Factory interface. One Provider per
 * constructor dependency is held, in the same order as the view model's constructor parameters.
 * get() and the instance create() ask every provider afresh and construct a new view model on each
 * call, so no instance is cached here. The static create() only wraps the eight providers in a new
 * factory; it builds no view model. Any change to the view model's constructor needs the fields,
 * both constructors of this class and the argument order in create() to change with it.
 */
package com.solsalia.phinonic.ui.rewards;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.GpsBinInfoRequest;
import com.solsalia.phinonic.network.feedback.GpsBinInfoSecondaryRequest;
import com.solsalia.phinonic.network.feedback.IScanBinInfoRequest;
import com.solsalia.phinonic.network.feedback.RedemptionApiRequest;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RedeemViewModelFactory implements Factory<RedeemViewModel> {
    /**
     * Each provider is resolved at build time, not when the factory is created, so values can
     * differ between calls.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ApiErrorHelper> apiClientProvider;
    private final Provider<ObjectMapper> mapperProvider;
    private final Provider<UserSession> sessionProvider;
    private final Provider<GpsBinInfoRequest> binServiceProvider;
    private final Provider<GpsBinInfoSecondaryRequest> pickupServiceProvider;
    private final Provider<IScanBinInfoRequest> scanServiceProvider;
    private final Provider<RedemptionApiRequest> redemptionServiceProvider;

    public RedeemViewModelFactory(Provider<Context> contextProvider,
                                  Provider<ApiErrorHelper> apiClientProvider,
                                  Provider<ObjectMapper> mapperProvider,
                                  Provider<UserSession> sessionProvider,
                                  Provider<GpsBinInfoRequest> binServiceProvider,
                                  Provider<GpsBinInfoSecondaryRequest> pickupServiceProvider,
                                  Provider<IScanBinInfoRequest> scanServiceProvider,
                                  Provider<RedemptionApiRequest> redemptionServiceProvider) {
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.mapperProvider = mapperProvider;
        this.sessionProvider = sessionProvider;
        this.binServiceProvider = binServiceProvider;
        this.pickupServiceProvider = pickupServiceProvider;
        this.scanServiceProvider = scanServiceProvider;
        this.redemptionServiceProvider = redemptionServiceProvider;
    }

    /**
     * Dagger's entry point; it delegates so both paths build identically.
     */
    @Override
    public RedeemViewModel get() {
        return create();
    }

    /**
     * Arguments must match the view model constructor's order: context, error helper, mapper,
     * session, then the drop, pickup, scan and redemption services.
     */
    public RedeemViewModel create() {
        return new RedeemViewModel(contextProvider.get(),
                apiClientProvider.get(),
                mapperProvider.get(),
                sessionProvider.get(),
                binServiceProvider.get(),
                pickupServiceProvider.get(),
                scanServiceProvider.get(),
                redemptionServiceProvider.get());
    }

    /**
     * Static entry point that only stores the providers; nothing is resolved until get() or
     * create() is called.
     */
    public static RedeemViewModelFactory create(Provider<Context> contextProvider,
                                                Provider<ApiErrorHelper> apiClientProvider,
                                                Provider<ObjectMapper> mapperProvider,
                                                Provider<UserSession> sessionProvider,
                                                Provider<GpsBinInfoRequest> binServiceProvider,
                                                Provider<GpsBinInfoSecondaryRequest> pickupServiceProvider,
                                                Provider<IScanBinInfoRequest> scanServiceProvider,
                                                Provider<RedemptionApiRequest> redemptionServiceProvider) {
        return new RedeemViewModelFactory(contextProvider,
                apiClientProvider,
                mapperProvider,
                sessionProvider,
                binServiceProvider,
                pickupServiceProvider,
                scanServiceProvider,
                redemptionServiceProvider);
    }
}
