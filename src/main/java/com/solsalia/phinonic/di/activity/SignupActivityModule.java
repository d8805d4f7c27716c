/*
 * Declares an AndroidInjector subcomponent for SignupActivity, with its nested Builder based on
 * AndroidInjector.Builder.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.signup.SignupActivity;

public abstract class SignupActivityModule {

    public interface SignupActivitySubcomponent extends dagger.android.AndroidInjector<SignupActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<SignupActivity> {
        }
    }
}
