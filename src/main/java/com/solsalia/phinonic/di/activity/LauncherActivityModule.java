/*
 * Declares an AndroidInjector subcomponent for LauncherActivity, with its nested Builder based on
 * AndroidInjector.Builder.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.LauncherActivity;

public abstract class LauncherActivityModule {

    public interface LauncherActivitySubcomponent extends dagger.android.AndroidInjector<LauncherActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<LauncherActivity> {
        }
    }
}
