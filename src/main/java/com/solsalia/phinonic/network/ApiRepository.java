/*
 * Hands the app's non-auth backend requests to the injected ApiService and returns its Observables
 * unchanged, with no caching, retry or threading added. Callers such as BaseApiCall subclasses
 * subscribe to these streams and choose the schedulers themselves. Most endpoints wrap their
 * payload in ApiResponseModel, which ApiResponseObserver unwraps; the image upload is the
 * exception.
 */
package com.solsalia.phinonic.network;

import com.solsalia.phinonic.model.AddBarcodeObj;
import com.solsalia.phinonic.model.AddBarcodeResponse;
import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.EditProfileModel;
import com.solsalia.phinonic.model.FeedbackModel;
import com.solsalia.phinonic.model.FeedbackResponse;
import com.solsalia.phinonic.model.GpsRequest;
import com.solsalia.phinonic.model.IScanRequest;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.RedemptionRequest;
import com.solsalia.phinonic.model.imgur.ImageResponse;
import com.solsalia.phinonic.network.api.ApiService;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

@Singleton
public class ApiRepository {

    /**
     * Set once by injection; every method below reads only this field, so the class holds no other
     * state.
     */
    private final ApiService api;

    @Inject
    public ApiRepository(ApiService api) {
        this.api = api;
    }

    public Observable<ApiResponseModel<ProfileModel>> getProfile() {
        return api.getProfile();
    }

    public Observable<ApiResponseModel<BinInfoResponse>> dropBin(GpsRequest gpsRequest) {
        return api.dropBin(gpsRequest);
    }

    public Observable<ApiResponseModel<BinInfoResponse>> pickupBin(GpsRequest gpsRequest) {
        return api.pickupBin(gpsRequest);
    }

    public Observable<ApiResponseModel<BinInfoResponse>> scanBin(IScanRequest iScanRequest) {
        return api.scanBin(iScanRequest);
    }

    /**
     * Answers with a bare ImageResponse from an external host, not an ApiResponseModel, so
     * subscribers need a plain ErrorAwareObserver rather than ApiResponseObserver.
     */
    public Observable<ImageResponse> uploadImage(MultipartBody.Part image) {
        return api.uploadImage(image);
    }

    /**
     * Takes the body before the uid, unlike addBarcode and redeem, which take the uid first.
     */
    public Observable<ApiResponseModel<EditProfileModel>> editProfile(EditProfileModel editProfileModel, String uid) {
        return api.editProfile(editProfileModel, uid);
    }

    public Observable<ApiResponseModel<AddBarcodeResponse>> addBarcode(String uid, AddBarcodeObj addBarcodeObj) {
        return api.addBarcode(uid, addBarcodeObj);
    }

    public Observable<ApiResponseModel<String>> redeem(String uid, RedemptionRequest redemptionRequest) {
        return api.redeem(uid, redemptionRequest);
    }

    public Observable<ApiResponseModel<FeedbackResponse>> sendFeedback(FeedbackModel feedbackModel) {
        return api.sendFeedback(feedbackModel);
    }
}
