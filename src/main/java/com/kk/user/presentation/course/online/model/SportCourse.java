/*
 * All four filter groups use the same OrdersBean. status is the one mutable field, so the chosen
 * value is tracked on the client by flipping it.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * The filters of the video library: body parts, apparatus, gender and sort orders.
 */
public class SportCourse extends BaseResponse {
    public List<OrdersBean> target_body;
    public List<OrdersBean> apparatus;
    public List<OrdersBean> gender;
    public List<OrdersBean> orders;

    public List<OrdersBean> getTarget_body() { return target_body; }
    public List<OrdersBean> getApparatus() { return apparatus; }
    public List<OrdersBean> getGender() { return gender; }
    public List<OrdersBean> getOrders() { return orders; }

    /**
     * One filter value: its name, the parameter sent for it, and status, false for the one chosen.
     */
    public static class OrdersBean {
        public String name;
        /**
         * para is the value put into the request for this filter; name is only the label shown.
         */
        public String para;
        public boolean status;

        public String getName() { return name; }
        public String getPara() { return para; }
        public boolean isStatus() { return status; }
        /**
         * Because false marks the chosen value, choosing another value means setting the new one
         * to false and the old one back to true.
         */
        public void setStatus(boolean status) { this.status = status; }
    }
}
