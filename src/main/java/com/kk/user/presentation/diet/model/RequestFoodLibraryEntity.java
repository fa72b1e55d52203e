/*
 * Request that forwards url, method and callback to BaseRequest and holds two ints, mealtype and
 * p. Here p is an int, unlike in RequestDietPlanEntity, and neither value can change after
 * construction.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestFoodLibraryEntity extends BaseRequest {

    private int mealtype;
    private int p;
    public RequestFoodLibraryEntity(String url, int method, DataCallback callback,int mealtype,int p) {
        super(url,method,callback);
        this.mealtype=mealtype;
        this.p=p;
    }

    public int getMealtype() {
        return mealtype;
    }

    public int getP() {
        return p;
    }
}
