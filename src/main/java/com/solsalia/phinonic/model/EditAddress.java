/*
 * Address fields of a profile edit, with postal code under the snake_case key postal_code. There
 * are no setters, so code sets the values through the three-argument constructor.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Address part of an edit-profile request.
 */
public class EditAddress {

    private String address;
    private String state;
    @JsonProperty("postal_code")
    private String postalCode;

    /**
     * No-argument constructor for the mapper. Every field starts null.
     */
    public EditAddress() {
    }

    public EditAddress(String address, String state, String postalCode) {
        this.address = address;
        this.state = state;
        this.postalCode = postalCode;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
