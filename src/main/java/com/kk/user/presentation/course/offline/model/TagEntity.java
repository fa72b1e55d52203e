/*
 * Plain holder for a tag's text and its number, both kept as strings.
 */
package com.kk.user.presentation.course.offline.model;

public class TagEntity{
    public String tag;      //标签信息
    public String number;   //标签号码
}
