/*
 * Receives the result of a profile save for the edit view model. Success hands the saved
 * EditProfileModel to onEditSuccess; an error is shown and the progress indicator is hidden.
 */
package com.solsalia.phinonic.ui.profile.edit;

import com.solsalia.phinonic.model.EditProfileModel;
import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.ApiResponseObserver;

public class EditProfilePresenter extends ApiResponseObserver {

    private EditProfileViewModel view;

    public EditProfilePresenter(EditProfileViewModel view) {
        super(view.getErrorHelper(), view.getContext());
        this.view = view;
    }

    public void onProfileSaved(EditProfileModel profile) {
        view.onEditSuccess(profile);
    }

    @Override
    public void onSuccess(Object baseModel) { onProfileSaved((EditProfileModel) baseModel); }

    @Override
    protected void handleError(ErrorModel error) {
        view.showError(error);
        view.hideProgress();
    }
}
