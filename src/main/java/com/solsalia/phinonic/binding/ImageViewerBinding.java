/*
 * Keeps the image viewer's picture, the floating button's visibility and both buttons' click
 * handlers in step with an ImageViewerViewModel. setViewModel and the observable callbacks routed
 * through onFieldChange only OR bits into mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Each pass re-registers the observables it reads, so swapping the model or its fields
 * moves observation with it. The two nested listeners are cached and repointed at the current
 * model instead of being recreated.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.solsalia.phinonic.ui.imageviewer.ImageViewerViewModel;
import com.solsalia.phinonic.util.ViewBindings;

/**
 * Binds ImageViewerViewModel to the image viewer. The dirty bits are 0x1 imageUri, 0x2
 * requireResponse, 0x4 the view model and 0x8 a full invalidate. Local field id n maps to bit
 * 1 << n, matching the onFieldChange cases.
 */
public class ImageViewerBinding extends ImageViewerBaseBinding {
    /**
     * There are no included layouts and no views found by id alone, so mapBindings collects only
     * the four views in slots 0 to 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout mboundView0;
    // listeners
    private ActionClickListener mViewModelOnActionClickAndroidViewViewOnClickListener;
    private FloatingClickListener mViewModelOnFloatingClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x8, which
     * still passes every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 covers local field ids 0 to 2, the same ids that onFieldChange handles
        // and updateRegistration uses.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[2]
                , (android.support.design.widget.FloatingActionButton) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        // The tags that located these views are cleared once mapBindings has used them.
        this.actionButton.setTag(null);
        this.floatingButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Nothing from the model reaches the views until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing is enough, because 0x8 alone runs every branch and so
            // covers any bits already pending.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setViewModel((ImageViewerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ImageViewerViewModel ViewModel) {
        // Registers the new model as local field 2 so that its own change notifications reach
        // onChangeViewModel. Passing null drops the previous registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 1 changed, then schedules a rebind that
        // will see bit 0x4.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageUri((ObservableField<Uri>) object, fieldId);
            case 1:
                return onChangeViewModelRequireResponse((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((ImageViewerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageUri(ObservableField<Uri> ViewModelImageUri, int fieldId) {
        // Only field id 0, the id a set on an ObservableField reports, marks the bit. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRequireResponse(ObservableBoolean ViewModelRequireResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ImageViewerViewModel ViewModel, int fieldId) {
        // A model-wide change (id 0) sets 0x4 so that the next pass rereads every field.
        // Notifications about a single property of the model return false here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ImageViewerViewModel viewModel = mViewModel;

        Uri viewModelImageUriGet = null;
        ActionClickListener viewModelOnActionClickAndroidViewViewOnClickListener = null;
        FloatingClickListener viewModelOnFloatingClickAndroidViewViewOnClickListener = null;
        ObservableField<Uri> viewModelImageUri = null;
        ObservableBoolean viewModelRequireResponse = null;
        boolean viewModelRequireResponseGet = false;

        // Example: after imageUri is set, only 0x1 is pending. 0x1 & 0xd is nonzero, so the image
        // reloads, while 0x1 & 0xc and 0x1 & 0xe are zero, so the listeners and the visibility are
        // left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1, so a new model or a full invalidate also rereads imageUri.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.imageUri
                    viewModelImageUri = viewModel.imageUri;
                }
                // Called even with null, so the previous model's imageUri stops being observed.
                updateRegistration(0, viewModelImageUri);

                if (viewModelImageUri != null) {
                    // read ViewModel.imageUri.get()
                    viewModelImageUriGet = viewModelImageUri.get();
                }
            }
            // The listeners depend only on which model is bound, so the mask 0xc covers just the
            // model bit and the full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                // The cached listener is created once and then repointed. With no model the local
                // stays null, and the setOnClickListener call below removes the handler.
                if (viewModel != null) {
                    // read ViewModel::onActionClick
                    viewModelOnActionClickAndroidViewViewOnClickListener = (((mViewModelOnActionClickAndroidViewViewOnClickListener == null) ? (mViewModelOnActionClickAndroidViewViewOnClickListener = new ActionClickListener()) : mViewModelOnActionClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read ViewModel::onFloatingClick
                    viewModelOnFloatingClickAndroidViewViewOnClickListener = (((mViewModelOnFloatingClickAndroidViewViewOnClickListener == null) ? (mViewModelOnFloatingClickAndroidViewViewOnClickListener = new FloatingClickListener()) : mViewModelOnFloatingClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2. floatingButton's visibility follows requireResponse through
            // setVisibleOrGone. A null model or field gives false.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.requireResponse
                    viewModelRequireResponse = viewModel.requireResponse;
                }
                // Called even with null, so the previous model's requireResponse stops being
                // observed.
                updateRegistration(1, viewModelRequireResponse);


                if (viewModelRequireResponse != null) {
                    // read ViewModel.requireResponse.get()
                    viewModelRequireResponseGet = viewModelRequireResponse.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.actionButton.setOnClickListener(viewModelOnActionClickAndroidViewViewOnClickListener);
            this.floatingButton.setOnClickListener(viewModelOnFloatingClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindings.setVisibleOrGone(this.floatingButton, viewModelRequireResponseGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or a null imageUri passes a null Uri to loadImageFromUri.
            ViewBindings.loadImageFromUri(this.imageView, viewModelImageUriGet);
        }
    }
    // Listener Stub Implementations

    public static class FloatingClickListener implements View.OnClickListener {
        /**
         * The model that clicks are forwarded to. It is replaced on each bind instead of
         * allocating a new listener.
         */
        private ImageViewerViewModel value;

        public FloatingClickListener withViewModel(ImageViewerViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same expression.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Hands the click, with the clicked view, to the model captured by the most recent
            // withViewModel call.
            this.value.onFloatingClick(view);
        }
    }

    /**
     * Uses the same caching pattern as FloatingClickListener and forwards actionButton clicks to
     * onActionClick.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private ImageViewerViewModel value;

        public ActionClickListener withViewModel(ImageViewerViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onActionClick(view);
        }
    }
}
