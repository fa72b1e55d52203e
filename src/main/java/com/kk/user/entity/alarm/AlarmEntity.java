/*
 * Carries three alarm categories side by side, each as an open flag held as a String plus a list
 * of AlarmMessageEntity items. The getters and setters only read or replace these references, with
 * no checks, parsing or defaults, so any field left unset stays null.
 */
package com.kk.user.entity.alarm;

import java.util.List;

public class AlarmEntity {

    /**
     * The three *_open flags are Strings, not booleans, so callers compare text and must allow for
     * null when nothing was set.
     */
    private String drink_open;
    private String eat_open;
    private String weight_open;
    private List<AlarmMessageEntity> drinks;
    private List<AlarmMessageEntity> eats;
    private List<AlarmMessageEntity> weights;

    public String getDrink_open() {
        return drink_open;
    }

    public void setDrink_open(String drink_open) {
        this.drink_open = drink_open;
    }

    public List<AlarmMessageEntity> getDrinks() {
        return drinks;
    }

    public void setDrinks(List<AlarmMessageEntity> drinks) {
        this.drinks = drinks;
    }

    public String getEat_open() {
        return eat_open;
    }

    public void setEat_open(String eat_open) {
        this.eat_open = eat_open;
    }

    public List<AlarmMessageEntity> getEats() {
        return eats;
    }

    public void setEats(List<AlarmMessageEntity> eats) {
        this.eats = eats;
    }

    public String getWeight_open() {
        return weight_open;
    }

    public void setWeight_open(String weight_open) {
        this.weight_open = weight_open;
    }

    public List<AlarmMessageEntity> getWeights() {
        return weights;
    }

    public void setWeights(List<AlarmMessageEntity> weights) {
        this.weights = weights;
    }

}
