/*
 * Observer that unpacks ApiResponseModel envelopes: successful ones hand their data to onSuccess,
 * and failed ones become ErrorModel values through ApiErrorHelper.fromResponse before reaching
 * handleError.
 */
package com.solsalia.phinonic.network;

import android.content.Context;

import com.solsalia.phinonic.network.api.ApiErrorHelper;

public abstract class ApiResponseObserver<T> extends ErrorAwareObserver<ApiResponseModel<T>> {
    public ApiResponseObserver(ApiErrorHelper errorHelper, Context context) {
        super(errorHelper, context);
    }

    @Override
    public void onNext(ApiResponseModel<T> t) {
        handleResponse(t);
    }

    /**
     * A failed envelope with code 0021 also makes fromResponse post an InvalidSessionEvent before
     * handleError runs.
     */
    public void handleResponse(ApiResponseModel<T> t) {
        if (t.isSuccessful()) {
            onSuccess(t.getData());
        } else {
            handleError(errorHelper.fromResponse(t));
        }
    }

    //child classes will only need to handle success
    public abstract void onSuccess(T data);

}
