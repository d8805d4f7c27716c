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

import e.c.f_2;
import e.c.k;
import e.c.l;
import e.c.n;
import e.c.o;
import e.c.q;
import e.c.s;

import io.b.i;

import okhttp3.w;

public interface ApiService {

    @f_2(a = "user/profile")
    i<ApiResponseModel<ProfileModel>> getProfile();

    /**
     * The "uid" name given to each uid argument must stay the same as the {uid} placeholder in its
     * path.
     */
    @n(a = "users/{uid}")
    i<ApiResponseModel<EditProfileModel>> editProfile(@e.c.a_2 EditProfileModel editProfileModel,
                                                      @s(a = "uid") String uid);

    @o(a = "feedbacks")
    i<ApiResponseModel<FeedbackResponse>> sendFeedback(@e.c.a_2 FeedbackModel feedbackModel);

    @o(a = "useractivity/idrop")
    i<ApiResponseModel<BinInfoResponse>> dropBin(@e.c.a_2 GpsRequest gpsRequest);

    @o(a = "useractivity/ipickup")
    i<ApiResponseModel<BinInfoResponse>> pickupBin(@e.c.a_2 GpsRequest gpsRequest);

    @o(a = "useractivity/iscan")
    i<ApiResponseModel<BinInfoResponse>> scanBin(@e.c.a_2 IScanRequest iScanRequest);

    @o(a = "user/signin")
    i<ApiResponseModel<UserModel>> login(@e.c.a_2 LoginRequest request);

    @o(a = "user/signup")
    i<ApiResponseModel<UserModel>> signup(@e.c.a_2 SignupRequest request);

    /**
     * Here uid comes before the body, the reverse of editProfile; ApiRepository follows each
     * order.
     */
    @o(a = "barcodes/{uid}")
    i<ApiResponseModel<AddBarcodeResponse>> addBarcode(@s(a = "uid") String uid,
                                                       @e.c.a_2 AddBarcodeObj addBarcodeObj);

    @o(a = "RP/redemptions/{uid}")
    i<ApiResponseModel<String>> redeem(@s(a = "uid") String uid, @e.c.a_2 RedemptionRequest redemptionRequest);

    /**
     * Uses a full address instead of a relative path, and answers with a bare ImageResponse rather
     * than ApiResponseModel.
     */
    @o(a = "https://api.imgur.com/3/image")
    @l
    @k(a = "Authorization: Client-ID YOUR_IMGUR_CLIENT_ID")
    i<ImageResponse> uploadImage(@q w.b_2 imageFile);

    /**
     * Also a full address; the reply is a bare IpAddressInfo.
     */
    @f_2(a = "http://ip-api.com/json")
    i<IpAddressInfo> getIpInfo();

}
