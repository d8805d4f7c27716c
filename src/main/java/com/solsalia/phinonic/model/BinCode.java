/*
 * Jackson-mapped holder for a code's bin id, content and type. The JSON key bin_id lands in
 * binCode, and the others keep their names.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Content of a bin QR code, or a plain scanned code wrapped the same way.
 */
public class BinCode implements Serializable {

    @JsonProperty("bin_id")
    private String binCode;
    private String content;
    private String type;

    /**
     * No-argument constructor so the mapper can create the object before setting fields. All three
     * fields start null.
     */
    public BinCode() {
    }

    public String getBinCode() {
        return binCode;
    }

    public void setBinCode(String binCode) {
        this.binCode = binCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
