/*
 * Static helpers that write the injected ViewModelProvider and lazy view model factory into a
 * ViewModelActivity's package-private fields; onCreate reads both for its load call, so they must
 * be set before it reaches that call.
 */
package com.solsalia.phinonic.mvvm;

import android.databinding.ViewDataBinding;

public final class ActivityInjector<Binding extends ViewDataBinding, VM extends ViewModelLifecycle> {
    public static <Binding extends ViewDataBinding, VM extends ViewModelLifecycle> void injectProvider(ViewModelActivity<Binding, VM> activity, ViewModelProvider viewModelProvider) {
        activity.viewModelProvider = viewModelProvider;
    }

    public static <Binding extends ViewDataBinding, VM extends ViewModelLifecycle> void injectLoaderFactory(ViewModelActivity<Binding, VM> activity, dagger.Lazy<VM> viewModelLoaderFactory) {
        activity.viewModelLoaderFactory = viewModelLoaderFactory;
    }
}
