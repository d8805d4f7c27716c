/*
 * Immutable pair of a scanned code's text and format. Both are set in the constructor and there
 * are no setters, so a Barcode can be passed around without being changed.
 */
package com.solsalia.phinonic.model;

/**
 * A scanned code: its text and the zxing format name, e.g. "QR_CODE".
 */
public class Barcode {

    private final String content;
    private final String format;

    public Barcode(String content, String format) {
        this.content = content;
        this.format = format;
    }

    public String getContent() {
        return content;
    }

    public String getFormat() {
        return format;
    }
}
