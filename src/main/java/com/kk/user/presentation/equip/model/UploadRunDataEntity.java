/*
 * Response object for the result of a run upload, holding a submit flag plus report_url and
 * run_uuid strings; submit reads false and the strings null until their setters are called.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseResponse;

public class UploadRunDataEntity extends BaseResponse {

    private boolean submit;
    private String report_url;
    private String run_uuid;

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getRun_uuid() {
        return run_uuid;
    }

    public void setRun_uuid(String run_uuid) {
        this.run_uuid = run_uuid;
    }
}
