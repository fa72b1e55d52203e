/*
 * Holds a title and body text for a single hint.
 */
package com.kk.user.presentation.course.offline.model;

public class OrderHintEntity {
    public String title;
    public String text;
}
