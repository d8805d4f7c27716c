/*
 * Builds a new AddBarcodeViewModel on each get call. Every constructor dependency is taken from
 * its own Provider at that moment, so each instance can receive fresh or shared dependencies
 * depending on how each provider is bound.
 */
package com.solsalia.phinonic.ui.barcode.add;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.AddBarcodeRequest;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Implements the raw Factory type, so callers see get as returning an object unless they know this
 * class.
 */
public final class AddBarcodeViewModel_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<ApiErrorHelper> apiProvider;

  private final Provider<AddBarcodeRequest> repositoryProvider;

  private final Provider<UserSession> sessionProvider;

  public AddBarcodeViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiErrorHelper> apiProvider, Provider<AddBarcodeRequest> repositoryProvider,
      Provider<UserSession> sessionProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AddBarcodeViewModel get() {
    // Nothing is cached; the providers are read in the constructor's parameter order: context,
    // error helper, request, session.
    return new AddBarcodeViewModel(contextProvider.get(), apiProvider.get(), repositoryProvider.get(), sessionProvider.get());
  }

  /**
   * A static shortcut equivalent to calling the constructor with the same four providers.
   */
  public static AddBarcodeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiErrorHelper> apiProvider, Provider<AddBarcodeRequest> repositoryProvider,
      Provider<UserSession> sessionProvider) {
    return new AddBarcodeViewModel_Factory(contextProvider, apiProvider, repositoryProvider, sessionProvider);
  }
}
