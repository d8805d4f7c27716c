package com.solsalia.phinonic.mvvm;

import android.content.Context;

/**
 * Keeps one view model per loader so it can be handed back after the host is recreated.
 */
public class ViewModelLoader<VM extends ViewModelLifecycle> extends android.support.v4.content.b_2<VM> {
    private final a.a_2<VM> factory;

    private VM viewModel;

    private final String tag = "SupportViewModelLoader";

    public ViewModelLoader(Context context, a.a_2<VM> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void b() {
        // Reuse path: loading is set false so the host does not run onFirstLoad a second time.
        if (viewModel != null) {
            setLoadingState(false);
            a(viewModel);
        } else {
            e();
        }
    }

    private void setLoadingState(boolean loading) {
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).setLoading(loading);

        }
    }

    @Override
    protected void f() {
        // A fresh instance from the factory is flagged as loading, which makes the host call
        // onFirstLoad once.
        this.viewModel = factory.get();

        setLoadingState(true);

        a(viewModel);
    }

    @Override
    public void a(VM viewModel) {
        super.a(viewModel);
    }

    public VM getViewModel() {
        return viewModel;
    }
}
