/*
 * Extends BaseRequest with one long, experienceId, a public mutable field set by the constructor
 * and read by ExperienceListTask.
 */
package com.kk.user.api;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class LongIdRequest extends BaseRequest {
    public long experienceId;

    public LongIdRequest(String url, int method, DataCallback callback, long experienceId) {
        super(url, method, callback);
        this.experienceId = experienceId;
    }
}
