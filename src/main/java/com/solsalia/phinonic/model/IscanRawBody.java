/*
 * Describes a scanned bin: its id under the JSON key "bin_id", its content, its type and a Gps
 * position. One constructor fills all four from a BinCode. The other sets only the id and the
 * position, leaving content and type null.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class IscanRawBody implements Serializable {

    @JsonProperty("bin_id")
    private String binId;
    private String content;
    private String type;
    private Gps gps;

    /**
     * Reads the id, content and type from the same BinCode, so a null code throws a
     * NullPointerException here.
     */
    public IscanRawBody(BinCode code, Gps gps) {
        this.binId = code.getBinCode();
        this.content = code.getContent();
        this.type = code.getType();
        this.gps = gps;
    }

    /**
     * Only the id and the position are set; content and type remain null until their setters are
     * called.
     */
    public IscanRawBody(String binId, Gps gps) {

        this.binId = binId;
        this.gps = gps;
    }

    public String getBinId() {
        return binId;
    }

    public void setBinId(String binId) {
        this.binId = binId;
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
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
