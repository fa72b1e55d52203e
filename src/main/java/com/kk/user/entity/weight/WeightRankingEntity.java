/*
 * Holds the title and ranked people; getRankingArray returns the list itself, so changes to it
 * show here.
 */
package com.kk.user.entity.weight;

import java.util.List;

/**
 * The ranking block of the weight page: its title and the ranked people.
 */
public class WeightRankingEntity {
    public String title;
    public List<WeightRankItemEntity> rankingArray;

    public String getTitle() { return title; }
    public List<WeightRankItemEntity> getRankingArray() { return rankingArray; }
}
