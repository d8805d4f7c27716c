package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.rewards.RedeemFragment;

/**
 * Both types here are bound to RedeemFragment. No bindings are declared.
 */
public abstract class SettingsFragmentModule {

    public interface SettingsFragmentSubcomponent extends a.a.b_2<RedeemFragment> {
        abstract class SettingsFragmentSubcomponentBuilder extends a.a.b_2.a_2<RedeemFragment> {
        }
    }
}
