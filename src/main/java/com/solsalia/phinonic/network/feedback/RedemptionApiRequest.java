/*
 * Sends a redemption to the repository through ApiResponseCall. execute stores the request and
 * then subscribes the observer, and createObservable builds the call from that stored request.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.RedemptionRequest;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Redeems for a user and yields a String payload. Each execute replaces the stored redemption.
 */
public class RedemptionApiRequest extends ApiResponseCall<String> {
    /**
     * Shared between execute and createObservable, and overwritten by each execute, so it holds
     * only the most recent redemption.
     */
    private RedemptionRequest redemption;

    @Inject
    public RedemptionApiRequest(ApiRepository apiClient){super(apiClient);}

    public <O extends Disposable & Observer<ApiResponseModel<String>>> void execute(RedemptionRequest redemption, O observer) {
        // Set first because createObservable reads this field, not the argument.
        this.redemption = redemption;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<String>> createObservable() {
        // The uid is read from the redemption itself and is also sent inside it, so a null
        // redemption throws here when the call is built.
        return repository.redeem(redemption.uid, redemption);
    }
}
