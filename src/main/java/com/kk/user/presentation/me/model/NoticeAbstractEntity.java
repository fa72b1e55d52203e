/*
 * Short notice summary made of a content string and an image string.
 */
package com.kk.user.presentation.me.model;

public class NoticeAbstractEntity {
    public String content;
    public String img;
}
