/*
 * Declares the dagger.android injector for BaseFragmentActivity and the builder that creates it
 * from the activity instance. The module itself provides nothing.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.views.BaseFragmentActivity;

/**
 * Subcomponent and builder types for BaseFragmentActivity. No bindings are declared.
 */
public abstract class BaseFragmentActivityModule {

    public interface BaseFragmentActivitySubcomponent extends dagger.android.AndroidInjector<BaseFragmentActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<BaseFragmentActivity> {
        }
    }
}
