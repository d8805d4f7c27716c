/*
 * Turns the view model's barcode strings into BarcodeItem rows, numbering them by position, and
 * keeps its own list alongside the base adapter. After any change to the items it pushes the
 * current input back to the view. That makes the save button label reflect whether the list is now
 * empty.
 */
package com.solsalia.phinonic.ui.barcode.add;

import com.solsalia.phinonic.binding.AddBarcodeBinding;
import com.solsalia.phinonic.ui.views.recyclerview.RecyclerItem;
import com.solsalia.phinonic.ui.views.recyclerview.RecyclerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class BarcodeListAdapter extends RecyclerItemAdapter {

    private AddBarcodeBinding binding;
    List<RecyclerItem> items = new ArrayList<>();

    public BarcodeListAdapter(AddBarcodeBinding binding) {
        this.binding = binding;
    }

    public void setBarcodes(List<String> data) {
       // An empty input leaves the current rows in place; emptying the list relies on clearItems,
       // which removeBarcode triggers through the view.
       if(data.isEmpty()) return;
       items.clear();
       for(int i=0, size = data.size(); i<size; i++){
           items.add(new BarcodeItem(getViewModel(), data.get(i), i));
       }
        setItems(items);
    }

    public AddBarcodeViewModel getViewModel() {
        return binding.getViewModel();
    }

    @Override
    public void clearItems() {
      items.clear();
      super.clearItems();
    }

    @Override
    protected void onItemsChanged() {
        super.onItemsChanged();
        // Passes the current input again so the label is recomputed against the new item count.
        getViewModel().getView().setInputText(getViewModel().barcodeField.get());
    }
}
