/*
 * Jackson-mapped profile holding name, contact details, avatar, nested Address, user type, reward
 * balance, accumulated CO2 and barcode list. The multi-word fields use snake_case keys.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Profile from GET user/profile. Serializable, because it is cached and passed as an Intent extra.
 */
public class ProfileModel implements Serializable {

    @JsonProperty("user_name")
    private String userName;
    private String email;
    @JsonProperty("country_code")
    private String countryCode;
    private String phone;
    private String avatar;
    @JsonProperty("primary_address")
    private Address primaryAddress;
    @JsonProperty("user_type")
    private int userType;
    @JsonProperty("balance_rp")
    private float balanceRp;
    /**
     * The key accumulated_co2 lands in accumlatedCO2 and is read by getAccumlatedCO2. A missing
     * key leaves 0.
     */
    @JsonProperty("accumulated_co2")
    private float accumlatedCO2;
    /**
     * This is null, not empty, when the reply has no barcodes key.
     */
    @JsonProperty("barcodes")
    private List<String> barcodes;

    /**
     * No-argument constructor used by the mapper.
     */
    public ProfileModel() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Address getPrimaryAddress() {
        return primaryAddress;
    }

    public int getUserType() {
        return userType;
    }

    public float getBalanceRp() {
        return balanceRp;
    }

    public float getAccumlatedCO2() {
        return accumlatedCO2;
    }

    public List<String> getBarcodes() {
        return barcodes;
    }
}
