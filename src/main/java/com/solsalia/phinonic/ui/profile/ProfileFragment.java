/*
 * Hosts the profile screen: it binds a ProfilePresenter, lists the barcodes and opens the edit and
 * add-barcode screens when the presenter asks. Both screens are started for a result, and a
 * RESULT_OK return makes the presenter fetch the profile again; other results go to the base
 * fragment. The presenter reaches this fragment only through the ProfileView registered in
 * bindViewModel, so that registration must happen before the presenter calls back.
 */
package com.solsalia.phinonic.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solsalia.phinonic.binding.ProfileFragmentBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.ui.barcode.add.AddBarCodeActivity;
import com.solsalia.phinonic.ui.profile.edit.EditProfileActivity;
import com.solsalia.phinonic.ui.views.BaseBindingFragment;
import com.solsalia.phinonic.ui.views.recyclerview.AmLinearLayoutManager;

import timber.log.Timber;

public class ProfileFragment extends BaseBindingFragment<ProfileFragmentBinding, ProfilePresenter>
    implements ProfileView {

    public static ProfileFragment newInstance() {
        ProfileFragment fragment =  new ProfileFragment();
        // An empty argument bundle means getArguments is never null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // Sets up the barcode list once the view exists
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.setLayoutManager(new AmLinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(new BarcodeListAdapter(getContext()));
        getBinding().recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindViewModel(ProfilePresenter viewModel) {
        // Gives the presenter its view; showError, stopRefreshing and the open calls all
        // dereference it.
        viewModel.setView(this);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.generic_profile);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void displayMessage(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void stopRefreshing() {
        // Clears the spinner only when it is on, so loads not started by a swipe change nothing
        // here.
        if (getBinding().swipeRefresh.isRefreshing())
            getBinding().swipeRefresh.setRefreshing(false);
    }

    // Logs visibility changes of the fragment
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        Timber.d("setUserVisibleHint: checking visibility: %s", isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void openEditProfile(ProfileModel profile) {
        // A null profile opens nothing.
        if (profile != null) {
            Intent intent = new Intent(getContext(), EditProfileActivity.class);
            // The key must match the extra that EditProfileActivity reads back with
            // getSerializableExtra in bindViewModel.
            intent.putExtra("EditProfileActivity.PROFILE", profile);
            // Request code 1: EditProfileActivity's finishWithResult returns RESULT_OK, which
            // lands in case 1 below.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void openAddBarcode() {
        // Request code 2 is handled below through getViewModel().refreshProfile(), which marks the
        // repository stale and fetches.
        startActivityForResult(new Intent(getContext(), AddBarCodeActivity.class), 2);
    }

    // Reloads the profile after editing it or adding a barcode
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 1:
                // The repository is marked stale before requestProfile fetches. Unlike
                // refreshProfile in case 2, requestProfile also checks connectivity first.
                getViewModel().setRepositoryStale(true);
                getViewModel().requestProfile();
                break;
            case 2:
                getViewModel().refreshProfile();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
