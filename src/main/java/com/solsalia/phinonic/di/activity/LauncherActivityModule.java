package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.LauncherActivity;

/**
 * Subcomponent and builder types for LauncherActivity. No bindings are declared.
 */
public abstract class LauncherActivityModule {

    public interface LauncherActivitySubcomponent extends a.a.b_2<LauncherActivity> {
        abstract class LauncherActivitySubcomponentBuilder extends a.a.b_2.a_2<LauncherActivity> {
        }
    }
}
