/*
 * Plain holder of an action string and a text string.
 */
package com.kk.user.presentation.course.offline.model;

/**
 * Response，课程介绍弹框
 */

public class SubjectCodeEntity {
    public String action;
    public String text;
}
