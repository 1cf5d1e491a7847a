package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix (see AMapLocationClient for why): an Android Location with
 * the error code (0 is success), its text and the address.
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;
    private String address = "";

    AMapLocation(Location location, int errorCode, String errorInfo) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1: a GPS fix. */
    public int getLocationType() {
        return 1;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
