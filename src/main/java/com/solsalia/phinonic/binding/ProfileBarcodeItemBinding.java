/*
 * Declares the two views of a profile barcode row and the setItem entry point. A subclass passes
 * the views up through the constructor and binds a ui.profile BarcodeItem to them.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalia.phinonic.ui.profile.BarcodeItem;

/**
 * Base binding for one row of the profile's barcode list: the code's image and its text.
 */
public abstract class ProfileBarcodeItemBinding extends ViewDataBinding {

    public final ImageView barcodeImage;
    public final TextView barcodeCode;

    /**
     * Null until setItem is called.
     */
    protected BarcodeItem barcodeItem;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observed fields the subclass may
     * register.
     */
    protected ProfileBarcodeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView barcodeImage
            , TextView barcodeCode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barcodeImage = barcodeImage;
        this.barcodeCode = barcodeCode;
    }

    public abstract void setItem(BarcodeItem item);
}
