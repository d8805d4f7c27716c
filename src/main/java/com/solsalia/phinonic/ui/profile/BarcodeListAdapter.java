/*
 * Turns a list of barcode strings into BarcodeItem rows numbered by their order in the list, then
 * replaces the adapter's items with them.
 */
package com.solsalia.phinonic.ui.profile;

import android.content.Context;

import com.solsalia.phinonic.ui.views.recyclerview.RecyclerItem;
import com.solsalia.phinonic.ui.views.recyclerview.RecyclerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class BarcodeListAdapter extends RecyclerItemAdapter {

    List<RecyclerItem> items;
    private Context context;

    public BarcodeListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void loadBarcodes(List<String> barcodes) {
        // A null or empty list returns early, so rows from an earlier load stay on screen.
        if (barcodes == null || barcodes.isEmpty())
            return;

        // The same list is reused for every load; clearing it first keeps repeated loads from
        // appending.
        items.clear();
        int position = 0;
        for (String code : barcodes) {
            items.add(new BarcodeItem(context, code, position++));
        }
        setItems(items);
    }
}
