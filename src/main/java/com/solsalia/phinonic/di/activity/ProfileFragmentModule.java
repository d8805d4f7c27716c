/*
 * Declares an AndroidInjector subcomponent for ProfileFragment, whose nested Builder extends
 * AndroidInjector.Builder for that fragment.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.profile.ProfileFragment;

public abstract class ProfileFragmentModule {

    public interface ProfileFragmentSubcomponent extends dagger.android.AndroidInjector<ProfileFragment> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<ProfileFragment> {
        }
    }
}
