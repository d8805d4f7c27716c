package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.home.MainActivity;

/**
 * Subcomponent and builder types for MainActivity. No bindings are declared.
 */
public abstract class MainActivityModule {

    public interface MainActivitySubcomponent extends a.a.b_2<MainActivity> {
        abstract class MainActivitySubcomponentBuilder extends a.a.b_2.a_2<MainActivity> {
        }
    }
}
