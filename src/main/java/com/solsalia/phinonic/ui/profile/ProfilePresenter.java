/*
 * Holds the profile screen's state as observable fields that the layout binds to, and fills them
 * from a ProfileRepository. On start it shows the repository's current profile at once, then asks
 * for a fresh one. Results come back through bindProfile, hideLoading, onLoadComplete and
 * setVisibleState. Edit and add clicks are forwarded to the ProfileView given to setView, which
 * must be set before any call that reaches the view.
 */
package com.solsalia.phinonic.ui.profile;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.graphics.Bitmap;
import android.view.View;

import com.solsalia.phinonic.mvvm.BaseViewModel;
import com.solsalia.phinonic.model.AccountType;
import com.solsalia.phinonic.model.Address;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.network.api.ApiErrorHelper;
import com.solsalia.phinonic.profile.ProfileRepository;

import java.util.List;

import javax.inject.Inject;

public class ProfilePresenter extends BaseViewModel {

    private Context context;

    private ApiErrorHelper apiClient;

    private ProfileRepository repository;

    public final ObservableField<String> email = new ObservableField<>();

    public final ObservableField<String> userName = new ObservableField<>();

    public final ObservableField<String> phone = new ObservableField<>();

    public final ObservableField<String> address = new ObservableField<>();

    public final ObservableField<String> avatar = new ObservableField<>();

    /**
     * Set by showLoading and cleared by hideLoading; the result callbacks only ever clear it.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final ObservableField<Bitmap> profileImage = new ObservableField<>();

    public final ObservableField<Bitmap> qrCode = new ObservableField<>();

    public final ObservableField<String> accountType = new ObservableField<>();

    public final ObservableField<String> balanceText = new ObservableField<>();

    public final ObservableFloat balance = new ObservableFloat(0.00f);

    public final ObservableFloat carbonOffset = new ObservableFloat(0.00f);

    public final ObservableField<List<String>> barcodes = new ObservableField<>();

    /**
     * Stays false until a load finishes, whether it succeeds or fails.
     */
    public final ObservableBoolean visible = new ObservableBoolean(false);

    private ProfileView view;

    @Inject
    public ProfilePresenter(Context context, ApiErrorHelper apiClient, ProfileRepository repository) {
        this.context = context;
        this.apiClient = apiClient;
        this.repository = repository;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored profile is bound first so the screen has content while the network request
        // runs.
        loadProfile();
        requestProfile();
    }

    private void loadProfile() {
        ProfileModel profile = repository.getProfile();
        bindProfile(profile);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen calls refresh on the repository.
        repository.refresh();
    }

    public void setView(ProfileView view) {
        this.view = view;
    }

    @Override
    public ApiErrorHelper getErrorHelper() {
        return apiClient;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The profile must be non-null: every step except bindBarcodes reads it without a check.
     */
    public void bindProfile(ProfileModel profile) {
        bindPersonalInfo(profile);
        bindAccountType(profile);

        // The same balance is kept twice: as text via String.valueOf, and as a float for views
        // that need a number.
        balanceText.set(String.valueOf(profile.getBalanceRp()));
        balance.set(profile.getBalanceRp());
        carbonOffset.set(profile.getAccumlatedCO2());
        bindBarcodes(profile);
    }

    private void bindPersonalInfo(ProfileModel profile) {
        userName.set(profile.getUserName());
        email.set(profile.getEmail());
        phone.set(profile.getPhone());
        avatar.set(profile.getAvatar());

        Address primaryAddress = profile.getPrimaryAddress();
        // Without a primary address, the field keeps its earlier value rather than being cleared.
        if (primaryAddress != null)
            address.set(primaryAddress.getAddress());
    }

    public void bindAccountType(ProfileModel profile) {
        int type = profile.getUserType();
        // Maps the numeric user type to display text using the context.
        accountType.set(AccountType.getUserType(context, type));
    }

    public void showError(ErrorModel model) {
        view.showError(model);
    }

    public void showLoading() {
        loading.set(true);
    }

    public void hideLoading() {
        loading.set(false);
    }

    public void bindBarcodes(ProfileModel profile) {
        if (profile == null)
            return;

        // The QR code comes from the repository, not from the profile passed in.
        qrCode.set(repository.generateQrCode());
        barcodes.set(profile.getBarcodes());
    }

    public void requestProfile() {
        // Returns without fetching when checkConnection fails; the view is passed to that check as
        // well.
        if (!checkConnection(context, view))
            return;

        // The presenter passes itself to the repository as the receiver of the fetch result.
        repository.fetchProfile(this);
    }

    public void onEditClick(View v) {
        view.openEditProfile(repository.getProfile());
    }

    public void onAddClick(View v) {
        view.openAddBarcode();
    }

    public void setRepositoryStale(boolean stale) {
        repository.setStale(stale);
    }

    public void refreshProfile() {
        // Marks the repository stale and fetches, with no connection check first.
        repository.setStale(true);
        repository.fetchProfile(this);
    }

    public void onLoadComplete() {
        view.stopRefreshing();
    }

    public void setVisibleState(boolean visible) {
        this.visible.set(visible);
    }
}
