/*
 * Every value is passed through as sent. kcal and unit are separate strings, tags must be split on
 * commas by the reader, and nutrientElements is raw JSON text left unparsed.
 */
package com.kk.user.presentation.diet.model;

/**
 * A food's instructions: name, picture, kcal per unit, tags (comma separated), its rating (0, 10
 * or 20) with comment and advice, its nutrient elements as a JSON array, and how to eat it.
 */
public class FoodDetailEntity {
    public String name;
    public String pictureUrl;
    public String kcal;
    public String unit;
    public String tags;
    /**
     * foodSymbol is taken as any int. Nothing here limits it to the three rating values.
     */
    public int foodSymbol;
    public String symbolComment;
    public String symbolText;
    /**
     * This is a string holding a JSON array, not parsed objects. Callers must parse it, and bad
     * JSON only surfaces then.
     */
    public String nutrientElements;
    public String description;

    public String getName() { return name; }
    public String getPictureUrl() { return pictureUrl; }
    public String getKcal() { return kcal; }
    public String getUnit() { return unit; }
    public String getTags() { return tags; }
    public int getFoodSymbol() { return foodSymbol; }
    public String getSymbolComment() { return symbolComment; }
    public String getSymbolText() { return symbolText; }
    public String getNutrientElements() { return nutrientElements; }
    public String getDescription() { return description; }
}
