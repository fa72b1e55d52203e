/*
 * Stores year and month next to the tag, request code and callback handed to BaseRequest. Both
 * strings are kept exactly as passed, with no format or range check.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * Query of the class timetable of one month, given as the year and month strings.
 */
public class RequestTimeTableEntity extends BaseRequest {
    private String year;
    private String month;

    public RequestTimeTableEntity(String year, String month, String tag, int requestCode, DataCallback callback) {
        super(tag, requestCode, callback);
        this.year = year;
        this.month = month;
    }

    public String getYear() { return year; }
    public String getMonth() { return month; }
}
