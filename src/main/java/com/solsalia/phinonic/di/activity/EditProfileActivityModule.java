package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.profile.edit.EditProfileActivity;

/**
 * Subcomponent and builder types for EditProfileActivity. No bindings are declared.
 */
public abstract class EditProfileActivityModule {

    public interface EditProfileActivitySubcomponent extends a.a.b_2<EditProfileActivity> {
        abstract class EditProfileActivitySubcomponentBuilder extends a.a.b_2.a_2<EditProfileActivity> {
        }
    }
}
