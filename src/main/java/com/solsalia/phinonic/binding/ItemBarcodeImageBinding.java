/*
 * Binds a BarcodeItem to a layout holding an image view and a code text view, and watches both the
 * item and its observable image field. setItem and the change callbacks OR bits into dirtyFlags
 * under this object's lock and request a rebind. executeBindings then takes and clears those bits,
 * rereads the item, and updates only the views whose bits are set. On each pass with pending bits
 * it registers the image observer again, so it follows whichever item is current.
 */
package com.solsalia.phinonic.binding;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalia.phinonic.ui.profile.BarcodeItem;
import com.solsalia.phinonic.util.ViewBindings;

/**
 * Shows a BarcodeItem's image and code. Dirty bits choose which of the two views the next pass of
 * executeBindings() rebinds.
 */
public class ItemBarcodeImageBinding extends ProfileBarcodeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    // 0x1: image field changed, 0x2: item changed, 0x4: everything invalidated
    private long dirtyFlags = -1;

    public ItemBarcodeImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 3 views of the layout into an array with no included layouts or
        // extra id table; the private constructor reads index 0 as the root LinearLayout, 1 as the
        // image and 2 as the code text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBarcodeImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the item's image field and slot
        // 1 for the item itself, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.barcodeImage.setTag(null);
        this.barcodeCode.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both views are filled even before setItem is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assignment replaces any pending bits. 0x4 lies inside both masks in executeBindings(), so the
            // image and the code text are both rebound.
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
        // Variable id 1 is the item; any other id returns false, which tells the caller this
        // binding does not hold that variable.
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
        // Registers the new item in slot 1, so its later change notifications reach onFieldChange.
        updateRegistration(1, item);
        this.barcodeItem = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The return value says whether a rebind is needed; an unknown slot returns false and
        // leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImage((android.databinding.ObservableField<Bitmap>) object, fieldId);
            case 1 :
                return onChangeItem((BarcodeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImage(android.databinding.ObservableField<Bitmap> ItemImage, int fieldId) {
        // Only fieldId 0, the whole-object change, sets the image bit; any other id returns false
        // and causes no rebind.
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
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and is bound by the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemCode = null;
        android.databinding.ObservableField<Bitmap> itemImage = null;
        Bitmap itemImageGet = null;
        com.solsalia.phinonic.ui.profile.BarcodeItem item = barcodeItem;

        // 0x7 covers every bit, so the image is reread after any change. With a null item,
        // itemImageGet stays null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read item != null ? item.image : null
                itemImage = ((item != null) ? item.image : null);
                // Registering slot 0 again moves the image observer onto the current item's field;
                // with a null item, slot 0 is registered with null.
                updateRegistration(0, itemImage);

                if (itemImage != null) {
                    itemImageGet = itemImage.get();
                }

                // Example: an image-only change leaves 0x1. Since 0x1 & 0x7 is nonzero the image
                // is rebound, but 0x1 & 0x6 is 0, so the code is not reread and the text view
                // keeps its text.
                if ((dirtyFlags & 0x6L) != 0) {

                        // read item != null ? item.code : null
                        itemCode = (item != null) ? item.code : null;

                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.setImageBitmapIfPresent(this.barcodeImage, itemImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeCode, itemCode);
        }
    }
}
