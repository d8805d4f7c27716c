/*
 * Observer base that turns any stream error into an ErrorModel via ApiErrorHelper and passes it to
 * the subclass's handleError; completion and plain values are ignored unless overridden.
 */
package com.solsalia.phinonic.network;

import android.content.Context;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.api.ApiErrorHelper;

public abstract class ErrorAwareObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    protected final ApiErrorHelper errorHelper;
    protected final Context context;

    public ErrorAwareObserver(ApiErrorHelper errorHelper, Context context) {
        this.errorHelper = errorHelper;
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        // An HttpException with a body is parsed along with its status code; any other throwable
        // yields the generic unexpected-error message.
        handleError(errorHelper.getErrorModel(e));
    }

    protected abstract void handleError(ErrorModel errorModel);

    @Override
    public void onComplete() {
        // nothing to do on complete callback
    }

    @Override
    public void onNext(T t) {
    }
}
