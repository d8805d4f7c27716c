/*
 * Declares an AndroidInjector subcomponent for EditProfileActivity, whose nested Builder extends
 * AndroidInjector.Builder for that activity.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.profile.edit.EditProfileActivity;

public abstract class EditProfileActivityModule {

    public interface EditProfileActivitySubcomponent extends dagger.android.AndroidInjector<EditProfileActivity> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<EditProfileActivity> {
        }
    }
}
