/*
 * Backs the signup screen by collecting name, email, password and phone in bindable fields,
 * validating them and sending a SignupRequest with a SignupCallback. onSignupSuccess saves the
 * user and finishes; onSignupError shows the error and re-enables submit. The region used to parse
 * the phone comes from the IP lookup handled in onIpAddressReceived, from the picker through
 * setRegion, or from the CN default, and countryCode shows its dialing prefix. The view should be
 * set before the country list or any callback arrives.
 */
package com.solsalia.phinonic.ui.signup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.solsalia.phinonic.model.AccountType;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.IpAddressInfo;
import com.solsalia.phinonic.model.RegionCountryCode;
import com.solsalia.phinonic.model.SignupRequest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.callback.IpAddressCallback;
import com.solsalia.phinonic.network.callback.SignupCallback;
import com.solsalia.phinonic.network.feedback.IpAddressRequest;
import com.solsalia.phinonic.network.feedback.SignupApiRequest;
import com.solsalia.phinonic.ui.login.LoginInteractor;
import com.solsalia.phinonic.util.JsonUtils;
import com.solsalia.phinonic.util.SchedulerProvider;
import com.solsalia.phinonic.util.UserSession;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SignupViewModel extends BaseViewModel {

    public final ObservableBoolean submitEnabled = new ObservableBoolean(true);
    /**
     * individualSelected and driverSelected are kept opposite by the two click handlers, and
     * driverSelected decides the account type.
     */
    public final ObservableBoolean individualSelected = new ObservableBoolean(true);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean driverSelected = new ObservableBoolean(false);
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> countryCode = new ObservableField<>();
    private Context context;
    private SignupApiRequest signupRepository;
    private ApiErrorHelper apiClient;
    private IpAddressRequest ipLookupService;
    private LoginInteractor loginInteractor;
    private UserSession userSession;
    private SignupView view;
    /**
     * Null until the IP lookup, the picker or onSignupClick sets it; getE164Phone needs it
     * non-null.
     */
    private RegionCountryCode region;

    @Inject
    public SignupViewModel(Context context,
                           SignupApiRequest signupApiRepository,
                           ApiErrorHelper networkClient,
                           IpAddressRequest ipLookupService,
                           LoginInteractor loginInteractor,
                           UserSession userSession) {
        this.context = context;
        this.signupRepository = signupApiRepository;
        this.apiClient = networkClient;
        this.ipLookupService = ipLookupService;
        this.loginInteractor = loginInteractor;
        this.userSession = userSession;
    }

    @Override
    public void onFirstLoad() {
        // Starts the IP lookup with a callback on this view model and loads the country list for
        // the picker.
        ipLookupService.subscribe(new IpAddressCallback(this));
        loadCountries();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setView(SignupView view) {
        this.view = view;
    }

    public void onSignupClick(View view) {
        if (!checkConnection(context, this.view)) {
            return;
        }

        Timber.d("onSignupClick");

        // Falls back to CN only if neither the IP lookup nor the picker set a region. Validation
        // parses the phone with this region, so it must be set first.
        if (this.region == null) {
            this.region = getDefaultRegion();
        }

        if (validateInputs()) {
            setLoading();
            SignupRequest request = new SignupRequest();
            request.setUserName(name.get());
            request.setEmail(email.get());
            request.setPassword(password.get());
            // getE164Phone runs again here with the same region that just passed validation, so it
            // returns the same non-empty value.
            request.setPhone(getE164Phone());
            request.setCountryCode(this.region.getRegion());
            // The driver option maps to AccountType.EXPERT; anything else maps to INDIVIDUAL.
            if (driverSelected.get()) {
                request.setUserType(AccountType.EXPERT);
            } else {
                request.setUserType(AccountType.INDIVIDUAL);
            }
            signupRepository.execute(request, new SignupCallback(this));
        }
    }

    /**
     * Expects region to be set (IP lookup, picker or the CN default). A number that fails to parse
     * returns null.
     */
    private String getE164Phone() {
        String rawPhone = phone.get();
        try {
            // With region CN, typing 123456789 yields +86123456789, while a number starting with +
            // keeps its own prefix.
            Phonenumber.PhoneNumber phone1 = PhoneNumberUtil.getInstance().parse(rawPhone, region.getRegion());
            return PhoneNumberUtil.getInstance().format(phone1, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, so only one error shows at a time.
     * For example, the name Ann has 3 characters and fails before the password is checked. The
     * password needs at least 8 characters, and the email must match the platform's email pattern.
     */
    private boolean validateInputs() {
        String name = this.name.get();
        String password = this.password.get();
        String email = this.email.get();
        String phone = getE164Phone();

        if (name == null || name.length() < 4) {
            this.view.showNameError();
            return false;
        }
        if (password == null || password.length() < 8) {
            this.view.showPasswordError();
            return false;
        }
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.view.showEmailError();
            return false;
        }
        if(TextUtils.isEmpty(phone)) {
            this.view.showPhoneError();
            return false;
        }
        return true;
    }

    private void setLoading() {
        loading.set(true);
        submitEnabled.set(false);
    }

    private void hideLoading() {
        loading.set(false);
        submitEnabled.set(true);
    }

    public void onDriverSelected(View view) {
        Timber.d("onDriverSelected");
        driverSelected.set(true);
        individualSelected.set(false);
    }

    public void onIndividualSelected(View view) {
        Timber.d("onIndividualSelected");
        individualSelected.set(true);
        driverSelected.set(false);
    }

    @Override
    public ApiErrorHelper getErrorHelper() {
        return apiClient;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void onSignupSuccess(UserModel userModel) {
        // Saves the returned user in UserSession, then the view finishes the screen.
        userSession.saveUser(userModel);
        view.finishWithSuccess();
    }

    public void onSignupError(ErrorModel model) {
        view.showError(model);
        // Re-enables submit so the user can retry.
        hideLoading();
    }

    public void onCountryClick(View view) {
        this.view.showCountryPicker();
    }

    @Override
    public void onIpAddressReceived(IpAddressInfo info) {
        // Any missing lookup data falls back to CN; a country code of CN gives the prefix +86 and
        // the lookup's country name.
        if (info != null) {
            String countryCode = info.getCountryCode();
            if(!TextUtils.isEmpty(countryCode)) {
                int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode);
                this.region = new RegionCountryCode(countryCode, "+" + code, info.getCountry());
            } else {
                this.region = getDefaultRegion();
            }
        } else {
            this.region = getDefaultRegion();
        }
        // region is non-null on every branch above, so the shown prefix always updates.
        this.countryCode.set(this.region.getCountryCode());
    }

    public RegionCountryCode getDefaultRegion() {
        // Builds a fresh object on each call, with the prefix and name fixed to CN.
        return new RegionCountryCode("CN", "+86", "China");
    }

    public void setRegion(RegionCountryCode region) {
        this.region = region;
        this.countryCode.set(region.getCountryCode());
    }

    @SuppressLint("CheckResult")
    public void loadCountries() {
        // Reads the countries on the io scheduler; showCountries then passes them to the view,
        // which in SignupActivity rebuilds the picker dialog.
        SchedulerProvider.fromCallable(JsonUtils::readCountries)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::showCountries, Timber::e);
    }

    private void showCountries(final List<RegionCountryCode> regionCountryCodes) {
        view.showCountries(regionCountryCodes);
    }

    public void onNearbyClick(View view) {
        this.view.openNearbyPage();
    }
}
