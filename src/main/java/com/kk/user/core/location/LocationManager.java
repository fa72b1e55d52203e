/*
 * Wraps the AMap location client as a process-wide singleton that turns AMap results into
 * LocationInfo objects for one LocationCallback at a time. Callers get the instance from
 * getLocation(), may call keepLocation(true) for continuous updates, and then call onStartLocation
 * with a callback. onLocationChanged converts each non-null result, and unless keepAlive is set it
 * stops the client after the first result, whether it succeeded or failed. The callback and the
 * keepAlive flag are shared state that each start or removeILocationCallback call overwrites.
 */
package com.kk.user.core.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;

/**
 * Description: 定位管理
 */
public class LocationManager implements AMapLocationListener {

    /*高德地图的客户端*/
    private AMapLocationClient client = null;
    /*高德地图的配置项*/
    private AMapLocationClientOption clientOption = null;
    /*定位回调*/
    private LocationCallback callback = null;
    /**
     * 是否持续定位
     **/
    private boolean keepAlive = false;

    /**
     * Uses the application context so the singleton does not hold an Activity. It registers itself
     * as the listener, so every AMap result arrives in onLocationChanged. Exceptions here are only
     * printed.
     */
    private LocationManager() {
        try {
            client = new AMapLocationClient(KKApplication.getApp().getApplicationContext());
            clientOption = new AMapLocationClientOption();
            // 高精度定位
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            client.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LocationManager getLocation() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }

    /**
     * Returns this so it can be chained before the start call, as in
     * getLocation().keepLocation(true).onStartLocation(cb).
     */
    public LocationManager keepLocation(boolean alive) {
        this.keepAlive = alive;
        return this;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An AMap error code of 0 means a successful fix. Any other code is passed to
        // onLocationError unchanged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {//定位成功

                LocationInfo entity = new LocationInfo();
                entity.setCity(aMapLocation.getCity());
                entity.setCity_code(aMapLocation.getCityCode());
                entity.setProvince(aMapLocation.getProvince());
                entity.setAddress(aMapLocation.getAddress());
                entity.setGeoLat(aMapLocation.getLatitude());
                entity.setGeoLng(aMapLocation.getLongitude());
                // The client is stopped before the callback runs, so a callback that calls
                // onStartLocation again is not undone by this stop.
                if (!keepAlive) {
                    //停止定位
                    client.stopLocation();
                }
                if (callback != null) {
                    callback.onLocation(entity);
                }

            } else {    //定位失败
                if (!keepAlive) {
                    //停止定位
                    client.stopLocation();
                }
                if (callback != null) {
                    callback.onLocationError(aMapLocation.getErrorCode());
                }

            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (client != null) {
            client.onDestroy();
            client = null;
            clientOption = null;
        }
        super.finalize();
    }

    /**
     * Also clears keepAlive, so a client that is still running stops at its next result and
     * delivers nothing.
     */
    public void removeILocationCallback() {
        keepAlive = false;
        callback = null;
    }

    /**
     * Options are applied again on every start so that the address lookup, GPS priority and the
     * 1-second interval hold for each request.
     */
    public void onStartLocation(LocationCallback locationCallback) {
        try {
            callback = locationCallback;
            applyOptions();
            client.setLocationOption(clientOption);
            client.startLocation();
        } catch (Exception e) {
            // On failure the user is shown a toast and the callback is given the fixed code 1010
            // instead of an AMap code.
            ToastUtils.showToast("当前定位失败，建议手动开启");
            callback.onLocationError(1010);
            e.printStackTrace();
        }
    }

    private void applyOptions() {
        clientOption.setNeedAddress(true); //设置是否返回地址信息
        clientOption.setGpsFirst(true);//设置是否gps优先
        // The 1000 ms interval only matters while keepAlive is true, because otherwise the client
        // stops after its first result.
        clientOption.setInterval(1000L);    //定位间隔
    }
}
