/*
 * Collects the sign-up fields, mapping user_name, country_code and user_type to their snake_case
 * keys. The remaining fields keep their names as keys.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of POST user/signup. phone is E.164 and countryCode the ISO region, e.g. "CN".
 */
public class SignupRequest {

    @JsonProperty("user_name")
    private String userName;
    private String email;
    private String password;
    private String phone;
    @JsonProperty("country_code")
    private String countryCode;
    /**
     * This is an int, so an unset type is sent as 0 rather than left out.
     */
    @JsonProperty("user_type")
    private int userType;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
