/*
 * Acts as the LoginScreen for LoginViewModel. bindViewModel registers the activity, the model
 * calls displayMessage, openMain or openSignup, and the signup result comes back through
 * onActivityResult.
 */
package com.solsalia.phinonic.ui.login;

import android.content.Intent;

import com.solsalia.phinonic.binding.ActivityLoginBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.mvvm.ViewModelActivity;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.signup.SignupActivity;

/**
 * Login screen. Signup opens for a result: a completed signup has already saved the user, so
 * RESULT_OK goes straight on to the main screen.
 */
public class LoginActivity extends ViewModelActivity<ActivityLoginBinding, LoginViewModel> implements LoginScreen {

    /**
     * Request code checked in onActivityResult to tell the signup result apart from any other
     * result.
     */
    private static final int SIGNUP_REQUEST = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void bindViewModel(LoginViewModel viewModel) {
        viewModel.setView(this);
    }

    @Override
    public void displayMessage(String message) {
        showMessage(message);
    }

    @Override
    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so pressing back on the main screen does not return
        // here.
        finish();
    }

    @Override
    public void openSignup() {
        startActivityForResult(new Intent(this, SignupActivity.class), SIGNUP_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGNUP_REQUEST && resultCode == RESULT_OK) {
            openMain();
            // Handled results stop here; any other result, including a cancelled signup, goes on
            // to the superclass.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
