/*
 * Sends a GPS request to the repository's pickupBin call and emits a wrapped BinInfoResponse.
 * execute must store the request before subscribing, since createObservable reads it when the call
 * is built.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.GpsRequest;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GpsBinInfoSecondaryRequest extends ApiResponseCall<BinInfoResponse> {
    private GpsRequest gpsRequest;

    @Inject
    public GpsBinInfoSecondaryRequest(ApiRepository apiClient){super(apiClient);}

    public <O extends Disposable & Observer<ApiResponseModel<BinInfoResponse>>> void execute(GpsRequest gpsRequest, O observer) {
        this.gpsRequest = gpsRequest;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<BinInfoResponse>> createObservable() {
        // Only this call differs from GpsBinInfoRequest, which uses dropBin with the same request
        // type.
        return repository.pickupBin(gpsRequest);
    }
}
