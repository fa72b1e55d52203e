/*
 * Holds a meal section: a picture, a bar text and a scheme id, plus is_set_scheme kept as an int
 * rather than a boolean, so its meaning rests on whatever integer the caller stores; unset, it
 * reads 0.
 */
package com.kk.user.entity.appindexv7;

public class AppMealEntity {

    private String meals_pic;
    private String bar_text1;
    private int scheme_id;
    private int is_set_scheme;

    public String getBar_text1() {
        return bar_text1;
    }

    public void setBar_text1(String bar_text1) {
        this.bar_text1 = bar_text1;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public String getMeals_pic() {
        return meals_pic;
    }

    public void setMeals_pic(String meals_pic) {
        this.meals_pic = meals_pic;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }

    public int getIs_set_scheme() {
        return is_set_scheme;
    }

    public void setIs_set_scheme(int is_set_scheme) {
        this.is_set_scheme = is_set_scheme;
    }
}
