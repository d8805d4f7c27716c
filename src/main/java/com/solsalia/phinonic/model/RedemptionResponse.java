package com.solsalia.phinonic.model;

/**
 * Model class containing the voucher returned
 * by the platform
 */
public class RedemptionResponse {

    /**
     * Voucher text from the platform; it stays null if the key is absent.
     */
    public String voucher;
}
