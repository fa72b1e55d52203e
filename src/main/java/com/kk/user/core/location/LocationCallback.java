package com.kk.user.core.location;

/**
 * Description: 定位回调
 */
public interface LocationCallback {

    /**
     * 获取定位失败
     * @param errCode
     */
    void onLocationError(int errCode);

    /**
     * 获取定位成功
     * @param entity
     */
    void onLocation(LocationInfo entity);
}
