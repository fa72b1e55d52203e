/*
 * Holds one location result as plain mutable fields: city, province, address, city code, and
 * latitude and longitude in degrees. LocationManager fills one of these for each successful fix
 * from the AMap result and passes it to LocationCallback.onLocation. The city code is read and
 * written through getCity_code and setCity_code, while the field itself is cityCode.
 */
package com.kk.user.core.location;

/**
 * Description: 数据模型
 */
public class LocationInfo {
    private String city;
    private String province;
    private String address;
    private String cityCode;
    private double geoLat;
    private double geoLng;

    public String
    getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity_code() {
        return cityCode;
    }

    public void setCity_code(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getGeoLat() {
        return geoLat;
    }

    public void setGeoLat(double geoLat) {
        this.geoLat = geoLat;
    }

    public double getGeoLng() {
        return geoLng;
    }

    public void setGeoLng(double geoLng) {
        this.geoLng = geoLng;
    }
}
