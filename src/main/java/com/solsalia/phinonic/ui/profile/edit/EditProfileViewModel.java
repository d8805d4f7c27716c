/*
 * Backs the edit-profile screen. setProfile copies a ProfileModel into bindable fields, and
 * initRegion splits the stored phone into a dialing prefix and a national number. On submit,
 * hasChanges compares each field with the stored profile, using stored values for empty fields,
 * and fills the EditProfileModel that EditProfileRequest sends. A picked image is compressed and
 * uploaded through MediaManager; onData then writes the avatar and onError re-enables uploads. The
 * shared region field, set by initRegion or setRegion, decides how getE164Phone parses the typed
 * phone, and setView must run before any flow that reaches the view.
 */
package com.solsalia.phinonic.ui.profile.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cloudinary.android.MediaManager;
import com.crashlytics.android.Crashlytics;
import com.solsalia.phinonic.model.Address;
import com.solsalia.phinonic.model.EditAddress;
import com.solsalia.phinonic.model.EditProfileModel;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.RegionCountryCode;
import com.solsalia.phinonic.model.firebase.PhinonicPhoto;
import com.solsalia.phinonic.mvvm.ReportingViewModel;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.network.callback.UploadProgressCallback;
import com.solsalia.phinonic.network.feedback.EditProfileRequest;
import com.solsalia.phinonic.network.feedback.ImageUploadRequest;
import com.solsalia.phinonic.util.FileUtils;
import com.solsalia.phinonic.util.JsonUtils;
import com.solsalia.phinonic.util.NotificationHelper;
import com.solsalia.phinonic.util.SchedulerProvider;
import com.solsalia.phinonic.util.UserSession;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import id.zelory.compressor.Compressor;
import timber.log.Timber;

public class EditProfileViewModel extends ReportingViewModel {

    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> state = new ObservableField<>();
    public final ObservableField<String> postalCode = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> countryCode = new ObservableField<>();
    public final ObservableField<String> avatar = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Cleared by onData after an upload returns a result and set again by onError.
     */
    public final ObservableBoolean uploadEnabled = new ObservableBoolean(true);
    /**
     * Baseline for change detection; hasChanges replaces a null profile with an empty ProfileModel
     * and stores it here.
     */
    public ProfileModel profile;
    /**
     * Region used to parse the typed phone; null until initRegion parses the stored phone or the
     * picker calls setRegion.
     */
    private RegionCountryCode region;
    private Context context;
    private ApiErrorHelper apiClient;
    private EditProfileView view;
    private EditProfileRequest profileRepository;
    private UserSession prefs;
    private ImageUploadRequest imageUploadRequest;

    /**
     * Only keeps references, so no work happens until onFirstLoad or setProfile.
     */
    @Inject
    public EditProfileViewModel(Context context,
                                ApiErrorHelper networkClient,
                                EditProfileRequest profileRepository,
                                UserSession prefs,
                                ImageUploadRequest imageUploadRequest) {
        this.context = context;
        this.apiClient = networkClient;
        this.profileRepository = profileRepository;
        this.prefs = prefs;
        this.imageUploadRequest = imageUploadRequest;
    }

    @Override
    public void onFirstLoad() {
        // Starts the asynchronous country-list read, whose result goes to the view through
        // showCountries.
        loadCountries();
    }

    /**
     * A null profile leaves the fields and the region untouched, but validation still runs.
     */
    public void setProfile(ProfileModel profile) {
        this.profile = profile;
        if (profile != null) {
            email.set(profile.getEmail());
            userName.set(profile.getUserName());
            avatar.set(profile.getAvatar());
            Address address = profile.getPrimaryAddress();
            if (address != null) {
                state.set(address.getState());
                postalCode.set(address.getPostalCode());
                this.address.set(address.getAddress());
            }
        }
        // Runs after the fields are copied, so the phone field then holds the parsed national
        // number that validateInputs checks.
        initRegion();
        // validateInputs calls the view, so setView must already have been called.
        validateInputs();
    }

    private void initRegion() {
        if (profile == null) {
            return;
        }
        // The stored region's dialing prefix takes precedence over the one parsed from the phone;
        // for example region CN gives +86 even if the stored phone carries another prefix.
        String currentRegion = profile.getCountryCode();

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryCode = null;
        if (!TextUtils.isEmpty(currentRegion)) {
            int code = phoneUtil.getCountryCodeForRegion(currentRegion);
            countryCode = "+" + code;
        }

        // An empty stored region becomes MY, which is used both to parse the phone and as the
        // region kept below; the prefix then comes from the parsed number.
        if (TextUtils.isEmpty(currentRegion)) {
            currentRegion = "MY";
        }

        try {
            Phonenumber.PhoneNumber phone1 = phoneUtil.parse(profile.getPhone(), currentRegion);
            if (countryCode == null) {
                countryCode = "+" + phone1.getCountryCode();
            }
            region = new RegionCountryCode(currentRegion, countryCode, "");
            // Only the national number goes into the phone field; the prefix is shown separately
            // in countryCode.
            phone.set(String.valueOf(phone1.getNationalNumber()));
            this.countryCode.set(countryCode);

        } catch (NumberParseException e) {
            Timber.e(e);
        }
    }

