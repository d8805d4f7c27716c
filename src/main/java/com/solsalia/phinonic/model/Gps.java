/*
 * Serializable position. Latitude, longitude and accuracy are either copied once from an android
 * Location or set field by field through setters.
 */
package com.solsalia.phinonic.model;

import android.location.Location;

import java.io.Serializable;

/**
 * A position with its accuracy in metres. The no-argument constructor leaves all at 0.
 */
public class Gps implements Serializable {

    private double latitude;
    private double longitude;
    private float accuracy;

    public Gps() {
    }

    /**
     * The Location must be non-null, or its getters throw NullPointerException. Later changes to
     * the Location do not reach this copy.
     */
    public Gps(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
