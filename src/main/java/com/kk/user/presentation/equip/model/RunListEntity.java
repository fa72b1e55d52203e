/*
 * Response object holding a list of runs; each run keeps a report URL, an id, a uuid and a
 * ReportEntity that setReport_json builds by parsing a JSON string with fastjson, so callers read
 * the report back as an object rather than as text.
 */
package com.kk.user.presentation.equip.model;

import com.alibaba.fastjson.JSON;
import com.kk.resources.net.BaseResponse;

import java.util.List;

public class RunListEntity extends BaseResponse {

    private List<RunsEntity> runs;

    public List<RunsEntity> getRuns() {
        return runs;
    }

    public void setRuns(List<RunsEntity> runs) {
        this.runs = runs;
    }

    public static class RunsEntity {
        private String report_url;
        private int id;
        private String uuid;
        private ReportEntity reportBean;

        public String getReport_url() {
            return report_url;
        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }

        /**
         * Returns the parsed reportBean, not the report_json string field; it is null until
         * setReport_json has parsed a string successfully.
         */
        public ReportEntity getReport_json() {
            return reportBean;
        }

        /**
         * A parse failure is caught and its stack trace printed, leaving reportBean unchanged, so
         * a bad string on the first call gives a null report instead of an exception.
         */
        public void setReport_json(String json) {
            try {
                reportBean = JSON.parseObject(json, ReportEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        private String report_json;
    }
}
