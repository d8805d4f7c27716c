/*
 * Navigation that a login view model can request, on top of the messages from MessageView.
 */
package com.solsalia.phinonic.ui.login;

import com.solsalia.phinonic.mvvm.MessageView;

/**
 * Callbacks LoginViewModel makes into the login screen. LoginActivity implements these.
 */
public interface LoginScreen extends MessageView {
    void openMain();

    void openSignup();
}
