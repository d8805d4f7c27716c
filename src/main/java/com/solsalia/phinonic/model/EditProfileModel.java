/*
 * Editable profile fields with their snake_case JSON keys country_code, user_name and
 * primary_address, the last holding a nested EditAddress. Fields left unset stay null.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of PATCH users/{uid}, and the data of its reply.
 */
public class EditProfileModel {

    private String email;
    private String avatar;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("user_name")
    private String userName;
    private String phone;
    /**
     * This nested object is null unless setPrimaryAddress is called or the reply carries it.
     */
    @JsonProperty("primary_address")
    private EditAddress primaryAddress;

    /**
     * No-argument constructor so the mapper can build the object. Every field starts null.
     */
    public EditProfileModel() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public EditAddress getPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(EditAddress primaryAddress) {
        this.primaryAddress = primaryAddress;
    }
}
