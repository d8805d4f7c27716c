/*
 * Supplies the user's profile, preferring a copy cached in PreferenceStore under a fixed key and
 * falling back to a model built from the session's UserModel. The stale flag ties the two parts
 * together: readCachedProfile sets it when the entry is missing or invalid, fetchProfile then
 * requests data through ProfileRequest, and cacheProfile clears it after a successful write.
 * Because stale starts as false, getProfile must run before fetchProfile for the request to
 * happen. The same session user also feeds a JSON QR payload, which generateQrCode renders to a
 * bitmap.
 */
package com.solsalia.phinonic.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.model.CacheableObject;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.QrCodeModel;
import com.solsalia.phinonic.model.QrContent;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.network.feedback.ProfileRequest;
import com.solsalia.phinonic.ui.profile.ProfileCallback;
import com.solsalia.phinonic.ui.profile.ProfilePresenter;
import com.solsalia.phinonic.util.BarcodeGenerator;
import com.solsalia.phinonic.util.PreferenceStore;
import com.solsalia.phinonic.util.UserSession;

import java.io.IOException;

import javax.inject.Inject;

public class ProfileRepository {
    private Context context;
    private ProfileRequest profileService;
    private UserSession userStore;
    private PreferenceStore cache;
    private ObjectMapper mapper;
    /**
     * Starts as false, so fetchProfile skips the request until readCachedProfile or setStale marks
     * the data as out of date.
     */
    private boolean stale = false;

    @Inject
    public ProfileRepository(Context context, ProfileRequest profileService, UserSession userStore, PreferenceStore cache, ObjectMapper mapper) {
        this.context = context;
        this.profileService = profileService;
        this.userStore = userStore;
        this.cache = cache;
        this.mapper = mapper;
    }

    public ProfileModel getProfile(){
        ProfileModel profileModel = readCachedProfile();

        if (profileModel == null){
            // Fallback for a missing or invalid cache entry: copies five display fields from the
            // session user; getProfile does not cache this result.
            UserModel user = userStore.getUser();

            profileModel = new ProfileModel();
            profileModel.setUserName(user.getUserName());
            profileModel.setEmail(user.getEmail());
            profileModel.setCountryCode(user.getCountryCode());
            profileModel.setPhone(user.getPhone());
            profileModel.setAvatar(user.getAvatar());
        }

        return profileModel;
    }

    ProfileModel readCachedProfile() {
        // The cast requires the stored value under this key to be a CacheableObject holding a
        // ProfileModel.
        CacheableObject<ProfileModel> cachedObject = (CacheableObject<ProfileModel>) cache.getSerializable("solsalia.phinonic.PROFILEMODEL");

        if (cachedObject == null) {
            stale = true;
            return null;
        } else if (cachedObject.invalid()) {
            // An invalid entry is removed before null is returned, so the next read finds no entry
            // and takes the first branch.
            clearCache();
            stale = true;
            return null;
        }

        return cachedObject.getObject();
    }

    public void fetchProfile(ProfilePresenter presenter){
        // When stale, it shows the loading state and sends the request, with ProfileCallback
        // reporting back to the presenter; when fresh, it only makes the view visible.
        if (isStale()){
            presenter.showLoading();

            profileService.execute(this, new ProfileCallback(presenter));
        } else {
            presenter.setVisibleState(true);
        }
    }

    boolean isStale(){
        return stale;
    }

    public void setStale(boolean stale){
        this.stale = stale;
    }

    public void refresh(){
        // Disposes of the service's current request; neither stale nor the cache entry is changed
        // here.
        profileService.dispose();
    }

    public Bitmap generateQrCode(){
        String qrPayload = buildQrPayload();

        // A null payload, which comes from a serialization failure, gives a null bitmap instead of
        // a QR code.
        return qrPayload == null? null : BarcodeGenerator.createQrCodeBitmap(context, qrPayload);
    }

    public String buildQrPayload(){
        QrCodeModel qrCodeModel = new QrCodeModel();
        qrCodeModel.setClient("App");
        // The client id is the app's package name.
        qrCodeModel.setClientId(context.getPackageName());

        QrContent qrContent = new QrContent();
        UserModel user = userStore.getUser();
        qrContent.setUid(user.getUid());
        qrContent.setEmail(user.getEmail());
        qrContent.setUserName(user.getUserName());

        qrCodeModel.setContent(qrContent);

        try {
            // Serializes the nested QrCodeModel with the injected Jackson mapper; on failure the
            // exception goes to Crashlytics and the method returns null.
            return mapper.writeValueAsString(qrCodeModel);
        } catch (JsonProcessingException e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    public void cacheProfile(ProfileModel profileModel) {
        try {
            // cached for one day
            cache.putSerializable("solsalia.phinonic.PROFILEMODEL", new CacheableObject<>(profileModel, DateUtils.DAY_IN_MILLIS));
            // Only a successful write marks the profile as fresh; after an IOException stale stays
            // true, so the next fetchProfile requests again.
            stale = false;
        } catch (IOException e) {
            stale = true;
            Crashlytics.logException(e);
            timber.log.Timber.d("Unable to serialize Cacheable Profile Object", new Object[0]);
        }
    }

    public void clearCache() {
        // Removes only the entry and leaves stale untouched, so callers such as readCachedProfile
        // set it themselves.
        cache.remove("solsalia.phinonic.PROFILEMODEL");
    }


}
