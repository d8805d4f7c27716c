/*
 * Forwards a signup result to a SignupViewModel: the user model on success and the error model on
 * failure. Unlike the login callback, it leaves showing the error to the view model.
 */
package com.solsalia.phinonic.network.callback;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.network.ApiResponseObserver;
import com.solsalia.phinonic.ui.signup.SignupViewModel;

public class SignupCallback extends ApiResponseObserver<UserModel> {
    private SignupViewModel view;

    public SignupCallback(SignupViewModel view){
        super(view.getErrorHelper(),view.getContext());
        this.view = view;
    }

    @Override
    public void onSuccess(UserModel data) {
        onSignupSuccess(data);
    }

    public void onSignupSuccess(UserModel data) {
        view.onSignupSuccess(data);
    }

    @Override
    protected void handleError(ErrorModel error) {
        view.onSignupError(error);
    }
}
