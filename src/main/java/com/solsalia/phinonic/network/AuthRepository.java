/*
 * Forwards sign-in, sign-up and IP-lookup requests to the injected ApiService, returning its
 * Observables untouched for callers to schedule and subscribe.
 */
package com.solsalia.phinonic.network;

import com.solsalia.phinonic.model.IpAddressInfo;
import com.solsalia.phinonic.model.LoginRequest;
import com.solsalia.phinonic.model.SignupRequest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.network.api.ApiService;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthRepository {

    private final ApiService api;

    @Inject
    public AuthRepository(ApiService api) {
        this.api = api;
    }

    public Observable<ApiResponseModel<UserModel>> login(LoginRequest request) {
        return api.login(request);
    }

    public Observable<ApiResponseModel<UserModel>> signup(SignupRequest request) {
        return api.signup(request);
    }

    /**
     * The IP lookup hits an absolute external URL and returns bare IpAddressInfo, not an
     * ApiResponseModel envelope.
     */
    public Observable<IpAddressInfo> getIpAddressInfo() {
        return api.getIpInfo();
    }
}
