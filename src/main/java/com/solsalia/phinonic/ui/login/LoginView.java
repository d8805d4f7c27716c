/*
 * Splits the login contract into getters for error handling and context, plus two outcome calls:
 * success with the returned UserModel, or an error with no arguments.
 */
package com.solsalia.phinonic.ui.login;

import android.content.Context;

import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.mvvm.MessageView;
import com.solsalia.phinonic.network.api.ApiErrorHelper;

/**
 * What LoginCallback reports to. LoginViewModel implements it; the error handler is the screen.
 */
public interface LoginView {
    ApiErrorHelper getErrorHelper();

    Context getContext();

    void onLoginSuccess(UserModel user);

    void onLoginError();

    MessageView getErrorHandler();
}
