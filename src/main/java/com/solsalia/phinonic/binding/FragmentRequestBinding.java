/*
 * Drives the request screen from RedeemViewModel. A loading flag shows or hides the progress
 * overlay, a progress text fills the label, and five buttons forward their clicks to the view
 * model. Setting the model, or a change in an observed field, only ORs a bit into mDirtyFlags.
 * executeBindings later snapshots those bits under the lock, re-reads and re-registers just the
 * fields whose masks match, and then updates the views. The view fields and mViewModel belong to
 * RedeemBinding; this class fills them from the mapped bindings array and keeps the listener
 * objects for reuse.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solsalia.phinonic.ui.rewards.RedeemViewModel;
import com.solsalia.phinonic.util.ViewBindings;

/**
 * Binds RedeemViewModel to the request screen. The dirty bits are 0x1 loading, 0x2 progressText,
 * 0x4 the view model and 0x8 a full invalidate. Local field id n maps to bit 1 << n.
 */
public class FragmentRequestBinding extends RedeemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    // listeners
    private DropClickListener mViewModelOnDropClickedAndroidViewViewOnClickListener;
    private PickupClickListener mViewModelOnPickupClickedAndroidViewViewOnClickListener;
    private ScanClickListener mViewModelOnScanClickedAndroidViewViewOnClickListener;
    private RedeemClickListener mViewModelOnRedeemClickedAndroidViewViewOnClickListener;
    private HistoryClickListener mViewModelOnHistoryClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public FragmentRequestBinding(DataBindingComponent bindingComponent, View root) {
        // 8 sizes the bindings array: the root FrameLayout, five buttons, the overlay layout and
        // the progress text. There is no id table, so every view is found through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root FrameLayout. The 3 passed up is the number of local fields, ids 0 to
     * 2.
     */
    private FragmentRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 go to RedeemBinding, which exposes them as the buttons, overlay and text
        // set up below. Slot 0 is kept here as the root.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Tags used while mapping are cleared now that the views are held in fields.
        this.dropButton.setTag(null);
        this.pickupButton.setTag(null);
        this.scanButton.setTag(null);
        this.redeemButton.setTag(null);
        this.historyButton.setTag(null);
        this.progressOverlay.setTag(null);
        this.progressText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate sets only 0x8, and that bit still matches every mask in
            // executeBindings, so all fields are read and every view is updated. It replaces any
            // pending bits instead of adding to them.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true while any bit is set, from the constructor's invalidateAll until
            // the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is viewModel. Anything else returns false, so the caller knows the
        // variable was not taken.
        if (1 == variableId) {
            setViewModel((RedeemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RedeemViewModel ViewModel) {
        // Slot 2 watches the model object. A new model moves the registration, and null removes
        // it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 alone reaches all three groups in executeBindings, because it is part of 0xd,
            // 0xe and 0xc.
            mDirtyFlags |= 0x4L;
        }
        // This uses the same id 1 as setVariable, telling this binding's own observers that the
        // variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the ones registered in executeBindings and setViewModel. A true result
        // makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelProgressText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((RedeemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a whole-field change, fieldId 0, marks loading dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressText(ObservableField<String> ViewModelProgressText, int fieldId) {
        // The same rule applies to progressText, with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(RedeemViewModel ViewModel, int fieldId) {
        // A notifyChange on the whole model, fieldId 0, marks 0x4; a change to a single named
        // property does not.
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
            // The snapshot and the reset happen together under the lock, so a bit set during this
            // pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RedeemViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        ObservableField<String> viewModelProgressText = null;
        String viewModelProgressTextGet = null;
        DropClickListener viewModelOnDropClickedAndroidViewViewOnClickListener = null;
        PickupClickListener viewModelOnPickupClickedAndroidViewViewOnClickListener = null;
        ScanClickListener viewModelOnScanClickedAndroidViewViewOnClickListener = null;
        RedeemClickListener viewModelOnRedeemClickedAndroidViewViewOnClickListener = null;
        HistoryClickListener viewModelOnHistoryClickedAndroidViewViewOnClickListener = null;

        // 0xf is every bit, so no field is read unless some change is pending.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers loading, model or invalidate. For example, a loading change leaves 0x1,
            // which matches only 0xd, so the overlay is updated and the text and listeners are
            // left alone. A new model leaves 0x4, which matches 0xd, 0xe and 0xc.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // This is called even for a null field, so slot 0 tracks the current model's
                // loading and a field of an old model no longer marks this binding.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read ViewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.progressText
                    viewModelProgressText = viewModel.progressText;
                }
                // Slot 1 is re-registered the same way for progressText under 0xe: text, model or
                // invalidate.
                updateRegistration(1, viewModelProgressText);

                if (viewModelProgressText != null) {
                    // read ViewModel.progressText.get()
                    viewModelProgressTextGet = viewModelProgressText.get();
                }
            }
            // Listeners depend only on the view model (0xc). With a null model they stay null,
            // which clears the click handlers.
            if ((dirtyFlags & 0xcL) != 0) {

                // Each listener is built the first time it is needed, then reused and only
                // re-pointed at the new model.
                if (viewModel != null) {
                    // read ViewModel::onDropClicked
                    viewModelOnDropClickedAndroidViewViewOnClickListener = (((mViewModelOnDropClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnDropClickedAndroidViewViewOnClickListener = new DropClickListener()) : mViewModelOnDropClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    // read ViewModel::onPickupClicked
                    viewModelOnPickupClickedAndroidViewViewOnClickListener = (((mViewModelOnPickupClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnPickupClickedAndroidViewViewOnClickListener = new PickupClickListener()) : mViewModelOnPickupClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    // read ViewModel::onScanClicked
                    viewModelOnScanClickedAndroidViewViewOnClickListener = (((mViewModelOnScanClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnScanClickedAndroidViewViewOnClickListener = new ScanClickListener()) : mViewModelOnScanClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    // read ViewModel::onRedeemClicked
                    viewModelOnRedeemClickedAndroidViewViewOnClickListener = (((mViewModelOnRedeemClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRedeemClickedAndroidViewViewOnClickListener = new RedeemClickListener()) : mViewModelOnRedeemClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    // read ViewModel::onHistoryClicked
                    viewModelOnHistoryClickedAndroidViewViewOnClickListener = (((mViewModelOnHistoryClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnHistoryClickedAndroidViewViewOnClickListener = new HistoryClickListener()) : mViewModelOnHistoryClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All five handlers are replaced together whenever the model changes or everything is
            // invalidated.
            this.dropButton.setOnClickListener(viewModelOnDropClickedAndroidViewViewOnClickListener);
            this.pickupButton.setOnClickListener(viewModelOnPickupClickedAndroidViewViewOnClickListener);
            this.scanButton.setOnClickListener(viewModelOnScanClickedAndroidViewViewOnClickListener);
            this.redeemButton.setOnClickListener(viewModelOnRedeemClickedAndroidViewViewOnClickListener);
            this.historyButton.setOnClickListener(viewModelOnHistoryClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model or loading field, ViewBindings.setVisibleOrGone receives the false
            // default.
            ViewBindings.setVisibleOrGone(this.progressOverlay, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null label from a missing model or field is handed to the adapter unchanged.
            TextViewBindingAdapter.setText(this.progressText, viewModelProgressTextGet);
        }
    }
    // Listener Stub Implementations

    public static class DropClickListener implements View.OnClickListener {
        /**
         * withViewModel returns null for a null model, so no listener is attached.
         */
        private RedeemViewModel value;

        public DropClickListener withViewModel(RedeemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Within this class value is non-null here, because executeBindings calls
            // withViewModel only with a non-null model and attaches only what it returns.
            this.value.onDropClicked(view);
        }
    }

    /**
     * Same pattern, forwarding to onPickupClicked.
     */
    public static class PickupClickListener implements View.OnClickListener {
        private RedeemViewModel value;

        public PickupClickListener withViewModel(RedeemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model bound by the latest pass that had one.
            this.value.onPickupClicked(view);
        }
    }

    /**
     * Same pattern, forwarding to onScanClicked.
     */
    public static class ScanClickListener implements View.OnClickListener {
        private RedeemViewModel value;

        public ScanClickListener withViewModel(RedeemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The same non-null rule holds here as for the other listeners.
            this.value.onScanClicked(view);
        }
    }

    /**
     * Same pattern, forwarding to onRedeemClicked.
     */
    public static class RedeemClickListener implements View.OnClickListener {
        private RedeemViewModel value;

        public RedeemClickListener withViewModel(RedeemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onRedeemClicked(view);
        }
    }

    /**
     * Same pattern, forwarding to onHistoryClicked.
     */
    public static class HistoryClickListener implements View.OnClickListener {
        private RedeemViewModel value;

        public HistoryClickListener withViewModel(RedeemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onHistoryClicked(view);
        }
    }
}
