/*
 * Holds the message from the add-barcode reply. It stays null when the reply has no message key.
 */
package com.solsalia.phinonic.model;

/**
 * Reply of POST barcodes/{uid}; only the server's message is shown.
 */
public class AddBarcodeResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
