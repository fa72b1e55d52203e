/*
 * Request parameters for loading reports page by page. The base request holds url, method and
 * callback, and this class adds a page length, a user report id and an int named first. All three
 * are set once in the constructor and exposed only through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class MyReportRequestEntity extends BaseRequest {
    private int pageLength;
    private long userReportId;
    private int first;

    public MyReportRequestEntity(String url, int method, DataCallback callback, int pageLength, long userReportId, int first) {
        super(url, method, callback);
        this.pageLength = pageLength;
        this.userReportId = userReportId;
        this.first = first;
    }

    public int getPageLength() {
        return pageLength;
    }

    public long getUserReportId() {
        return userReportId;
    }

    public int getFirst() {
        return first;
    }
}
