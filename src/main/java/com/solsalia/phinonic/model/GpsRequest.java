/*
 * Wraps a single Gps value, built either empty or from an Android Location through Gps's own
 * Location constructor.
 */
package com.solsalia.phinonic.model;

import android.location.Location;

import java.io.Serializable;

public class GpsRequest implements Serializable {

    public Gps gps;

    public GpsRequest() {
    }

    public GpsRequest(Location location) {
        this.gps = new Gps(location);
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }
}
