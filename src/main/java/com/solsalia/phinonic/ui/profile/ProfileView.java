/*
 * The calls the profile presenter makes on its screen, beyond the message display it inherits.
 */
package com.solsalia.phinonic.ui.profile;

import com.solsalia.phinonic.mvvm.MessageView;
import com.solsalia.phinonic.model.ProfileModel;

public interface ProfileView extends MessageView {
    void stopRefreshing();

    void openEditProfile(ProfileModel profile);

    void openAddBarcode();
}
