package com.solsalia.phinonic.ui.views;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.solsalia.phinonic.mvvm.BaseFragment;
import com.solsalia.phinonic.mvvm.ViewModelLifecycle;

/**
 * Context is passed so implementations can build the title from string resources.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding, VM extends ViewModelLifecycle> extends BaseFragment<B, VM> {

    /**
     * Get the title of the fragment
     * @return String containing the title of the fragment
     */
    public abstract String getTitle(Context context);

}
