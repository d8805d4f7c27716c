/*
 * Holds the three views of one add-barcode row and the BarcodeItem shown in it, and leaves to a
 * subclass how the item reaches those views.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalia.phinonic.ui.barcode.add.BarcodeItem;

/**
 * Base binding for one row of the add-barcode list: a preview of the barcode, its text and a
 * remove button.
 */
public abstract class BarcodeItemBinding extends ViewDataBinding {

    public final ImageView barcodePreview;
    public final TextView barcodeText;
    public final ImageButton removeButton;

    /**
     * Null until setItem is called.
     */
    protected BarcodeItem item;

    protected BarcodeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView barcodePreview
            , TextView barcodeText
            , ImageButton removeButton
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.barcodePreview = barcodePreview;
        this.barcodeText = barcodeText;
        this.removeButton = removeButton;
    }

    /**
     * The subclass decides how the item is stored and applied to the row's views.
     */
    public abstract void setItem(BarcodeItem item);
}
