/*
 * Holds the block's two titles and its people list; getPeopleArray returns the field itself, not a
 * copy, and it may be null.
 */
package com.kk.user.entity.weight;

import java.util.List;

/**
 * The "what others do" block of the weight page: its titles and the people shown.
 */
public class WeightPeopleEntity {
    public String title;
    public String title1;
    public List<WeightPeopleItemEntity> peopleArray;

    public String getTitle() { return title; }
    public String getTitle1() { return title1; }
    public List<WeightPeopleItemEntity> getPeopleArray() { return peopleArray; }
}
