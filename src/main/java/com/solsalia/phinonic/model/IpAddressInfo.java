/*
 * Holds the country name and two-letter code from the IP lookup reply. The keys match the field
 * names, so no annotations are needed, and absent keys leave nulls.
 */
package com.solsalia.phinonic.model;

/**
 * Reply of ip-api.com/json; only the country is used, e.g. countryCode "CN", country "China".
 */
public class IpAddressInfo {

    private String country;
    private String countryCode;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
