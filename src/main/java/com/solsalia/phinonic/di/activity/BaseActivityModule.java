package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.views.BaseFragmentActivity;

/**
 * Subcomponent and builder types for BaseFragmentActivity. No bindings are declared.
 */
public abstract class BaseActivityModule {

    public interface BaseActivitySubcomponent extends a.a.b_2<BaseFragmentActivity> {
        abstract class BaseActivitySubcomponentBuilder extends a.a.b_2.a_2<BaseFragmentActivity> {
        }
    }
}
