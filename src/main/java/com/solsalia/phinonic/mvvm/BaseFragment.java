/*
 * Base fragment that inflates a data-binding layout, gets its view model through
 * ViewModelProvider's loader and forwards lifecycle events to it. Dagger injection in onAttach
 * fills the provider and lazy factory, onCreateView inflates the binding, and onActivityCreated
 * starts the load. onLoaded then stores and binds the view model, runs onFirstLoad once for a
 * newly built BaseViewModel, and calls onStart. Subclasses supply the layout id and bindViewModel,
 * and may hook onBeforeStop; the dialog helpers send messages through DialogHelper.
 */
package com.solsalia.phinonic.mvvm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.util.DialogHelper;

import javax.inject.Inject;

public abstract class BaseFragment<Binding extends ViewDataBinding, VM extends ViewModelLifecycle> extends android.support.v4.app.Fragment implements ViewModelProvider.ViewModelListener<VM> {

    private Binding binding;

    @Inject
    ViewModelProvider viewModelProvider;

    /**
     * A Lazy, so the view model is built only when the loader's onForceLoad calls get(), not at
     * injection time.
     */
    @Inject
    dagger.Lazy<VM> viewModelLoaderFactory;

    /**
     * Set by onLoaded and cleared by onReset; it stays null until the loader delivers.
     */
    VM viewModel;

    protected Binding getBinding() {
        return binding;
    }

    protected VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection must come before onActivityCreated, which reads viewModelProvider and
        // viewModelLoaderFactory.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Id 101 is looked up in this fragment's own LoaderManager; when a loader already exists,
        // its held view model is handed back directly instead of a new one being built.
        viewModelProvider.loadViewModel(viewModelLoaderFactory, getLoaderManager(), 101, this);
    }

    protected abstract int getLayoutId();

    protected abstract void bindViewModel(VM viewModel);

    @Override
    public void onLoaded(VM viewModel) {
        this.viewModel = viewModel;

        // Sets binding variable id 1 to the view model; the binding already exists here because
        // onCreateView ran earlier.
        binding.setVariable(1, viewModel);

        bindViewModel(viewModel);

        // The loader sets loading to true only for a model it has just built and to false when it
        // redelivers a held one, so onFirstLoad runs once per instance. Clearing the flag here
        // stops a later direct redelivery from repeating it; view models that are not
        // BaseViewModel never get onFirstLoad.
        if (viewModel instanceof BaseViewModel) {
            BaseViewModel baseVm = (BaseViewModel) viewModel;

            if (baseVm.isLoading()) {
                viewModel.onFirstLoad();
                baseVm.setLoading(false);
            }
        }

        viewModel.onStart();
    }

    @Override
    public void onReset() {
        this.viewModel = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The view model is stopped before the subclass hook and before the superclass call.
        viewModel.onStop();
        onBeforeStop();

        super.onStop();
    }

    protected void onBeforeStop() {

    }

    @Override
    public void onDestroy() {
        // onCleared runs before the superclass call, with the same non-null requirement. A
        // configuration change keeps the loader, and the recreated fragment reuses its view model.
        if (!getActivity().isChangingConfigurations()) {
            viewModel.onCleared();
        }
        super.onDestroy();
    }

    public void onNoInternet() {
        // Unlike the activity version, there is no isFinishing check here; showAlertDialog applies
        // its own isAdded() guard.
        showMessage(getString(R.string.generic_nointernetconnection));
    }

    public void finishActivity() {
        // Does nothing unless isVisible() returns true.
        if (isVisible()) {
            getActivity().finish();
        }
    }

    public void showMessage2(String message) {
        // Passes finishActivity as the click listener, so the dialog closes the host activity only
        // while this fragment is visible.
        showAlertDialog(null, message, this::finishActivity);
    }

    public void showMessage(String message) {
        showDialog(null, message);
    }

    protected void showDialog(String title, String message) {
        showAlertDialog(title, message, null);
    }

    protected void showAlertDialog(String title, String message, DialogHelper.ClickListener listener) {
        // No dialog is shown unless isAdded() returns true; the message is then silently dropped.
        if (isAdded()) {
            DialogHelper.showAlert(getContext(), title, message, getString(android.R.string.ok), listener);
        }
    }
}
