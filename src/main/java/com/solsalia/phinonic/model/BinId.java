/*
 * Carries a bin identifier, serialized by Jackson under the key "bin_id", plus an optional Gps
 * position.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BinId implements Serializable {

    @JsonProperty("bin_id")
    private String binId;

    private Gps gps;

    public BinId() {
    }

    /**
     * Copies only the code out of the BinCode; gps stays null until setGps is called.
     */
    public BinId(BinCode bc) {
        this.binId = bc.getBinCode();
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


}
