/*
 * Plain holder of one resource package's strings, with public fields and matching getters and no
 * logic, so any field left unset reads as null.
 */
package com.kk.user.entity;

/**
 * One resource package of the app: the texts, pictures and jump target a screen shows (an empty
 * list's background and button, a share's title and text).
 */
public class AppResourceEntity {
    public String type;
    public String action;
    public String url;
    public String title;
    public String text;
    public String button;
    public String background;
    public String background_arrow;

    public String getType() { return type; }
    public String getAction() { return action; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getButton() { return button; }
    public String getBackground() { return background; }
    /**
     * Getter names mirror the field names exactly, underscore included.
     */
    public String getBackground_arrow() { return background_arrow; }
}