    public void onUpdateUserClick(View view) {
        Timber.d("onSubmitNewProfile", new Object[0]);


        // Stays empty unless hasChanges finds a difference, so hasChanges must run before execute.
        EditProfileModel editProfileModel = new EditProfileModel();

        if (!hasChanges(editProfileModel)) {
            this.view.displayMessage("Seems like no changes");
            return;
        }

        // Without a connection, checkConnection reports through the view and nothing is sent;
        // loading is set only when the request starts, and hideProgress clears it.
        if (checkConnection(context, this.view)) {
            loading.set(true);
            // The request is keyed by the signed-in user id from UserSession.
            profileRepository.execute(editProfileModel, prefs.getUserId(), new EditProfilePresenter(this));
        }
    }

    /**
     * Merges the typed fields with the stored profile and reports whether any of them differs.
     * Empty fields take the stored value, so clearing a field never counts as a change. Example:
     * stored userName amy and typed bob gives true, and the model gets bob plus the stored values
     * for every other empty field.
     */
    private boolean hasChanges(EditProfileModel model) {
        String email1 = email.get();
        String userName1 = userName.get();
        // The typed phone is compared in E.164 form against the stored phone string exactly as
        // stored.
        String phone = getE164Phone();
        String state1 = state.get();
        String postalCode1 = postalCode.get();
        String address1 = address.get();
        String avatar1 = avatar.get();

        Address address;
        if (profile != null) {

            if (TextUtils.isEmpty(email1)) {
                email1 = profile.getEmail();
            }

            if (TextUtils.isEmpty(userName1)) {
                userName1 = profile.getUserName();
            }

            if (TextUtils.isEmpty(phone)) {
                phone = profile.getPhone();
            }

            if (TextUtils.isEmpty(avatar1)) {
                avatar1 = profile.getAvatar();
            }

            address = profile.getPrimaryAddress();
            if (address != null) {
                if (TextUtils.isEmpty(state1)) {
                    state1 = address.getState();
                }
                if (TextUtils.isEmpty(postalCode1)) {
                    postalCode1 = address.getPostalCode();
                }
                if (TextUtils.isEmpty(address1)) {
                    address1 = address.getAddress();
                }
            } else {
                address = new Address();
            }
        } else {
            // With no stored profile, every non-empty field counts as changed, and this empty
            // ProfileModel becomes this.profile.
            profile = new ProfileModel();
            address = new Address();
        }

        boolean hasChanges = false;

        if (!TextUtils.isEmpty(userName1) && !userName1.equals(profile.getUserName())) {
            hasChanges = true;
        }

        if (!TextUtils.isEmpty(email1) && !email1.equals(profile.getEmail())) {
            hasChanges = true;
        }

        if (!TextUtils.isEmpty(phone) && !phone.equals(profile.getPhone())) {
            hasChanges = true;
        }

        if (!TextUtils.isEmpty(avatar1) && !avatar1.equals(profile.getAvatar())) {
            hasChanges = true;
        }

        if (!TextUtils.isEmpty(state1) && !state1.equals(address.getState())) {
            hasChanges = true;
        }

        if (!TextUtils.isEmpty(postalCode1) && !postalCode1.equals(address.getPostalCode())) {
            hasChanges = true;
        }

        if (!TextUtils.isEmpty(address1) && !address1.equals(address.getAddress())) {
            hasChanges = true;
        }

        // The model is filled only when something differs. Without a region, the stored country
        // code is sent.
        if (hasChanges) {
            model.setEmail(email1);
            model.setAvatar(avatar1);
            model.setCountryCode(region != null ? region.getRegion() : profile.getCountryCode());
            model.setUserName(userName1);
            model.setPhone(phone);
            model.setPrimaryAddress(new EditAddress(address1, state1, postalCode1));
        }

        return hasChanges;
    }

