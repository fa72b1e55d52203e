/*
 * A mutable pair of color strings, one for an edge and one for content. Both are set in the
 * constructor and can be replaced through the setters. No format or null check is applied to
 * either value.
 */
package com.kk.user.presentation.course.offline.model;

public class CommentColor {
    private String edgColor;
    private String contentColor;

    public CommentColor(String edgColor, String contentColor) {
        this.edgColor = edgColor;
        this.contentColor = contentColor;
    }

    public String getEdgColor() {
        return edgColor;
    }

    public void setEdgColor(String edgColor) {
        this.edgColor = edgColor;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }
}
