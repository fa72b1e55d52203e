/*
 * Weight curve response for the discovery page, holding a description string and a list of date
 * and weight pairs, each kept as text. Both are exposed through plain getters and setters.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * 发现页，体重曲线数据实体
 */

public class CurveEntity extends BaseResponse {

    /**
     * 描述信息
     */
    private String description;

    /**
     * 体重数据列表
     */
    private List<WeightsBean> weights;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy, and null until a value is assigned, since the
     * field has no initializer.
     */
    public List<WeightsBean> getWeights() {
        return weights;
    }

    public void setWeights(List<WeightsBean> weights) {
        this.weights = weights;
    }

    /**
     * One point on the curve. Both date and weight are strings, so any numeric use needs parsing
     * by the caller.
     */
    public static class WeightsBean {
        /**
         * 时间
         */
        private String date;

        /**
         * 体重
         */
        private String weight;

        @Override
        public String toString() {
            // Debug text quotes both values, so a point with date "d" and weight "60" prints as
            // WeightsBean{date='d', weight='60'}.
            return "WeightsBean{" +
                    "date='" + date + '\'' +
                    ", weight='" + weight + '\'' +
                    '}';
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
