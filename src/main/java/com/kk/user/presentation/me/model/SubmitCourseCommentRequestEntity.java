/*
 * Carries a class comment. The first three constructor arguments go to BaseRequest, and the rest
 * fill the comment's own fields.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * A comment on a class: the class and coach, the text, the mark and the tags checked.
 */
public class SubmitCourseCommentRequestEntity extends BaseRequest {
    private long classId;
    private long coachId;
    private String comment;
    /**
     * The mark is kept as a String, exactly as given.
     */
    private String mark;
    private String tag;

    public SubmitCourseCommentRequestEntity(String tag, int requestCode, DataCallback callback, long classId, long coachId, String comment, String mark, String tags) {
        super(tag, requestCode, callback);
        this.classId = classId;
        this.coachId = coachId;
        this.comment = comment;
        this.mark = mark;
        // The tags argument, not tag, fills this field, so getTag returns the checked tags while
        // tag goes only to BaseRequest.
        this.tag = tags;
    }

    public long getClassId() { return classId; }
    public long getCoachId() { return coachId; }
    public String getComment() { return comment; }
    public String getMark() { return mark; }
    public String getTag() { return tag; }
}
