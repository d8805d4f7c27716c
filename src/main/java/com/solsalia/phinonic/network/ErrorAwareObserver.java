package com.solsalia.phinonic.network;

import android.content.Context;

import com.solsalia.phinonic.model.ErrorModel;
import com.solsalia.phinonic.network.api.ApiErrorHelper;

/**
 * Every error is turned into an ErrorModel through errorHelper and passed to handleError;
 * completion and values are ignored unless a subclass overrides them.
 */
public abstract class ErrorAwareObserver<T> extends io.b.f.a_2<T> {

    protected final ApiErrorHelper errorHelper;
    protected final Context context;

    public ErrorAwareObserver(ApiErrorHelper errorHelper, Context context) {
        this.errorHelper = errorHelper;
        this.context = context;
    }

    @Override
    public void a(Throwable e) {
        handleError(errorHelper.getErrorModel(e));
    }

    protected abstract void handleError(ErrorModel errorModel);

    @Override
    public void g_() {
        // nothing to do on complete callback
    }

    @Override
    public void a_(T t) {
    }
}
