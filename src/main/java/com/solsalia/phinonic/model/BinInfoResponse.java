/*
 * Holds the fields Jackson reads from a bin-information reply: a uid, the bin id, the pressed_at
 * time, a Gps position, auto_rp, the owner uid, gid, transaction and rule ids, an approval flag,
 * collector, type and message. Snake-case JSON keys are mapped onto camel-case fields through
 * @JsonProperty, and the other fields match by their own names. Every field has a plain getter and
 * setter, and the class is Serializable so the whole reply can be passed around as one object.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class BinInfoResponse implements Serializable {

    private String uid;
    @JsonProperty("bin_id")
    private String binId;
    @JsonProperty("pressed_at")
    private Date pressedAt;
    private Gps gps;
    /**
     * A primitive int, so a reply without "auto_rp" leaves it at 0 rather than null.
     */
    @JsonProperty("auto_rp")
    private int autoRp;
    @JsonProperty("owner_uid")
    private String ownerUid;
    private String gid;
    /**
     * The field and its accessors are spelled transactionIdd, but the annotation fixes the JSON
     * key as "transaction_id", so renaming the Java members does not change the wire format.
     */
    @JsonProperty("transaction_id")
    private String transactionIdd;
    @JsonProperty("rule_id")
    private String ruleId;
    /**
     * Read from "is_approved"; as a primitive boolean it stays false when the key is absent.
     */
    @JsonProperty("is_approved")
    private boolean approved;
    private String collector;
    private String type;
    private String message;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBinId() {
        return binId;
    }

    public void setBinId(String binId) {
        this.binId = binId;
    }

    public Date getPressedAt() {
        return pressedAt;
    }

    public void setPressedAt(Date pressedAt) {
        this.pressedAt = pressedAt;
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public int getAutoRp() {
        return autoRp;
    }

    public void setAutoRp(int autoRp) {
        this.autoRp = autoRp;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTransactionIdd() {
        return transactionIdd;
    }

    public void setTransactionIdd(String transactionIdd) {
        this.transactionIdd = transactionIdd;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
