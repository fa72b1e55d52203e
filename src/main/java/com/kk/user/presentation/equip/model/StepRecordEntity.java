/*
 * Pairs a summary with the page's day entries. Every summary item is a title string beside a value
 * string, both shown as sent. datas is null when missing and empty when the page has no days.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * A page of the band's step history with the summary shown above it.
 */
public class StepRecordEntity extends BaseResponse {
    public SummaryBean summary;
    public List<DatasEntity> datas;

    public SummaryBean getSummary() { return summary; }
    public List<DatasEntity> getDatas() { return datas; }

    public static class SummaryBean {
        public String average_step_title;
        public String average_step;
        public String all_kcal_title;
        public String all_kcal;

        public String getAverage_step_title() { return average_step_title; }
        public String getAverage_step() { return average_step; }
        public String getAll_kcal_title() { return all_kcal_title; }
        public String getAll_kcal() { return all_kcal; }
    }
}
