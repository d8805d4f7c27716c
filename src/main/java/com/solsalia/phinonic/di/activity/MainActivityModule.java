/*
 * Declares an AndroidInjector subcomponent for MainActivity, with its nested Builder based on
 * AndroidInjector.Builder.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.home.MainActivity;

public abstract class MainActivityModule {

    public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<MainActivity> {
        }
    }
}
