/*
 * Holds a tap target and its share; only pic, title and sub_title have getters, so type, url,
 * action, id and share are read as public fields.
 */
package com.kk.user.entity;

/**
 * A banner or push target: its picture and titles, and where a tap goes (type, url, action, id),
 * with the share shown on that page.
 */
public class JumpEntity {
    public String type;
    public String url;
    public String action;
    public String id;
    public String pic;
    public String title;
    public String sub_title;
    public ShareEntity share;

    public String getPic() { return pic; }
    public String getTitle() { return title; }
    public String getSub_title() { return sub_title; }
}
