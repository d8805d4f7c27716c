package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.profile.ProfileFragment;

/**
 * Subcomponent and builder types for ProfileFragment. No bindings are declared.
 */
public abstract class ProfileFragmentModule {

    public interface ProfileFragmentSubcomponent extends a.a.b_2<ProfileFragment> {
        abstract class ProfileFragmentSubcomponentBuilder extends a.a.b_2.a_2<ProfileFragment> {
        }
    }
}
