/*
 * Carries four course-search filters together with the path, method and callback passed to
 * BaseRequest. The constructor sets every value once, and the getters only read them, so the
 * filters cannot change after the object is built.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 在线课程搜索
 */

public class RequestOnlineCourseEntity extends BaseRequest {


    /**
     * The filter values are stored exactly as passed, with no null or empty check.
     */
    private String orders;
    private String apparatus;
    private String target_body;
    private String gender;

    /**
     * @param path     请求地址
     * @param method   请求方式
     * @param callback 请求后回调处理
     */
    public RequestOnlineCourseEntity(String path, int method, DataCallback callback, String orders, String apparatus, String target_body,
                                     String gender) {
        super(path, method, callback);
        this.orders = orders;
        this.apparatus = apparatus;
        this.target_body = target_body;
        this.gender = gender;
    }

    public String getOrders() {
        return orders;
    }

    public String getApparatus() {
        return apparatus;
    }

    public String getTarget_body() {
        return target_body;
    }

    public String getGender() {
        return gender;
    }
}
