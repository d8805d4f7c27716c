/*
 * Receives the outcome of a profile request and drives the presenter's observable state. Success
 * and error end with the same steps: hide loading, stop the refresh spinner and make the content
 * visible. Success binds the profile; error shows the error.
 */
package com.solsalia.phinonic.ui.profile;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

public class ProfileCallback extends ApiResponseObserver {

    private ProfilePresenter view;

    public ProfileCallback(ProfilePresenter v) {
        super(v.getErrorHelper(), v.getContext());
        view = v;
    }

    public void onProfileLoaded(ProfileModel profileModel) {
        view.hideLoading();
        view.bindProfile(profileModel);

        view.onLoadComplete();
        view.setVisibleState(true);
    }

    @Override
    public void onSuccess(Object baseModel) {
        // Assumes the response body is a ProfileModel; any other type throws ClassCastException.
        onProfileLoaded((ProfileModel) baseModel);
    }

    @Override
    protected void handleError(ErrorModel error) {
        view.hideLoading();
        view.showError(error);

        view.onLoadComplete();
        view.setVisibleState(true);
    }
}
