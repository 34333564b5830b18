/*
 * Stand-in for a fix of the AMap location SDK (com.amap.api.location), which no registry serves.
 * Like the real one it is an android.location.Location with AMap's error code and address
 * fields; error code 0 means a fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    static final int LOCATION_SUCCESS = 0;
    static final int ERROR_CODE_FAILURE_CONNECTION = 4;
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String aoiName = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
