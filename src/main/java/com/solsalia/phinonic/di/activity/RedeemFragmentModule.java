/*
 * Declares the dagger.android injector for RedeemFragment and its builder, which takes the
 * fragment instance to build the injector.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.rewards.RedeemFragment;

/**
 * Both types here are bound to RedeemFragment. No bindings are declared.
 */
public abstract class RedeemFragmentModule {

    public interface RedeemFragmentSubcomponent extends dagger.android.AndroidInjector<RedeemFragment> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<RedeemFragment> {
        }
    }
}
