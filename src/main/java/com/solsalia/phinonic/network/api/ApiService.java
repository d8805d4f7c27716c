/*
 * Retrofit interface for the HTTP endpoints used by the two repositories; each method returns an
 * RxJava Observable that performs the request when subscribed. Relative paths resolve against the
 * Retrofit base URL, while the image upload and IP lookup use absolute URLs that replace it. Most
 * backend responses arrive wrapped in ApiResponseModel, whose success flag and code are checked by
 * ApiResponseObserver.
 */
package com.solsalia.phinonic.network.api;

import com.solsalia.phinonic.model.AddBarcodeObj;
import com.solsalia.phinonic.model.AddBarcodeResponse;
import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.EditProfileModel;
import com.solsalia.phinonic.model.FeedbackModel;
import com.solsalia.phinonic.model.FeedbackResponse;
import com.solsalia.phinonic.model.GpsRequest;
import com.solsalia.phinonic.model.IScanRequest;
import com.solsalia.phinonic.model.IpAddressInfo;
import com.solsalia.phinonic.model.LoginRequest;
import com.solsalia.phinonic.model.ProfileModel;
import com.solsalia.phinonic.model.RedemptionRequest;
import com.solsalia.phinonic.model.SignupRequest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.model.imgur.ImageResponse;
import com.solsalia.phinonic.network.ApiResponseModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface ApiService {

    @GET(value = "user/profile")
    Observable<ApiResponseModel<ProfileModel>> getProfile();

    /**
     * The uid fills the {uid} placeholder and the model is sent as the PATCH body.
     */
    @PATCH(value = "users/{uid}")
    Observable<ApiResponseModel<EditProfileModel>> editProfile(@Body EditProfileModel editProfileModel,
                                                      @Path(value = "uid") String uid);

    @POST(value = "feedbacks")
    Observable<ApiResponseModel<FeedbackResponse>> sendFeedback(@Body FeedbackModel feedbackModel);

    /**
     * Drop, pickup and scan each post to a useractivity endpoint and answer with the same
     * BinInfoResponse shape.
     */
    @POST(value = "useractivity/idrop")
    Observable<ApiResponseModel<BinInfoResponse>> dropBin(@Body GpsRequest gpsRequest);

    @POST(value = "useractivity/ipickup")
    Observable<ApiResponseModel<BinInfoResponse>> pickupBin(@Body GpsRequest gpsRequest);

    @POST(value = "useractivity/iscan")
    Observable<ApiResponseModel<BinInfoResponse>> scanBin(@Body IScanRequest iScanRequest);

    @POST(value = "user/signin")
    Observable<ApiResponseModel<UserModel>> login(@Body LoginRequest request);

    @POST(value = "user/signup")
    Observable<ApiResponseModel<UserModel>> signup(@Body SignupRequest request);

    @POST(value = "barcodes/{uid}")
    Observable<ApiResponseModel<AddBarcodeResponse>> addBarcode(@Path(value = "uid") String uid,
                                                       @Body AddBarcodeObj addBarcodeObj);

    @POST(value = "RP/redemptions/{uid}")
    Observable<ApiResponseModel<String>> redeem(@Path(value = "uid") String uid, @Body RedemptionRequest redemptionRequest);

    /**
     * The absolute URL sends this request to a different host, and the fixed Authorization header
     * applies to this method only; the image goes as a single multipart part.
     */
    @POST(value = "https://api.imgur.com/3/image")
    @Multipart
    @Headers(value = "Authorization: Client-ID YOUR_IMGUR_CLIENT_ID")
    Observable<ImageResponse> uploadImage(@Part MultipartBody.Part imageFile);

    /**
     * Also absolute, so the base URL and any backend paths do not apply.
     */
    @GET(value = "http://ip-api.com/json")
    Observable<IpAddressInfo> getIpInfo();

}
