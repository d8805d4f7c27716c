/*
 * Fetches IP address information from the AuthRepository and emits it unwrapped. It takes no
 * parameters, so callers use subscribe directly, and the override hands off to the base class
 * unchanged.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.IpAddressInfo;
import com.solsalia.phinonic.network.AuthRepository;
import com.solsalia.phinonic.network.BaseApiCall;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IpAddressRequest extends BaseApiCall<IpAddressInfo> {
    private AuthRepository userApiService;

    @Inject
    public IpAddressRequest(AuthRepository userApiService){this.userApiService = userApiService;}

    @Override
    public <O extends Disposable & Observer<IpAddressInfo>> void subscribe(O subscriber) {
        super.subscribe(subscriber);
    }

    @Override
    protected Observable<IpAddressInfo> createObservable() {
        // A new lookup call is produced for each subscription.
        return userApiService.getIpAddressInfo();
    }
}
