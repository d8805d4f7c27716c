/*
 * Callbacks SignupViewModel uses to drive the signup screen: field errors, the country list and
 * picker, the nearby page, and finishing after success.
 */
package com.solsalia.phinonic.ui.signup;

import com.solsalia.phinonic.model.RegionCountryCode;
import com.solsalia.phinonic.mvvm.MessageView;

import java.util.List;

public interface SignupView extends MessageView {
    void openNearbyPage();

    void showCountries(List<RegionCountryCode> regionCountryCodes);

    void finishWithSuccess();

    void showNameError();

    void showPasswordError();

    void showEmailError();

    void showPhoneError();

    void showCountryPicker();
}
