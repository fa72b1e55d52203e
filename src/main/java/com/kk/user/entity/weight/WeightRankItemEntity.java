package com.kk.user.entity.weight;

/**
 * One person of the weight ranking: name, avatar, text (its %-marked part is highlighted) and action.
 */
public class WeightRankItemEntity {
    public String name;
    public String avtar;
    public String text;
    public String action;

    public String getName() { return name; }
    public String getAvtar() { return avtar; }
    public String getText() { return text; }
    public String getAction() { return action; }
}
