/*
 * Being Serializable, it can travel in Intent extras or a Bundle. Its names are camelCase, unlike
 * the snake_case of PlanBriefEntity. id is a long here. suitablePerson is one comma-separated
 * string that the reader must split.
 */
package com.kk.user.presentation.diet.model;

import java.io.Serializable;

/**
 * A diet plan: its pictures, name, level, description, the people it suits (comma separated), its
 * users and its length in days.
 */
public class PlanDetailEntity implements Serializable {
    public long id;
    public String name;
    public String coverPicUrl;
    public String bgPicUrl;
    public String levelName;
    public String description;
    /**
     * Splitting an empty string on commas yields one empty item, so an empty value needs its own
     * check.
     */
    public String suitablePerson;
    public int userCount;
    public int totalDay;

    public long getId() { return id; }
    public String getName() { return name; }
    public String getCoverPicUrl() { return coverPicUrl; }
    public String getBgPicUrl() { return bgPicUrl; }
    public String getLevelName() { return levelName; }
    public String getDescription() { return description; }
    public String getSuitablePerson() { return suitablePerson; }
    public int getUserCount() { return userCount; }
    public int getTotalDay() { return totalDay; }
}
