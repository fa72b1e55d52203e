/*
 * WeightRankItemEntity extends this class, so every field and getter here also serves ranking
 * rows; all fields are public and may be null.
 */
package com.kk.user.entity.weight;

/**
 * One person of the weight page's people list: name, avatar, text and the action a tap starts.
 */
public class WeightPeopleItemEntity {
    public String name;
    public String avtar;
    public String text;
    public String action;

    public String getName() { return name; }
    public String getAvtar() { return avtar; }
    public String getText() { return text; }
    public String getAction() { return action; }
}
