package com.solsalia.phinonic.ui.profile.edit;

import com.solsalia.phinonic.mvvm.MessageView;
import com.solsalia.phinonic.model.RegionCountryCode;

import java.util.List;

/**
 * Actions the edit view model drives on the screen; EditProfileActivity implements them.
 */
public interface EditProfileView extends MessageView {

    void showCountryPicker();

    void showCountries(List<RegionCountryCode> countries);

    void dismissMediaMenu();

    void focusUserName();

    void focusAddress();

    void focusPhone();

    void focusEmail();

    void focusAvatar();

    void focusCountry();

    /**
     * The implementation sets RESULT_OK and finishes, which makes the profile screen refetch.
     */
    void finishWithResult();
}
