/*
 * Sends login credentials through the AuthRepository and emits the wrapped UserModel. execute
 * stores the credentials before subscribing, because the base class builds the call through
 * createObservable, which reads them.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.LoginRequest;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;
import com.solsalia.phinonic.network.AuthRepository;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginApiRequest extends ApiResponseCall<UserModel> {
    private AuthRepository userApiService;
    private LoginRequest login;

    @Inject
    public LoginApiRequest(AuthRepository userApiService){this.userApiService = userApiService;}

    @SuppressWarnings("unchecked")
    public <O extends Disposable & Observer<ApiResponseModel<UserModel>>> void execute(LoginRequest login, O observer) {
        this.login = login;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<UserModel>> createObservable() {
        // Each subscription sends the credentials stored by the most recent execute.
        return userApiService.login(login);
    }
}
