/*
 * Support Loader that builds a view model once through a Dagger Lazy and then keeps it. A held
 * model is redelivered with its loading flag set to false; otherwise forceLoad creates the model,
 * marks it as loading and delivers it right away.
 */
package com.solsalia.phinonic.mvvm;

import android.content.Context;

public class ViewModelLoader<VM extends ViewModelLifecycle> extends android.support.v4.content.Loader<VM> {
    private final dagger.Lazy<VM> factory;

    private VM viewModel;

    private final String tag = "SupportViewModelLoader";

    public ViewModelLoader(Context context, dagger.Lazy<VM> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        if (viewModel != null) {
            setLoadingState(false);
            deliverResult(viewModel);
        } else {
            forceLoad();
        }
    }

    /**
     * Only BaseViewModel instances carry the flag; other view model types are left untouched.
     */
    private void setLoadingState(boolean loading) {
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).setLoading(loading);

        }
    }

    @Override
    protected void onForceLoad() {
        // Reached only when no model is held; the model is created and delivered on the calling
        // thread, with no background work.
        this.viewModel = factory.get();

        setLoadingState(true);

        deliverResult(viewModel);
    }

    @Override
    public void deliverResult(VM viewModel) {
        super.deliverResult(viewModel);
    }

    public VM getViewModel() {
        return viewModel;
    }
}
