/*
 * Plain holder of one evaluation row; num is kept as a String, and like reads false until set.
 */
package com.kk.user.entity;

/**
 * One coach evaluation row: its day, the evaluator's name, a like count and whether it is liked.
 */
public class DemoEntity {
    public String day;
    public String name;
    public String num;
    public boolean like;

    public String getDay() { return day; }
    public String getName() { return name; }
    public String getNum() { return num; }
    public boolean isLike() { return like; }
}
