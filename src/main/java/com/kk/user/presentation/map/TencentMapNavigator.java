package com.kk.user.presentation.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class TencentMapNavigator implements MapNavigator {
    @Override
    public void drawExecute(Activity activity, Coordinate source) {
        openTencentMap(activity, String.valueOf(source.latitude), String.valueOf(source.longitude));
    }


    /**
     * 打开腾讯地图
     *
     * @param ctx 上下文
     * @param lat 目的地的纬度
     * @param lng 目的地的经度
     */
    public void openTencentMap(Activity ctx, String lat, String lng) {
        try {
            String name = "地图选点";
            String uri = invokeNavi(name, lat, lng);
            Intent intent1 = new Intent(
                    "android.intent.action.VIEW", Uri.parse(uri));
            ctx.startActivity(intent1);
        } catch (Exception e) {
            Log.e("DrawPath", e.getMessage());
        }
    }

    public String invokeNavi(String addr, String latitude, String longitude) {
        // Latitude comes before longitude in tocoord, so 39.9 and 116.4 give tocoord=39.9,116.4;
        // addr becomes the to label.
        String detailURL = "qqmap://map/routeplan?type=drive"
                + "&to=" + addr
                + "&tocoord=" + latitude + "," + longitude
                + "&policy=2"
                + "&referer=myapp";

        return detailURL;
    }
}
