/*
 * Submits a signup request through the AuthRepository. The class extends BaseApiCall with the
 * wrapped model as its item type, so observers receive the whole ApiResponseModel. execute stores
 * the request before subscribing because createObservable reads it.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.SignupRequest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.network.ApiResponseModel;
import com.solsalia.phinonic.network.AuthRepository;
import com.solsalia.phinonic.network.BaseApiCall;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SignupApiRequest extends BaseApiCall<ApiResponseModel<UserModel>> {
    private AuthRepository userApiService;
    private SignupRequest signup;

    @Inject
    public SignupApiRequest(AuthRepository userApiService){this.userApiService = userApiService;}

    public <O extends Disposable & Observer<ApiResponseModel<UserModel>>> void execute(SignupRequest signup, O observer) {
        this.signup = signup;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<UserModel>> createObservable() {
        // Each subscription sends the signup request stored by the most recent execute.
        return userApiService.signup(signup);
    }
}
