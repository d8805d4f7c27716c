/*
 * Wraps the inflated zoom layout so callers reach its root FrameLayout and the ImageView through
 * fields. The dirty-flag cycle still runs: invalidateAll sets a bit and executeBindings clears it,
 * but it binds nothing. The view model can be set and held without ever touching the views.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.zoomimage.ZoomImageViewModel;

/**
 * Binding for the zoom screen. The activity fills imageView itself, so nothing is bound here.
 */
public class ActivityZoomImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ImageView is looked up by its id and stored at index 1 of the bindings array, while
        // index 0 holds the root.
        sViewsWithIds.put(R.id.imageView, 1);
    }
    // views
    public final ImageView imageView;
    private final FrameLayout mboundView0;
    // variables
    protected ZoomImageViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityZoomImageBinding(DataBindingComponent bindingComponent, View root) {
        // 2 sizes the bindings array: the root and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityZoomImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable is ever registered.
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class sets, and executeBindings clears it without reading
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; any other id is refused by returning false.
        if (1 == variableId) {
            setViewModel((ZoomImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ZoomImageViewModel ViewModel) {
        // The model is only stored. No dirty bit or rebind follows, because no binding reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does, and after it hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
        // nothing is bound
    }
}
