/*
 * Jackson-mapped user holding uid, name, email, country code, phone, avatar and token, with
 * user_name and country_code as snake_case keys. It is Serializable so the whole model can be
 * stored or passed as a unit.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Signed-in user as returned by signin and signup. Kept by UserSession, which also serves its
 * token for the x-auth header.
 */
public class UserModel implements Serializable {

    /**
     * uid is read from the reply and stays null when absent.
     */
    private String uid;
    @JsonProperty("user_name")
    private String userName;
    private String email;
    @JsonProperty("country_code")
    private String countryCode;
    private String phone;
    private String avatar;
    /**
     * Auth token from the signin or signup reply. It is null when the reply carries none.
     */
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
