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

import io.b.i;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.w;

/**
 * Pass-through to ApiService; each method returns the service call unchanged.
 */
@Singleton
public class ApiRepository {

    private final ApiService api;

    @Inject
    public ApiRepository(ApiService api) {
        this.api = api;
    }

    public i<ApiResponseModel<ProfileModel>> getProfile() {
        return api.getProfile();
    }

    /**
     * dropBin, pickupBin and scanBin all answer with BinInfoResponse.
     */
    public i<ApiResponseModel<BinInfoResponse>> dropBin(GpsRequest gpsRequest) {
        return api.dropBin(gpsRequest);
    }

    public i<ApiResponseModel<BinInfoResponse>> pickupBin(GpsRequest gpsRequest) {
        return api.pickupBin(gpsRequest);
    }

    public i<ApiResponseModel<BinInfoResponse>> scanBin(IScanRequest iScanRequest) {
        return api.scanBin(iScanRequest);
    }

    /**
     * Unlike the other calls, the result is not wrapped in ApiResponseModel, so
     * ApiResponseObserver does not fit it.
     */
    public i<ImageResponse> uploadImage(w.b_2 image) {
        return api.uploadImage(image);
    }

    /**
     * Takes the model before uid, while addBarcode and redeem take uid first; each order mirrors
     * ApiService.
     */
    public i<ApiResponseModel<EditProfileModel>> editProfile(EditProfileModel editProfileModel, String uid) {
        return api.editProfile(editProfileModel, uid);
    }

    public i<ApiResponseModel<AddBarcodeResponse>> addBarcode(String uid, AddBarcodeObj addBarcodeObj) {
        return api.addBarcode(uid, addBarcodeObj);
    }

    public i<ApiResponseModel<String>> redeem(String uid, RedemptionRequest redemptionRequest) {
        return api.redeem(uid, redemptionRequest);
    }

    public i<ApiResponseModel<FeedbackResponse>> sendFeedback(FeedbackModel feedbackModel) {
        return api.sendFeedback(feedbackModel);
    }
}
