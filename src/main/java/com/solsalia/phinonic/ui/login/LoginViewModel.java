/*
 * Holds the bound email and password fields and a loading flag. onLoginClick builds a LoginRequest
 * and runs it through LoginApiRequest with a LoginCallback wrapping this model. Success saves the
 * user and opens the main screen, while an error only clears loading. setView must run before any
 * click, since every path calls into view.
 */
package com.solsalia.phinonic.ui.login;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.solsalia.phinonic.model.LoginRequest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.mvvm.MessageView;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.callback.LoginCallback;
import com.solsalia.phinonic.network.feedback.LoginApiRequest;
import com.solsalia.phinonic.util.UserSession;

import javax.inject.Inject;

/**
 * Drives login: sends email and password to user/signin, saves the returned user and opens the
 * main screen. Errors are shown by the screen with the server's message.
 */
public class LoginViewModel extends BaseViewModel implements LoginView {

    /**
     * Read only when login is clicked; the values are null if the user never typed and are sent as
     * they are.
     */
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    /**
     * True from the click until onLoginError; success leaves it true because the screen is then
     * replaced.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    private Context context;
    private ApiErrorHelper apiClient;
    private LoginApiRequest loginRepository;
    private UserSession userSession;
    private LoginInteractor loginInteractor;
    private LoginScreen view;

    @Inject
    public LoginViewModel(Context context,
                          ApiErrorHelper networkClient,
                          LoginApiRequest loginRepository,
                          UserSession userSession,
                          LoginInteractor loginInteractor) {
        this.context = context;
        this.apiClient = networkClient;
        this.loginRepository = loginRepository;
        this.userSession = userSession;
        this.loginInteractor = loginInteractor;
    }

    public void setView(LoginScreen view) {
        this.view = view;
    }

    public void onLoginClick(View view) {
        // With no connection nothing is sent and loading stays false. checkConnection gets
        // this.view because the parameter view is the clicked widget.
        if (!checkConnection(context, this.view)) {
            return;
        }

        // Disables the login button until the request ends, so repeated taps send one request.
        loading.set(true);
        LoginRequest request = new LoginRequest();
        request.setEmail(email.get());
        request.setPassword(password.get());
        // LoginCallback receives this model as its LoginView.
        loginRepository.execute(request, new LoginCallback(this));
    }

    public void onSignupClick(View view) {
        this.view.openSignup();
    }

    /**
     * The user, token included, is saved before the main screen opens.
     */
    @Override
    public void onLoginSuccess(UserModel user) {
        userSession.saveUser(user);
        view.openMain();
    }

    @Override
    public void onLoginError() {
        // Resetting loading lets the user try again; the error text is shown through
        // getErrorHandler.
        loading.set(false);
    }

    @Override
    public MessageView getErrorHandler() {
        // The screen given to setView also serves as the MessageView for errors, since LoginScreen
        // extends MessageView.
        return view;
    }

    @Override
    public ApiErrorHelper getErrorHelper() {
        return apiClient;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
