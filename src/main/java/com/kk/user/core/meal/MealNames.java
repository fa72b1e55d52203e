/*
 * Maps a meal type number to its localized name: 1 breakfast, 2 lunch, 3 snacks, 4 dinner.
 */
package com.kk.user.core.meal;

import android.content.Context;

import com.kk.user.R;

public class MealNames {

    public static class ShareConfig {
        /**
         * Static and unsynchronized, so one value is shared by all code in the process.
         */
        public static int shareType;
    }

    public static String getMealName(Context context, int mealType) {
        String name = null;
        switch (mealType) {
            case 1:
                name = context.getString(R.string.txt_breakfast);
                break;
            case 2:
                name = context.getString(R.string.txt_lunch);
                break;
            case 3:
                name = context.getString(R.string.txt_snacks);
                break;
            case 4:
                name = context.getString(R.string.txt_dinner);
                break;
        }
        return name;
    }
}
