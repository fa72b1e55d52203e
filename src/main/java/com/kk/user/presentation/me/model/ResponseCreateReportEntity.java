/*
 * Result of a create-report request: report title and url, a reason text, a nested SubjectEntity,
 * three summary strings, several ids, the submit and alert flags, and share url, text and title.
 * Every field is private with a matching getter and setter. Nothing is derived or validated, so
 * each getter returns exactly what was last set.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class ResponseCreateReportEntity extends BaseResponse {

    private String report_title;//报告title,
    private String reportUrl;//报告url,
    private String reason;//达不到的原因,
    private SubjectEntity subject;
    private long subject_show_id;//当前课程的id
    //课程内容摘要
    private String info1, info2, info3;
    private long scheme_id;//工程id,
    private long next_qid;//下一个课程,
    private boolean submit;//false表示不能生成报告 true表示可以生成报告
    /**
     * The explicit false is also Java's default, so an instance whose alert was never set reads
     * false through isAlert.
     */
    private boolean alert = false;
    private String share_url;//分享的url
    private String share_text;//分享的text
    private String share_title;//分享的title

    public String getShare_url () {
        return share_url;
    }

    public void setShare_url (String share_url) {
        this.share_url = share_url;
    }

    public String getShare_text () {
        return share_text;
    }

    public void setShare_text (String share_text) {
        this.share_text = share_text;
    }

    public String getShare_title () {
        return share_title;
    }

    public void setShare_title (String share_title) {
        this.share_title = share_title;
    }

    /**
     * The two boolean fields use the is prefix, isSubmit and isAlert, while every other field uses
     * get.
     */
    public boolean isSubmit () {
        return submit;
    }

    public void setSubmit (boolean submit) {
        this.submit = submit;
    }

    public boolean isAlert () {
        return alert;
    }

    public void setAlert (boolean alert) {
        this.alert = alert;
    }

    public String getReport_title () {
        return report_title;
    }

    public void setReport_title (String report_title) {
        this.report_title = report_title;
    }

    public String getReportUrl () {
        return reportUrl;
    }

    public void setReportUrl (String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getReason () {
        return reason;
    }

    public void setReason (String reason) {
        this.reason = reason;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned SubjectEntity also
     * change this response's subject.
     */
    public SubjectEntity getSubject () {
        return subject;
    }

    public void setSubject (SubjectEntity subject) {
        this.subject = subject;
    }

    /**
     * A long here, as in MyReportItemEntity, while the coupon entry stores subject_show_id as an
     * int.
     */
    public long getSubject_show_id () {
        return subject_show_id;
    }

    public void setSubject_show_id (long subject_show_id) {
        this.subject_show_id = subject_show_id;
    }

    public String getInfo1 () {
        return info1;
    }

    public void setInfo1 (String info1) {
        this.info1 = info1;
    }

    public String getInfo2 () {
        return info2;
    }

    public void setInfo2 (String info2) {
        this.info2 = info2;
    }

    public String getInfo3 () {
        return info3;
    }

    public void setInfo3 (String info3) {
        this.info3 = info3;
    }

    public long getScheme_id () {
        return scheme_id;
    }

    public void setScheme_id (long scheme_id) {
        this.scheme_id = scheme_id;
    }

    public long getNext_qid () {
        return next_qid;
    }

    public void setNext_qid (long next_qid) {
        this.next_qid = next_qid;
    }
}
