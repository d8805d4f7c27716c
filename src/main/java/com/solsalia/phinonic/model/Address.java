/*
 * Plain Jackson-mapped holder for the address line, state and postal code, with setters for the
 * mapper and getters for display. It is Serializable so that a ProfileModel holding it can itself
 * be serialized.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Primary address of a profile.
 */
public class Address implements Serializable {

    private String address;
    private String state;
    @JsonProperty("postal_code")
    private String postalCode;

    /**
     * The no-argument constructor lets Jackson create the object before filling its fields.
     */
    public Address() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
