/*
 * Activity counterpart of BaseFragment. onCreate sets the data-binding content view and asks
 * ViewModelProvider for the view model under loader id 101 on the support LoaderManager. onLoaded
 * stores and binds the model, runs onFirstLoad for a newly built BaseViewModel and starts it,
 * while onStop and onDestroy forward to it. The action bar's home button is wired to finish the
 * activity.
 */
package com.solsalia.phinonic.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;

import com.solsalia.phinonic.china.app.R;

import javax.inject.Inject;

public abstract class ViewModelActivity<Binding extends ViewDataBinding, VM extends ViewModelLifecycle>
        extends com.solsalia.phinonic.BaseActivity implements ViewModelProvider.ViewModelListener<VM> {


    private Binding binding;

    @Inject
    ViewModelProvider viewModelProvider;

    /**
     * Must be set, for example by ActivityInjector, before onCreate's load call reads it together
     * with viewModelProvider.
     */
    @Inject
    dagger.Lazy<VM> viewModelLoaderFactory;

    VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The int from getLayoutId() is used as the layout resource for setContentView.
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        // If a loader already exists, such as after a configuration change, the provider passes
        // back its held view model inside this onCreate call; otherwise initLoader creates a new
        // loader.
        viewModelProvider.loadViewModel(viewModelLoaderFactory, getSupportLoaderManager(), 101, this);
    }

    protected abstract int getLayoutId();

    protected abstract void bindViewModel(VM viewModel);

    public Binding getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onLoaded(VM viewModel) {
        this.viewModel = viewModel;

        binding.setVariable(1, viewModel); //register listeners

        bindViewModel(viewModel);

        if (viewModel instanceof BaseViewModel) {
            BaseViewModel baseVm = (BaseViewModel) viewModel;

            // The same one-shot rule as in BaseFragment applies: the flag is true only for a model
            // the loader has just created, and clearing it makes a later delivery of the same
            // instance skip onFirstLoad.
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The view model is stopped before the subclass hook and before the superclass call.
        viewModel.onStop();
        onBeforeStop();
        super.onStop();
    }

    protected void onBeforeStop() {
    }

    protected void enableHomeUp() {
        // Shows the up arrow only when an action bar exists; onOptionsItemSelected handles the
        // press by finishing.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, and needs a non-null viewModel as in onStop. A configuration
        // change keeps the loader, and the recreated activity reuses its view model.
        if (!isChangingConfigurations()) {
            viewModel.onCleared();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item finishes this activity rather than navigating to a parent; all other
        // items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void onNoInternet() {
        // Skips the message while the activity is finishing, so no dialog is raised for a closing
        // activity.
        if (!isFinishing()) {
            showMessage(getString(R.string.generic_nointernetconnection));
        }
    }
}
