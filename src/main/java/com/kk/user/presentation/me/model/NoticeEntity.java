/*
 * One notice kept as public fields, with its summary nested as a NoticeAbstractEntity under
 * abstractJson.
 */
package com.kk.user.presentation.me.model;

public class NoticeEntity {
    public long id;
    public String title;
    public String posterUrl;
    public String contentHtml;
    public String createTime;
    public String effectiveTime;
    public int popup;
    public NoticeAbstractEntity abstractJson;
    public String h5_url;
}
