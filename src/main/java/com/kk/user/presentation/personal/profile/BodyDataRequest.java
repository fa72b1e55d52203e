package com.kk.user.presentation.personal.profile;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Holds the body-data upload values. All five stay strings exactly as passed in; the tag, request
 * code and callback go to BaseRequest.
 */
public class BodyDataRequest extends BaseRequest {
    private String birthday;
    private String height;
    private String weight;
    private String pulse;
    private String targetWeight;

    public BodyDataRequest(String tag, int code, DataCallback callback,
                           String birthday, String height, String weight, String pulse, String targetWeight) {
        super(tag, code, callback);
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.pulse = pulse;
        this.targetWeight = targetWeight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getPulse() {
        return pulse;
    }

    public String getTargetWeight() {
        return targetWeight;
    }
}
