/*
 * Declares an AndroidInjector subcomponent for LoginActivity, with its nested Builder based on
 * AndroidInjector.Builder.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.login.LoginActivity;

public abstract class LoginActivityModule {

    public interface LoginActivitySubcomponent extends dagger.android.AndroidInjector<LoginActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<LoginActivity> {
        }
    }
}
