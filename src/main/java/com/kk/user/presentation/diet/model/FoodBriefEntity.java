/*
 * Holds a food's brief data and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order and the Parcel constructor reads them
 * back in that same order, so the two lists must change together. CREATOR is what the platform
 * uses to rebuild instances and arrays. The accessors do no checks, so any string may be null and
 * any number 0.
 */
package com.kk.user.presentation.diet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodBriefEntity implements Parcelable {

    private String id;
    private float kcal;
    private String name;
    private String pic_url;
    private int symbol;
    private String symbol_text;
    private String tags;
    private String thumbnail_url;
    private String unit;
    private float extra_weight;
    private float extra_kcal;

    public float getExtra_kcal() {
        return extra_kcal;
    }

    public void setExtra_kcal(float extra_kcal) {
        this.extra_kcal = extra_kcal;
    }

    public float getExtra_weight() {
        return extra_weight;
    }

    public void setExtra_weight(float extra_weight) {
        this.extra_weight = extra_weight;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getKcal() {
        return kcal;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public String getSymbol_text() {
        return symbol_text;
    }

    public void setSymbol_text(String symbol_text) {
        this.symbol_text = symbol_text;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so this order is the whole format: each field is written
        // in declaration order, and the Parcel constructor must read with the same types in the
        // same order.
        dest.writeString(this.id);
        dest.writeFloat(this.kcal);
        dest.writeString(this.name);
        dest.writeString(this.pic_url);
        dest.writeInt(this.symbol);
        dest.writeString(this.symbol_text);
        dest.writeString(this.tags);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.unit);
        dest.writeFloat(this.extra_weight);
        dest.writeFloat(this.extra_kcal);
    }

    /**
     * No-argument constructor leaves strings null and numbers 0 until the setters run.
     */
    public FoodBriefEntity() {
    }

    protected FoodBriefEntity(Parcel in) {
        // Reads mirror writeToParcel exactly. A type or order mismatch would misread every later
        // value; for example, swapping the first two reads would read a float where a string was
        // written.
        this.id = in.readString();
        this.kcal = in.readFloat();
        this.name = in.readString();
        this.pic_url = in.readString();
        this.symbol = in.readInt();
        this.symbol_text = in.readString();
        this.tags = in.readString();
        this.thumbnail_url = in.readString();
        this.unit = in.readString();
        this.extra_weight = in.readFloat();
        this.extra_kcal = in.readFloat();
    }

    /**
     * The platform looks for this static field named CREATOR; createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<FoodBriefEntity> CREATOR = new Parcelable.Creator<FoodBriefEntity>() {
        @Override
        public FoodBriefEntity createFromParcel(Parcel source) {
            return new FoodBriefEntity(source);
        }

        @Override
        public FoodBriefEntity[] newArray(int size) {
            return new FoodBriefEntity[size];
        }
    };
}
