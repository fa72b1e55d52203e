/*
 * Response telling whether a report exists, together with a hint string and a physical_report_h5
 * string.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class LatestReportResponseEntity extends BaseResponse {

    /**
     * report_hint : 您的体检报告已经生成
     * has_report : true
     */


    public String physical_report_h5;
    public String report_hint;
    public boolean has_report;
}
