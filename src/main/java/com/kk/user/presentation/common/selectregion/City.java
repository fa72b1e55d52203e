/*
 * Serializable holder for one region's id and display name; both getters and setters map onto the
 * two private fields.
 */
package com.kk.user.presentation.common.selectregion;

import java.io.Serializable;

public class City implements Serializable {
    private String cityId;
    private String cityName;

    public String getId() {
        return cityId;
    }

    public void setId(String id) {
        this.cityId = id;
    }

    public String getCity_name() {
        return cityName;
    }

    public void setCity_name(String city_name) {
        this.cityName = city_name;
    }

    @Override
    public String toString() {
        // Prints with a "Cityinfo" label and the accessor-style field names.
        return "Cityinfo [id=" + cityId + ", city_name=" + cityName +"]";
    }
}
