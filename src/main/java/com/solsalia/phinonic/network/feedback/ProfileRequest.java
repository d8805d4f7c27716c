/*
 * Loads the current profile and caches it in a ProfileRepository before the response reaches the
 * observer. That repository is passed to execute rather than injected. It has to be stored before
 * subscribing, because the map step built in createObservable reads it.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;
import com.solsalia.phinonic.profile.ProfileRepository;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class ProfileRequest extends ApiResponseCall<ProfileModel> {
    private ProfileRepository profileStore;

    @Inject
    public ProfileRequest(ApiRepository apiClient){super(apiClient);}

    public <O extends Disposable & Observer<ApiResponseModel<ProfileModel>>> void execute(ProfileRepository profileStore, O observer) {
        this.profileStore = profileStore;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<ProfileModel>> createObservable() {
        // The map hands back each response unchanged; it uses the emission only to update the
        // cache.
        return repository.getProfile().map(new Function<ApiResponseModel<ProfileModel>, ApiResponseModel<ProfileModel>>() {
            @Override
            public ApiResponseModel<ProfileModel> apply(ApiResponseModel<ProfileModel> profileModelApiResponseModel) {
                return extractProfile(profileModelApiResponseModel);
            }
        });
    }

    private ApiResponseModel<ProfileModel> extractProfile(ApiResponseModel<ProfileModel> model){
        // A null response, or one without data, skips the cache write; the response is still
        // returned as it came.
        ProfileModel profileData = null;
        if(model!=null) profileData = model.getData();
        if(profileData!=null) profileStore.cacheProfile(profileData);
        return model;
    }
}
