package com.kk.user.presentation.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaiduMapNavigator implements MapNavigator {

    // pi * 3000 / 180, used by the coordinate conversion
    private static double xPi = 52.35987755982988;

    @Override
    public void drawExecute(Activity activity, Coordinate source) {
        String url = buildBaiduUrl(source);
        launchUri(activity, url);
    }

    private String buildBaiduUrl(Coordinate source) {

        Coordinate convert = convertCoordinate(source);

        StringBuffer url = new StringBuffer("baidumap://map/direction?");
        // Latitude comes first, separated by a comma: for example, a source of (0, 0) gives
        // destination=0.006,0.0065.
        url.append("destination=").append(convert.latitude).append(",").append(convert.longitude);
        url.append("&mode=transit");
        url.append("&sy=0");
        url.append("&index=0");
        url.append("&target=1");

        return url.toString();
    }

    private void launchUri(Activity activity, String uri) {
        try {
            Intent i = new Intent();
            i.setData(Uri.parse(uri));
            activity.startActivity(i);
        } catch (Exception e) {
            Log.e("DrawPath", e.getMessage());
        }
    }

    /**
     * 转换百度地图坐标
     */
    private Coordinate convertCoordinate(Coordinate source) {
        double x = source.longitude;
        double y = source.latitude;

        // Takes the point in polar form with small sine and cosine perturbations. For (0, 0), z is
        // 0 and theta is 0.000003, so only the fixed offsets below remain.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);

        Double bdLng = z * Math.cos(theta) + 0.0065;
        Double bdLat = z * Math.sin(theta) + 0.006;

        return new Coordinate(bdLat, bdLng);
    }
}
