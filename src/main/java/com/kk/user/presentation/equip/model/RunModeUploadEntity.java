/*
 * Builds a map of OkHttp request bodies for uploading a run: an optional image file plus optional
 * text parts for pulse-rate JSON, report JSON, calorie, duration and location. Each input is added
 * only when it is non-empty, and the finished map is stored through setMap and read back with
 * getMap.
 */
package com.kk.user.presentation.equip.model;

import android.text.TextUtils;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RunModeUploadEntity extends BaseRequest {

    private Map<String, RequestBody> map;

    /**
     * TextUtils.isEmpty treats null and empty strings alike, so either leaves that key out; with
     * all six inputs empty the map is empty but not null.
     */
    public RunModeUploadEntity(String url, int method, DataCallback callback, String imgPath,
                               String mPulseRateJson, String mRunJson, String mCalorife, String duration, String location) {
        super(url, method, callback);
        Map<String, RequestBody> params = new HashMap<>();
        File file;
        if (!TextUtils.isEmpty(imgPath)) {
            file = new File(imgPath);
            // The file is wrapped, not read here; OkHttp reads it when the body is written, so the
            // path must still exist at send time.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The key embeds quotes so that, when placed in a header of the form name="key", it
            // yields name="map"; filename="~temp.jpg", marking the part as a file named ~temp.jpg.
            params.put("map\"; filename=\"~temp.jpg", requestFile);
        }
        if (!TextUtils.isEmpty(mPulseRateJson)) {
            // Text parts are sent as UTF-8 plain text.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), mPulseRateJson);
            params.put("pulse_rate_json", body);
        }

        if (!TextUtils.isEmpty(mRunJson)) {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), mRunJson);
            // mRunJson is stored under the key report_json, not under a run-named key.
            params.put("report_json", body);
        }

        if (!TextUtils.isEmpty(mCalorife)) {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), mCalorife);
            params.put("calorie", body);
        }

        if (!TextUtils.isEmpty(duration)) {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), duration);
            params.put("duration", body);
        }

        if (!TextUtils.isEmpty(location)) {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), location);
            params.put("location", body);
        }

        setMap(params);
    }

    public Map<String, RequestBody> getMap() {
        return map;
    }

    public void setMap(Map<String, RequestBody> map) {
        this.map = map;
    }
}
