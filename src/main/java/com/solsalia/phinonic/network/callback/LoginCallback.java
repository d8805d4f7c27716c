/*
 * Bridges a login call to a LoginView. Each outcome is logged through Timber and then forwarded to
 * the view.
 */
package com.solsalia.phinonic.network.callback;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.network.ApiResponseObserver;
import com.solsalia.phinonic.ui.login.LoginView;

public class LoginCallback extends ApiResponseObserver<UserModel> {
    private LoginView view;

    public LoginCallback(LoginView view){
        super(view.getErrorHelper(),view.getContext());
        this.view = view;
    }

    @Override
    public void onSuccess(UserModel data) {
        onLoginSuccess(data);
    }

    public void onLoginSuccess(UserModel data) {
        timber.log.Timber.d("on LOGIN Success", new Object[0]);
        view.onLoginSuccess(data);
    }

    @Override
    protected void handleError(ErrorModel error) {
        timber.log.Timber.e("on LOGIN Error");
        view.onLoginError();
        view.getErrorHandler().showError(error);
    }
}
