/*
 * Response holding a list of sport entries plus a run report url, and marked Serializable.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.sports.SportListEntity;

import java.io.Serializable;
import java.util.List;

public class ResponsePracticeRecordEntity extends BaseResponse implements Serializable {

    private List<SportListEntity > sportList;

    public List<SportListEntity> getSportList() {
        return sportList;
    }

    public void setSportList(List<SportListEntity> sportList) {
        this.sportList = sportList;
    }

    private String run_report_url;

    public String getRun_report_url() {
        return run_report_url;
    }

    /**
     * Returns this rather than void, so calls can be chained. For example,
     * entity.setRun_report_url(url).getRun_report_url() yields url.
     */
    public ResponsePracticeRecordEntity setRun_report_url(String run_report_url) {
        this.run_report_url = run_report_url;
        return this;
    }
}
