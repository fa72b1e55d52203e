/*
 * Wraps the report entries returned for one page. The list can be replaced through setReports,
 * while each entry has public fields and getters only.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * A page of the user's sport and health reports.
 */
public class SportsHealthResponsetEntity extends BaseResponse {
    public List<ReportsBean> reports;

    public List<ReportsBean> getReports() { return reports; }
    public void setReports(List<ReportsBean> reports) { this.reports = reports; }

    /**
     * One report: its id (the paging cursor), title, time and the page showing it.
     */
    public static class ReportsBean {
        /**
         * A long, so ids beyond int range are kept intact.
         */
        public long id;
        public String title;
        public String time;
        public String url;

        public long getId() { return id; }
        public String getTitle() { return title; }
        public String getTime() { return time; }
        public String getUrl() { return url; }
    }
}
