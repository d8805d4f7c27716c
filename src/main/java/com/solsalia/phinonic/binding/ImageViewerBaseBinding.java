/*
 * Holds the image viewer's three bound views and its view model slot, for a data binding subclass
 * to fill in. The constructor passes the binding component, the root view and the number of
 * observed local fields up to ViewDataBinding, then stores the views, which stay fixed for the
 * binding's life.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solsalia.phinonic.ui.imageviewer.ImageViewerViewModel;

public abstract class ImageViewerBaseBinding extends ViewDataBinding {
    /**
     * Variables
     */
    protected ImageViewerViewModel mViewModel;
    /**
     * IDs
     */
    public final ImageButton actionButton;
    public final FloatingActionButton floatingButton;
    public final ImageView imageView;

    protected ImageViewerBaseBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount
            , ImageButton actionButton
            , FloatingActionButton floatingButton
            , ImageView imageView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.actionButton = actionButton;
        this.floatingButton = floatingButton;
        this.imageView = imageView;
    }

}
