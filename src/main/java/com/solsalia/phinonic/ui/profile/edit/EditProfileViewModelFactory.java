/*
 * Dagger factory that builds a new EditProfileViewModel on each get by pulling one instance from
 * each of its five providers; the static create method wraps the providers in a factory.
 */
package com.solsalia.phinonic.ui.profile.edit;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.feedback.EditProfileRequest;
import com.solsalia.phinonic.network.feedback.ImageUploadRequest;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditProfileViewModelFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<ApiErrorHelper> networkClientProvider;
  private final Provider<EditProfileRequest> repositoryProvider;
  private final Provider<UserSession> prefsProvider;
  private final Provider<ImageUploadRequest> imageUploadRequestProvider;

  @Override
  public Object get() {
    // Every call constructs a fresh view model; the providers decide whether the dependencies
    // themselves are shared.
    return createViewModel();
  }

  public EditProfileViewModelFactory(Provider<Context> contextProvider,
      Provider<ApiErrorHelper> networkClientProvider,
      Provider<EditProfileRequest> repositoryProvider,
      Provider<UserSession> prefsProvider,
      Provider<ImageUploadRequest> imageUploadRequestProvider) {
    this.contextProvider = contextProvider;
    this.networkClientProvider = networkClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.imageUploadRequestProvider = imageUploadRequestProvider;
  }

  public EditProfileViewModel createViewModel() {
    // Argument order must match the view model constructor: context, error helper, edit request,
    // session, image upload request.
    return new EditProfileViewModel(contextProvider.get(), networkClientProvider.get(), repositoryProvider.get(), prefsProvider.get(), imageUploadRequestProvider.get());
  }

  public static EditProfileViewModelFactory create(Provider<Context> contextProvider,
      Provider<ApiErrorHelper> networkClientProvider,
      Provider<EditProfileRequest> repositoryProvider,
      Provider<UserSession> prefsProvider,
      Provider<ImageUploadRequest> imageUploadRequestProvider) {
    return new EditProfileViewModelFactory(contextProvider, networkClientProvider, repositoryProvider, prefsProvider, imageUploadRequestProvider);
  }
}