    /**
     * Returns null for an empty field or an unparseable number, such as a local one while no
     * region is set. Callers treat both cases as "no phone".
     */
    private String getE164Phone() {
        try {
            String phoneString = phone.get();
            if (TextUtils.isEmpty(phoneString)) {
                return null;
            }
            // With a null region, only numbers written with a leading + and country prefix parse;
            // with region CN, 123456789 becomes +86123456789.
            Phonenumber.PhoneNumber phone1 = PhoneNumberUtil.getInstance().parse(phone.get(), region != null ? region.getRegion() : null);
            return PhoneNumberUtil.getInstance().format(phone1, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            Timber.e(e);
        }
        return null;
    }

    public void onSelectProfileImageClick(View view) {
        Timber.d("onUploadNewImage", new Object[0]);
        this.view.showMediaMenu();
    }

    public void onCountryCodeClick(View view) {
        this.view.showCountryPicker();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ApiErrorHelper getErrorHelper() {
        return apiClient;
    }

    public void setView(EditProfileView view) {
        this.view = view;
    }

    //load of countries
    @SuppressLint("CheckResult")
    public void loadCountries() {
        // Reads the country list through SchedulerProvider on the io scheduler. The result goes to
        // showCountries on the main thread, which needs setView to have been called already.
        SchedulerProvider.fromCallable(JsonUtils::readCountries)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::showCountries, Timber::e);
    }

    private void showCountries(final List<RegionCountryCode> regionCountryCodes) {
        view.showCountries(regionCountryCodes);
    }

    /**
     * Replaces the parsing region and shows its prefix; later getE164Phone calls parse the typed
     * number against it.
     */
    public void setRegion(RegionCountryCode region) {
        this.region = region;
        this.countryCode.set(region.getCountryCode());
    }


    public void hideProgress() {
        loading.set(false);
    }

    public void showError(ErrorModel errorModel) {
        view.showError(errorModel);
    }

    /**
     * Closes the screen with a result through the view.
     */
    public void onEditSuccess(EditProfileModel model) {
        Timber.d("AlexSample: editProfileModel success", new Object[0]);
        view.finishWithResult();
    }

    @SuppressLint("CheckResult")
    public void onImageSelected(Uri data) {
        // A null Uri, or one that FileUtils cannot turn into a path, is ignored without any
        // message.
        if(data != null) {
            String path = FileUtils.getPathFromUri(context, data);
            if(path != null) {
                compressAndUpload(new File(path));
            }
        }
    }


    @SuppressLint("CheckResult")
    public void compressAndUpload(File image) {
        // Stops before compressing when offline; checkConnection reports through the view.
        if (!checkConnection(context, view)) {
            return;
        }

        // Logs the size in KiB using integer division; for example 2,500,000 bytes logs 2441.
        Timber.d("file compressing before : %s", String.valueOf(image.length() / 1024));

        NotificationHelper notificationHelper = new NotificationHelper(context);

        notificationHelper.setCancelable(false);

        // compress first; on failure the original file is uploaded instead
        new Compressor(context)
                .compressToFileAsFlowable(image, "compressed_" + image.getName())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(compressed -> {
                    uploadImage(notificationHelper, compressed);
                }, e -> {
                    onCompressError(image, notificationHelper, e);
                });
    }

    private void uploadImage(NotificationHelper notificationHelper, File compressed) {
        Timber.d("file compressing to %s", String.valueOf(compressed.length() / 1024));
        // Same dispatch as onCompressError, but with the compressed file.
        MediaManager.get()
                .upload(compressed.getPath())
                .callback(new UploadProgressCallback(this, notificationHelper))
                .dispatch();
    }

    private void onCompressError(File image, NotificationHelper notificationHelper, Throwable e) {
        // Logged to Crashlytics with the cause attached, after which the uncompressed original is
        // uploaded.
        Crashlytics.logException(new Throwable("Unable to compress image file", e));
        MediaManager.get()
                .upload(image.getPath())
                .callback(new UploadProgressCallback(this, notificationHelper))
                .dispatch();
    }

    @Override
    public void onData(Map resultData) {
        Timber.d("imageResponse: %s", resultData.toString());

        // FileUtils converts the upload result map; its original value becomes the avatar, which
        // hasChanges then compares with the stored avatar.
        PhinonicPhoto picResult = FileUtils.toPhinonicPhoto(resultData);

        avatar.set(picResult.original);
        Timber.d(picResult.original, new Object[0]);
        // Blocks further uploads after a success; onError turns uploads back on.
        uploadEnabled.set(false);
    }

    @Override
    public void onUploadProgress(long uploadedBytes, long totalBytes) {
        Timber.d("totalBytes: %d, uploaded: %d", totalBytes, uploadedBytes);
    }

    @Override
    public void onError(ErrorModel errorModel) {
        // The base class reports first, then the view shows the error and uploading is allowed
        // again.
        super.onError(errorModel);
        showError(errorModel);
        uploadEnabled.set(true);
    }

    /**
     * Focuses the first empty field in screen order and stops there; it returns nothing, and
     * onUpdateUserClick does not call it. The phone counts as empty when it cannot be parsed with
     * the current region.
     */
    public void validateInputs() {
        String email1 = email.get();
        String userName1 = userName.get();
        String phone = getE164Phone();
        String state1 = state.get();
        String postalCode1 = postalCode.get();
        String address1 = address.get();

        if (TextUtils.isEmpty(email1)) {
            view.focusEmail();
            return;
        }
        if (TextUtils.isEmpty(userName1)) {
            view.focusUserName();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.focusPhone();
            return;
        }
        if (TextUtils.isEmpty(state1)) {
            view.focusState();
            return;
        }
        if (TextUtils.isEmpty(postalCode1)) {
            view.focusPostalCode();
            return;
        }
        if (TextUtils.isEmpty(address1)) {
            view.focusAddress();
        }
    }

}
