package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.signup.SignupActivity;

/**
 * Subcomponent and builder types for SignupActivity. No bindings are declared.
 */
public abstract class SignupActivityModule {

    public interface SignupActivitySubcomponent extends a.a.b_2<SignupActivity> {
        abstract class SignupActivitySubcomponentBuilder extends a.a.b_2.a_2<SignupActivity> {
        }
    }
}
