/*
 * Body of a redemption: the rp amount and nested Payment details are written to JSON. The uid is
 * kept on the object but left out of the JSON by @JsonIgnore.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model class representing a redemption request
 */
public class RedemptionRequest {

    @JsonIgnore
    public String uid;
    public int rp;
    public Payment payment;

    /**
     * Package-private, so code outside this package must use the three-argument constructor.
     */
    RedemptionRequest() {
    }

    public RedemptionRequest(String uid, int rp, Payment payment) {
        this.uid = uid;
        this.rp = rp;
        this.payment = payment;
    }

    public static class Payment {

        @JsonProperty("payment_method")
        public String paymentMethod;
        @JsonProperty("account_name")
        public String accountName;
        @JsonProperty("account_number")
        public String accountNumber;
        @JsonProperty("account_phone")
        public String accountPhone;
        @JsonProperty("bank_name")
        public String bankName;

        public Payment() {
        }

        /**
         * The parameter order (bankName, accountName, accountPhone, accountNumber, paymentMethod)
         * differs from the field order, so callers must match arguments by position.
         */
        public Payment(String bankName, String accountName, String accountPhone, String accountNumber, String paymentMethod) {
            this.bankName = bankName;
            this.accountName = accountName;
            this.accountPhone = accountPhone;
            this.accountNumber = accountNumber;
            this.paymentMethod = paymentMethod;
        }
    }
}
