/*
 * Mutable latitude/longitude pair; the constructor takes latitude first, then longitude.
 */
package com.kk.user.presentation.map;

public class Coordinate {

    public Double latitude; // 纬度

    public Double longitude; // 经度

    public Coordinate(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
