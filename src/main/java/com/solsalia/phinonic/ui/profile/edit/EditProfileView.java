/*
 * The calls the edit view model makes on its screen: opening the country picker and photo menu,
 * moving focus to one input field, and finishing with a result.
 */
package com.solsalia.phinonic.ui.profile.edit;

import com.solsalia.phinonic.mvvm.MessageView;
import com.solsalia.phinonic.model.RegionCountryCode;

import java.util.List;

public interface EditProfileView extends MessageView {

    void showCountryPicker();

    void showCountries(List<RegionCountryCode> countries);

    void showMediaMenu();

    void focusEmail();

    void focusUserName();

    void focusPhone();

    void focusState();

    void focusPostalCode();

    void focusAddress();

    void finishWithResult();
}
