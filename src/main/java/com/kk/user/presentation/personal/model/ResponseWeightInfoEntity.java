/*
 * Holds a weight-summary response: latest weight and its display text, target weight, weight still
 * to lose and its text, a progress value, and ranking and people sub-objects. Each has a plain
 * getter and setter with no checks. Every weight and progress value is kept as a String, so any
 * arithmetic or formatting must parse it first.
 */
package com.kk.user.presentation.personal.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.weight.WeightPeopleEntity;
import com.kk.user.entity.weight.WeightRankingEntity;

public class ResponseWeightInfoEntity extends BaseResponse {
    /**
     * Field names keep their underscores, and the accessors repeat them exactly, as in
     * getLast_weight, so renaming one side alone breaks the pairing.
     */
    private String last_weight;
    private String last_weight_text;
    private String target_weight;
    private String to_lost_weight;

    public String getTo_lost_weight_text() {
        return to_lost_weight_text;
    }

    public void setTo_lost_weight_text(String to_lost_weight_text) {
        this.to_lost_weight_text = to_lost_weight_text;
    }

    /**
     * Declared after its own accessors; field order in the class does not change their behaviour.
     */
    private String to_lost_weight_text;
    /**
     * Ranking and people details arrive as nested entity objects rather than strings.
     */
    private WeightRankingEntity ranking;
    private WeightPeopleEntity people;
    private String progress;

    public WeightRankingEntity getRanking() {
        return ranking;
    }

    public void setRanking(WeightRankingEntity ranking) {
        this.ranking = ranking;
    }

    public WeightPeopleEntity getPeople() {
        return people;
    }

    public void setPeople(WeightPeopleEntity people) {
        this.people = people;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getLast_weight_text() {
        return last_weight_text;
    }

    public void setLast_weight_text(String last_weight_text) {
        this.last_weight_text = last_weight_text;
    }

    public String getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(String target_weight) {
        this.target_weight = target_weight;
    }

    public String getLast_weight() {
        return last_weight;
    }

    public void setLast_weight(String last_weight) {
        this.last_weight = last_weight;
    }

    public String getTo_lost_weight() {
        return to_lost_weight;
    }

    public void setTo_lost_weight(String to_lost_weight) {
        this.to_lost_weight = to_lost_weight;
    }
}
