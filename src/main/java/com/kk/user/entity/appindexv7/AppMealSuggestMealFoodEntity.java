package com.kk.user.entity.appindexv7;

/**
 * One food of a suggested meal; nothing in the app reads its values yet.
 */
public class AppMealSuggestMealFoodEntity {
}
