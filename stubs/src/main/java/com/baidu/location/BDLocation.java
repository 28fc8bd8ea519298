package com.baidu.location;

/** Stand-in for the map SDK's location fix (the SDK is not rebuilt): the place's address, area and country codes. */
public class BDLocation {
    private String addrStr, adCode, countryCode;

    public String getAddrStr() {
        return addrStr;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
