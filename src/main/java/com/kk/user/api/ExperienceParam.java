/*
 * Carries the latitude, longitude and gym id for the experience-course query, alongside the cache
 * URL, result code and callback that are passed to BaseRequest.
 */
package com.kk.user.api;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseRequest;

/**
 * 查询体验课列表
 * 获取经度
 * 获取纬度
 * 获取 俱乐部Id
 */

public class ExperienceParam extends BaseRequest {
    public double latitude;
    public double longitude;
    /**
     * -1 tells ExperienceListRequest to leave gym_id out.
     */
    public long gymId;

    public ExperienceParam(String cacheUrl, int requestResult, DataCallback callback, double latitude, double longitude, long gymId) {
        super(cacheUrl, requestResult, callback);
        this.latitude = latitude;
        this.gymId = gymId;
        this.longitude = longitude;
    }
}
