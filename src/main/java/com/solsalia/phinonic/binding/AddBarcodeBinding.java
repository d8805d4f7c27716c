/*
 * Abstract base for the add-barcode layout binding: the constructor fixes the five bound views
 * into public final fields, and the current view model sits in a protected field that only a
 * subclass assigns and getViewModel returns.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solsalia.phinonic.ui.barcode.add.AddBarcodeViewModel;

/**
 * Base binding for the add-barcode layout.
 */
public abstract class AddBarcodeBinding extends ViewDataBinding
{
    /**
     * Assigned once in the constructor from the views the subclass maps, so callers can use them
     * without any lookup.
     */
    public final ProgressBar progressBar;
    public final Button saveButton;
    public final ImageView barcodeImage;
    public final RecyclerView barcodeList;
    public final EditText barcodeInput;

    /**
     * Null until a subclass stores a view model.
     */
    protected AddBarcodeViewModel viewModel;

    protected AddBarcodeBinding(DataBindingComponent component, View view, int localFieldCount, final ProgressBar progressBarComp,
                                final Button saveButtonComp, final ImageView barcodeImageComp,
                                final RecyclerView barcodeListComp, final EditText barcodeInputComp)
    {
        // localFieldCount is the number of observable registration slots the subclass will use
        // with updateRegistration.
        super(component, view, localFieldCount);

        this.progressBar = progressBarComp;
        this.saveButton = saveButtonComp;
        this.barcodeImage = barcodeImageComp;
        this.barcodeList = barcodeListComp;
        this.barcodeInput = barcodeInputComp;
    }

    public AddBarcodeViewModel getViewModel()
    {
        return this.viewModel;
    }
}
