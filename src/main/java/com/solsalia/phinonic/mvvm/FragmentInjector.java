/*
 * Static helpers that write the injected ViewModelProvider and lazy view model factory into a
 * BaseFragment's package-private fields; onActivityCreated reads both, so they must be set before
 * then.
 */
package com.solsalia.phinonic.mvvm;

import android.databinding.ViewDataBinding;

public final class FragmentInjector<Binding extends ViewDataBinding, VM extends ViewModelLifecycle> {
    public static <Binding extends ViewDataBinding, VM extends ViewModelLifecycle> void injectProvider(BaseFragment<Binding, VM> fragment, ViewModelProvider viewModelProvider) {
        fragment.viewModelProvider = viewModelProvider;
    }

    public static <Binding extends ViewDataBinding, VM extends ViewModelLifecycle> void injectLoaderFactory(BaseFragment<Binding, VM> fragment, dagger.Lazy<VM> viewModelLoaderFactory) {
        fragment.viewModelLoaderFactory = viewModelLoaderFactory;
    }
}
