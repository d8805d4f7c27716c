/*
 * User identity put into the user's own QR code: uid, email and name, the last under user_name. It
 * is Serializable like the GenericQrCode that holds it, so the whole payload can be serialized.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Content of the user's QR code.
 */
public class QrContent implements Serializable {

    private String uid;
    private String email;
    @JsonProperty("user_name")
    private String userName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
