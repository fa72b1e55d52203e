/*
 * Response with three info strings, scheme_id and next_qid, a report URL and title, a share URL,
 * text and title, a reason, a SubjectEntity with its show id, and two booleans, alert and submit.
 * Some fields are declared among the accessors rather than at the top, but every accessor only
 * stores and returns its value. Because the class is Serializable, the whole object can be written
 * only if SubjectEntity is serializable as well.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.me.model.SubjectEntity;

import java.io.Serializable;

public class ResponseUpLoadDietPlanEntity extends BaseResponse implements Serializable {

    private String info1;
    private String info2;
    private String info3;

    /**
     * scheme_id, next_qid and subject_show_id are longs that default to 0 when never set, so a 0
     * cannot be told apart from a missing value.
     */
    private long scheme_id;
    private long next_qid;

    private String reportUrl;

    private String report_title;

    /**
     * alert is explicitly initialised to false, which is already the boolean default, so it
     * behaves like submit until a setter runs.
     */
    private boolean alert = false;
    private boolean submit;

    private String share_url;
    private String share_text;
    private String share_title;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public boolean isSubmit() {

        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public String getReport_title() {
        return report_title;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * reason, subject and subject_show_id are declared between accessors, but they are ordinary
     * instance fields, and reason and subject default to null.
     */
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    private SubjectEntity subject;

    public SubjectEntity getSubject() {
        return subject;
    }

    public void setSubject(SubjectEntity subject) {
        this.subject = subject;
    }

    private long subject_show_id;

    public long getSubject_show_id() {
        return subject_show_id;
    }

    public void setSubject_show_id(long subject_show_id) {
        this.subject_show_id = subject_show_id;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public long getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(long scheme_id) {
        this.scheme_id = scheme_id;
    }

    public long getNext_qid() {
        return next_qid;
    }

    public void setNext_qid(long next_qid) {
        this.next_qid = next_qid;
    }
}
