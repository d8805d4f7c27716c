package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.login.LoginActivity;

/**
 * Subcomponent and builder types for LoginActivity. No bindings are declared.
 */
public abstract class LoginActivityModule {

    public interface LoginActivitySubcomponent extends a.a.b_2<LoginActivity> {
        abstract class LoginActivitySubcomponentBuilder extends a.a.b_2.a_2<LoginActivity> {
        }
    }
}
