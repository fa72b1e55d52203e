/*
 * A plain holder with string id and text, so no id is parsed or validated here.
 */
package com.kk.user.presentation.course.online.model;

/**
 * A tag a user can check when commenting on a course: its id and text.
 */
public class CommentTagEntity {
    public String tag_id;
    public String tag;

    public String getTag_id() { return tag_id; }
    public String getTag() { return tag; }
}
