/*
 * One country entry for the picker. The field names are also the JSON keys.
 */
package com.solsalia.phinonic.model;

/**
 * A country for the picker: ISO region ("CN"), dial code ("+86") and display name ("China").
 * Read from countries.json by JsonUtils.readCountries.
 */
public class RegionCountryCode {

    private String region;
    private String countryCode;
    private String countryName;

    /**
     * No-argument constructor for the mapper, which then fills the fields through setters.
     */
    public RegionCountryCode() {
    }

    /**
     * Builds an entry directly in code. The arguments go to region, countryCode and countryName in
     * that order.
     */
    public RegionCountryCode(String region, String countryCode, String countryName) {
        this.region = region;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
