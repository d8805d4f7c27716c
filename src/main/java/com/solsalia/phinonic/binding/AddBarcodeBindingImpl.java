/*
 * Binds the add-barcode layout to an AddBarcodeViewModel through a dirty-bit mask. Observable
 * changes in the view model set bits, and requestRebind later runs executeBindings, which
 * snapshots and clears the mask. It then re-registers observables in four slots and updates only
 * the views whose bits are set. Text typed into the barcode input flows back into the view model's
 * barcodeField through an inverse-binding listener. The save and scan click listeners are created
 * once, reused across rebinds and repointed at the current view model on each pass.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solsalia.phinonic.ui.barcode.add.AddBarcodeViewModel;
import com.solsalia.phinonic.util.ViewBindings;

public class AddBarcodeBindingImpl extends AddBarcodeBinding
{
    /**
     * Null because the layout has no included layouts; it is handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because no views are mapped by id alone; it is also handed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The layout's root view, taken from fields[0].
     */
    private final FrameLayout rootFrame;

    // writes the text of the barcode input back into the view model
    private InverseBindingListener inputWatcher = new InverseBindingListener()
    {
        // Does nothing when there is no view model or no barcodeField. The set below fires slot
        // 1's callback, which marks 0x2 and schedules setText on the same input.
        @Override
        public void onChange()
        {
            final String barcode = TextViewBindingAdapter.getTextString(AddBarcodeBindingImpl.this.barcodeInput);
            final AddBarcodeViewModel viewModel = AddBarcodeBindingImpl.this.viewModel;

            if (viewModel != null)
            {
                final ObservableField<String> textObserver = viewModel.barcodeField;

                if (textObserver != null)
                {
                    textObserver.set(barcode);
                }
            }
        }
    };

    /*
        Click listeners that forward to the view model; withViewModel returns
        null when there is no view model, so no listener gets attached.
    */
    public static class SaveClickListener implements android.view.View.OnClickListener
    {
        /**
         * Replaced on every withViewModel call, so one listener instance serves whichever view
         * model was bound last.
         */
        private AddBarcodeViewModel viewModel;

        public SaveClickListener withViewModel(AddBarcodeViewModel viewModel)
        {
            this.viewModel = viewModel;

            // Returning null means setOnClick receives no listener when the view model is missing.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View v)
        {
            // Only runs through an attached listener, and withViewModel hands one out only with a
            // non-null view model.
            this.viewModel.onAddClick(v);
        }
    }

    public static class ScanClickListener implements android.view.View.OnClickListener
    {
        private AddBarcodeViewModel viewModel;

        public ScanClickListener withViewModel(AddBarcodeViewModel viewModel)
        {
            this.viewModel = viewModel;

            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View v)
        {
            this.viewModel.onCameraClick(v);
        }
    }

    /**
     * Created lazily in executeBindings and kept, so each rebind reuses the same objects instead
     * of allocating new ones.
     */
    private SaveClickListener saveClickListener;
    private ScanClickListener scanClickListener;

    // bits: 0x1 loading, 0x2 barcode text, 0x4 barcode list, 0x8 view model, 0x10 everything
    private long dirtyFlags = -1L;

    /**
     * Indices of fields: 0 root frame, 1 input, 2 image, 3 save button, 4 list, 5 progress bar.
     * The 4 is the number of registration slots (0 to 3) used by updateRegistration.
     */
    private AddBarcodeBindingImpl(DataBindingComponent component, View view, Object[] fields)
    {
        super(
                component,
                view,
                4,
                (ProgressBar) fields[5], // progressBar
                (Button) fields[3], // saveButton
                (ImageView) fields[2], // barcodeImage
                (RecyclerView) fields[4], // barcodeList
                (EditText) fields[1] // barcodeInput
        );

        // Tags on the bound views are cleared once they have been mapped into fields.
        this.progressBar.setTag(null);
        this.saveButton.setTag(null);
        this.barcodeImage.setTag(null);
        this.barcodeList.setTag(null);
        this.barcodeInput.setTag(null);

        this.rootFrame = (FrameLayout) fields[0];
        this.rootFrame.setTag(null);

        // Associates this binding with the root view.
        setRootTag(view);

        // Starts with the everything bit set, so the first executeBindings binds every view and
        // attaches the text watcher.
        invalidateAll();
    }

    public AddBarcodeBindingImpl(DataBindingComponent component, View view)
    {
        // The 6 is the number of views mapBindings collects, matching indices 0 to 5.
        this(component, view, mapBindings(component, view, 6, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning rather than OR-ing loses nothing, because 0x10 appears in every section
            // mask (0x19, 0x1a, 0x1c, 0x10), so every section runs.
            dirtyFlags = 0x10L; // set it to 16
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean result = false;

        // 1 is the id of the viewModel variable. Any other id returns false, telling the caller
        // the variable was not handled.
        if(1 == variableId)
        {
            setViewModel((AddBarcodeViewModel) value);
            result = true;
        }

        return result;
    }

    public void setViewModel(AddBarcodeViewModel viewModel)
    {
        // Slot 3 watches the view model object itself, so later change notifications from it reach
        // onChangeViewModel.
        updateRegistration(3, viewModel);

        this.viewModel = viewModel;

        synchronized(this)
        {
            // Bit 0x8 is in all three read masks, so the next pass re-reads loading, text and list
            // from the new model.
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The local field id is the registration slot, so each slot maps to the handler for the
        // observable registered there. Unknown slots return false.
        switch (localFieldId)
        {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBarcodeText((ObservableField) object, fieldId);
            case 2:
                return onChangeBarcodes((android.databinding.ObservableList) object, fieldId);
            case 3:
                return onChangeViewModel((AddBarcodeViewModel) object, fieldId);
        }

        return false;
    }

    private boolean onChangeLoading(ObservableBoolean observable, int fieldId)
    {
        // Only field id 0 counts as a change. Any other id leaves the mask untouched and returns
        // false.
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 0x1L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeBarcodeText(ObservableField<String> observable, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x2L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeBarcodes(android.databinding.ObservableList<String> observable, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x4L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeViewModel(AddBarcodeViewModel viewModel, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized (this)
            {
                // Any whole-object notification from the view model re-reads everything it
                // supplies, just as setViewModel does.
                dirtyFlags |= 0x8L;
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;

        // The mask is snapshotted and zeroed under the lock. A change arriving while binding runs
        // sets fresh bits for another pass instead of being wiped.
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final AddBarcodeViewModel viewModel = this.viewModel;

        boolean loading = false;
        boolean clickable = false;

        ObservableField<String> barcodeObservableString = null;
        String barcodeString = null;

        android.databinding.ObservableList<String> barcodeObservableList = null;

        AddBarcodeBindingImpl.SaveClickListener viewModelOnSaveClickAndroid = null;

        android.databinding.ObservableBoolean viewModelLoading = null;
        AddBarcodeBindingImpl.ScanClickListener viewModelOnScanClickAndroid = null;

        // 0x1f covers all five bits, so values are read only when something is pending.
        if((dirtyFlags & 0x1fL) != 0)
        {
            // 0x19 is everything, view model or loading. For example, a loading toggle sets 0x1:
            // 0x1 & 0x19 is nonzero, so this section runs, while 0x1 & 0x1a and 0x1 & 0x1c are
            // zero, so text and list are skipped.
            if((dirtyFlags & 0x19) != 0)
            {
                if(viewModel != null)
                {
                    if(this.saveClickListener == null)
                    {
                        this.saveClickListener = new AddBarcodeBindingImpl.SaveClickListener();
                    }

                    viewModelOnSaveClickAndroid = this.saveClickListener;
                    // withViewModel returns the same instance here, now pointing at the current
                    // view model.
                    viewModelOnSaveClickAndroid = viewModelOnSaveClickAndroid.withViewModel(viewModel);
                    viewModelLoading = viewModel.loading;

                    if(this.scanClickListener == null)
                    {
                        this.scanClickListener = new AddBarcodeBindingImpl.ScanClickListener();
                    }

                    viewModelOnScanClickAndroid = this.scanClickListener;
                    viewModelOnScanClickAndroid = viewModelOnScanClickAndroid.withViewModel(viewModel);
                }

                // Registers even when viewModelLoading is null, so slot 0 always follows the
                // current view model's loading observable.
                updateRegistration(0, viewModelLoading);

                if(viewModelLoading != null)
                {
                    // With no loading observable, loading stays false.
                    loading = viewModelLoading.get();
                }

                // buttons are only clickable while nothing is loading
                if(!loading)
                {
                    clickable = true;
                }
            }

            // 0x1a is everything, view model or barcode text.
            if((dirtyFlags & 0x1aL) != 0)
            {
                if(viewModel != null)
                {
                    barcodeObservableString = viewModel.barcodeField;
                }

                // Slot 1 follows the current barcodeField, so its changes mark 0x2; passing null
                // drops any earlier registration.
                updateRegistration(1, barcodeObservableString);

                if(barcodeObservableString != null)
                {
                    barcodeString = barcodeObservableString.get();
                }
            }

            // 0x1c is everything, view model or barcode list; slot 2 follows the current list in
            // the same way.
            if((dirtyFlags & 0x1cL) != 0)
            {
                if(viewModel != null)
                {
                    barcodeObservableList = viewModel.barcodeList;
                }

                updateRegistration(2, barcodeObservableList);
            }
        }

        // Uses the values computed above. Without a view model both listeners are null and loading
        // is false.
        if((dirtyFlags & 0x19L) != 0)
        {
            ViewBindings.setVisibleOrGone(this.progressBar, loading);

            // clickable is false while loading, so both the save button and the barcode image stop
            // accepting clicks.
            ViewBindingAdapter.setOnClick(this.saveButton, viewModelOnSaveClickAndroid, clickable);
            ViewBindingAdapter.setOnClick(this.barcodeImage, viewModelOnScanClickAndroid, clickable);
        }

        if((dirtyFlags & 0x1cL) != 0)
        {
            // The list may be null when there is no view model.
            ViewBindings.setBarcodeItems(this.barcodeList, barcodeObservableList);
        }

        if((dirtyFlags & 0x1aL) != 0)
        {
            // barcodeString is null when there is no view model or no barcodeField.
            TextViewBindingAdapter.setText(this.barcodeInput, barcodeString);
        }

        // Only the everything bit runs this, so the watcher is attached on the first bind and
        // after invalidateAll, not on every rebind.
        if((dirtyFlags & 0x10L) != 0)
        {
            // Only textAttrChanged is given, so edits reach inputWatcher.onChange and from there
            // barcodeField.
            TextViewBindingAdapter.setTextWatcher(

                    // view
                    this.barcodeInput,

                    // beforeTextChanged
                    (TextViewBindingAdapter.BeforeTextChanged) null,

                    // onTextChanged
                    (TextViewBindingAdapter.OnTextChanged) null,

                    // afterTextChanged
                    (TextViewBindingAdapter.AfterTextChanged) null,

                    // textAttrChanged
                    inputWatcher
            );

        }
    }
}
