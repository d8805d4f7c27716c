/*
 * Sends a barcode for a user through the repository and emits the wrapped AddBarcodeResponse.
 * execute stores the user id and barcode and then subscribes. The base class builds the call
 * through createObservable, which reads those fields, so they must be set before subscribing.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.AddBarcodeObj;
import com.solsalia.phinonic.model.AddBarcodeResponse;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.ApiResponseCall;
import com.solsalia.phinonic.network.ApiResponseModel;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddBarcodeRequest extends ApiResponseCall<AddBarcodeResponse> {
    private String uid;
    private AddBarcodeObj barcode;

    @Inject
    public AddBarcodeRequest(ApiRepository apiClient) { super(apiClient);}

    public <O extends Disposable & Observer<ApiResponseModel<AddBarcodeResponse>>> void execute(String uid, AddBarcodeObj barcode, O observer) {
        this.uid = uid;
        this.barcode = barcode;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ApiResponseModel<AddBarcodeResponse>> createObservable() {
        // Each subscription reads the last stored uid and barcode, so a reused instance sends the
        // most recent pair.
        return repository.addBarcode(uid,barcode);
    }
}
