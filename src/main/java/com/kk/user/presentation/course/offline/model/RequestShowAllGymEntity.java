/*
 * Request carrying a single city string, set in the constructor and read through getCity.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestShowAllGymEntity extends BaseRequest {

    private String city;

    /**
     * Unlike RequestCardCityEntity, city comes before methodTag here.
     */
    public RequestShowAllGymEntity(String city, String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
        this.city = city;
    }

    public String getCity() {
        return city;
    }

}
