/*
 * Submits profile edits for a user id and emits the wrapped EditProfileModel. execute stores the
 * profile and id before subscribing, because the base class builds the call through
 * createObservable, which reads them.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.EditProfileModel;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditProfileRequest extends ApiResponseCall<EditProfileModel> {
    private EditProfileModel profile;
    private String uid;

    @Inject
    public EditProfileRequest(ApiRepository apiClient){super(apiClient);}

    /**
     * The arguments come profile first and id second, which is the reverse of the id-first order
     * in AddBarcodeRequest's execute.
     */
    @SuppressWarnings("unchecked")
    public <O extends Disposable & Observer<ApiResponseModel<EditProfileModel>>> void execute(EditProfileModel profile, String uid,  O observer) {
        this.profile = profile;
        this.uid = uid;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<EditProfileModel>> createObservable() {
        return repository.editProfile(profile, uid);
    }
}
