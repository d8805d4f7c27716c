/*
 * Binds one BarcodeItem to an add-barcode row: the item's preview bitmap goes to the image, its
 * barcode text to the label, and a reused click listener on the remove button forwards taps to the
 * item. Changes are recorded as bits in dirtyFlags under a lock. invalidateAll and setItem request
 * a rebind directly, and a true return from onFieldChange lets the library schedule one.
 * executeBindings then takes and clears the bits, rereads only what they cover and pushes it into
 * the views.
 */
package com.solsalia.phinonic.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalia.phinonic.ui.barcode.add.BarcodeItem;
import com.solsalia.phinonic.util.ViewBindings;

/**
 * Shows an add-barcode row: the rendered preview, the barcode text and the remove button.
 */
public class ItemAddBarcodeBinding extends BarcodeItemBinding {

    /**
     * Both are null because the layout has no included bindings and no views reached only by id,
     * so every view comes through the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    // listeners
    private RemoveClickListener mItemOnRemoveClickAndroidViewViewOnClickListener;
    // 0x1: preview field changed, 0x2: item changed, 0x4: everything invalidated
    private long dirtyFlags = -1;

    public ItemAddBarcodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root LinearLayout, [1] the preview, [2] the text and [3] the remove
     * button.
     */
    private ItemAddBarcodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves id 0 for the preview field and id 1 for the item,
        // the two ids onFieldChange handles.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageButton) bindings[3]
            );
        // mapBindings has already found these views, so their tags are cleared.
        this.barcodePreview.setTag(null);
        this.barcodeText.setTag(null);
        this.removeButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The first executeBindings fills every view. With no item yet, the label gets null text,
        // the image gets a null bitmap and the button gets no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, because 0x4 lies inside both the 0x7 and the 0x6
            // masks, so pending bits would add nothing.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The value is cast to BarcodeItem, so a value of another
        // type throws ClassCastException, and any other id changes nothing and returns false.
        if (1 == variableId) {
            setItem((BarcodeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(BarcodeItem item) {
        // Registering under local id 1 moves observation from the previous item to this one.
        // Setting 0x2 before the rebind makes the text, the listener and the preview all refresh.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemPreview((ObservableField<Bitmap>) object, fieldId);
            case 1 :
                return onChangeItem((BarcodeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPreview(ObservableField<Bitmap> ItemPreview, int fieldId) {
        // Only fieldId 0 counts as a change. Any other property id returns false and leaves the
        // flags alone, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(BarcodeItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change arriving while
            // views are being set raises fresh bits and another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemBarcode = null;
        ObservableField<Bitmap> itemPreview = null;
        Bitmap itemPreviewGet = null;
        RemoveClickListener itemOnRemoveClickAndroidViewViewOnClickListener = null;
        BarcodeItem item = this.item;

        // 0x7 covers every bit, so the preview is reread after any change.
        if ((dirtyFlags & 0x7L) != 0) {

                // read item.preview
                itemPreview = (item != null) ? item.preview : null;
                // This is re-registered on every pass so the observed preview field follows the
                // current item. With a null item or preview, nothing is watched under id 0.
                updateRegistration(0, itemPreview);

                if (itemPreview != null) {
                    // read item.preview.get()
                    itemPreviewGet = itemPreview.get();
                }

                // The text and the listener depend on the item alone (0x2 or 0x4).
                if ((dirtyFlags & 0x6L) != 0) {

                        // With a null item, the text and listener stay null, so the label is
                        // cleared and the button loses its listener.
                        if (item != null) {
                            // read item.barcode
                            itemBarcode = item.barcode;
                            // read item::onRemoveClick
                            itemOnRemoveClickAndroidViewViewOnClickListener = (((mItemOnRemoveClickAndroidViewViewOnClickListener == null) ? (mItemOnRemoveClickAndroidViewViewOnClickListener = new RemoveClickListener()) : mItemOnRemoveClickAndroidViewViewOnClickListener).setValue(item));
                        }
                }
        }
        // Example: a new preview bitmap sets only 0x1. 0x1 & 0x7 is nonzero, so the image updates,
        // but 0x1 & 0x6 is 0, so the text and listener keep their values.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.setImageBitmapIfPresent(this.barcodePreview, itemPreviewGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeText, itemBarcode);
            this.removeButton.setOnClickListener(itemOnRemoveClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RemoveClickListener implements View.OnClickListener {
        /**
         * One listener instance is reused across items, and setValue swaps the item it forwards
         * taps to.
         */
        private BarcodeItem value;
        /**
         * Returns null for a null item, so the button then gets no listener.
         */
        public RemoveClickListener setValue(BarcodeItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onRemoveClick(view);
        }
    }
}
