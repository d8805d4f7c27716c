/*
 * Carries the barcode strings to add. The list is stored and returned by reference, not copied.
 */
package com.solsalia.phinonic.model;

import java.util.List;

/**
 * Body of POST barcodes/{uid}: {"barcodes": [...]}.
 */
public class AddBarcodeObj {

    private List<String> barcodes;

    public List<String> getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(List<String> barcodes) {
        this.barcodes = barcodes;
    }
}
