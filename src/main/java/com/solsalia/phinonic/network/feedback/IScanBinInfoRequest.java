/*
 * Sends a scan request to the repository's scanBin call and emits a wrapped BinInfoResponse.
 * execute stores the request first, because subscribing makes the base class call
 * createObservable, which reads it.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.BinInfoResponse;
import com.solsalia.phinonic.model.IScanRequest;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IScanBinInfoRequest extends ApiResponseCall<BinInfoResponse> {
    private IScanRequest scanRequest;

    @Inject
    public IScanBinInfoRequest(ApiRepository apiClient){super(apiClient);}

    public <O extends Disposable & Observer<ApiResponseModel<BinInfoResponse>>> void execute(IScanRequest iScanRequest, O observer) {
        this.scanRequest = iScanRequest;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<BinInfoResponse>> createObservable() {
        // A reused instance sends whichever scan request was stored by the most recent execute.
        return repository.scanBin(scanRequest);
    }
}
