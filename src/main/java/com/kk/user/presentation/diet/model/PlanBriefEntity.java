/*
 * Being Serializable, it can be put into Intent extras or a Bundle. Its id is a string, unlike the
 * long id of PlanDetailEntity, so the two must be converted to be compared. kcal_range stays text.
 */
package com.kk.user.presentation.diet.model;

import java.io.Serializable;

/**
 * A diet plan in the plan list: its picture, name, keywords, kcal range, users and days.
 */
public class PlanBriefEntity implements Serializable {
    public String id;
    public String name;
    public String list_pic_url;
    public String keywords;
    public String kcal_range;
    public int user_count;
    public int total_day;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getList_pic_url() { return list_pic_url; }
    public String getKeywords() { return keywords; }
    public String getKcal_range() { return kcal_range; }
    public int getUser_count() { return user_count; }
    public int getTotal_day() { return total_day; }
}
