package com.kk.user.entity.weight;

/**
 * One person of the weight ranking, with the people list's fields (its text's %-marked part is
 * highlighted).
 */
public class WeightRankItemEntity extends WeightPeopleItemEntity {
}
