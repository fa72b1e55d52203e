/*
 * Binds the five views of a food-list row to the fields of a FoodLibraryHolder and clears them
 * again. The constructor looks up each view by id in the source view, casts it to the field's type
 * and stores it. unbind nulls the same fields. unbind may run only once, because it clears target
 * first and a second call then throws.
 */
package com.kk.user.presentation.diet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class FoodLibraryAdapter$FoodLibraryHolder_ViewBinding implements Unbinder {
  private FoodLibraryAdapter.FoodLibraryHolder target;

  @UiThread
  public FoodLibraryAdapter$FoodLibraryHolder_ViewBinding(FoodLibraryAdapter.FoodLibraryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.mCiFoodPic = Utils.findRequiredViewAsType(source, R.id.ci_food_pic, "field 'mCiFoodPic'", ImageView.class);
    target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
    target.mTvFoodCalories = Utils.findRequiredViewAsType(source, R.id.tv_food_calories, "field 'mTvFoodCalories'", TextView.class);
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodLibraryAdapter.FoodLibraryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail fast instead
    // of silently doing nothing.
    this.target = null;

    target.mCiFoodPic = null;
    target.mTvFoodName = null;
    target.mTvFoodCalories = null;
    target.mTvSymbol = null;
    target.mLlContent = null;
  }
}
