/*
 * Plain data holder for one food item: weight, a calorie value and their unit strings, a tag, an
 * ingredient string and two image URLs. The accessors only store and return fields, with no
 * conversion between weight and kCal. Unlike FoodBriefEntity it is not Parcelable and has only the
 * implicit constructor, so fields stay null or 0 until set.
 */
package com.kk.user.presentation.diet.model;

public class FoodEntity {

    private String fid;
    private String ingredient;
    private float kCal;
    private String name;
    private String unit;
    private float weight;
    private String kCal_unit;
    private String thumbnail_url;
    /**
     * unit and unit2 are two independent strings; no code here links either of them to weight or
     * kCal_unit.
     */
    private String unit2;
    private String tag;
    private String picture_url;

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    /**
     * The accessors keep the field's casing, getkCal and setkCal with a lowercase k; renaming them
     * changes the public method names that callers use.
     */
    public float getkCal() {
        return kCal;
    }

    public void setkCal(float kCal) {
        this.kCal = kCal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getkCal_unit() {
        return kCal_unit;
    }

    public void setkCal_unit(String kCal_unit) {
        this.kCal_unit = kCal_unit;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
