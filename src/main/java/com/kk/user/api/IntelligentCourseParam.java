/*
 * Holds the subject show id and subject id that IntelligentCourseListRequest reads, plus the cache
 * URL, result code and callback forwarded to BaseRequest.
 */
package com.kk.user.api;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseRequest;

/**
 * 住下课每日课程列表查询
 */

public class IntelligentCourseParam extends BaseRequest {

    public long subjectShowId;
    public long subjectId;

    public IntelligentCourseParam(String cacheUrl, int requestResult, DataCallback callback, long subjectShowId, long subjectId) {
        super(cacheUrl, requestResult, callback);
        this.subjectShowId = subjectShowId;
        this.subjectId = subjectId;
    }
}
