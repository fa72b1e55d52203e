/*
 * Pairs a question_id with an integer mark.
 */
package com.kk.user.presentation.me.model;

public class CommentQuestionEntity {

    public int question_id;
    public int mark;
}
