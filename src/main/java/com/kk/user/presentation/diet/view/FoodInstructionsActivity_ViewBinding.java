/*
 * Looks up eleven views of a FoodInstructionsActivity by resource id, stores them in the
 * activity's fields, and nulls them again on unbind. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set. The two-argument constructor
 * searches any root it is given. The target field records whether the bindings are still live, so
 * unbind works once.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.FlowLayout;

public class FoodInstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private FoodInstructionsActivity target;

  @UiThread
  public FoodInstructionsActivity_ViewBinding(FoodInstructionsActivity target) {
    // Using the decor view as the root lets the lookups reach every view in the window, including
    // those inside the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodInstructionsActivity_ViewBinding(FoodInstructionsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found has a different type;
    // the quoted string names the field for that error message.
    target.mIvFoodImg = Utils.findRequiredViewAsType(source, R.id.iv_food_img, "field 'mIvFoodImg'", ImageView.class);
    target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mFlTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlTags'", FlowLayout.class);
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlCommentPanal = Utils.findRequiredViewAsType(source, R.id.ll_comment_panal, "field 'mLlCommentPanal'", LinearLayout.class);
    target.mLlNutrientElementContainer = Utils.findRequiredViewAsType(source, R.id.ll_nutrient_element_container, "field 'mLlNutrientElementContainer'", LinearLayout.class);
    target.mLlNutrientElementPanal = Utils.findRequiredViewAsType(source, R.id.ll_nutrient_element_panal, "field 'mLlNutrientElementPanal'", LinearLayout.class);
    target.mTvFoodMethod = Utils.findRequiredViewAsType(source, R.id.tv_food_method, "field 'mTvFoodMethod'", TextView.class);
    target.mLlMethodPanal = Utils.findRequiredViewAsType(source, R.id.ll_method_panal, "field 'mLlMethodPanal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodInstructionsActivity target = this.target;
    // A second unbind fails here instead of nulling the fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFoodImg = null;
    target.mTvFoodName = null;
    target.mTvCalories = null;
    target.mFlTags = null;
    target.mTvSuggest = null;
    target.mTvComment = null;
    target.mLlCommentPanal = null;
    target.mLlNutrientElementContainer = null;
    target.mLlNutrientElementPanal = null;
    target.mTvFoodMethod = null;
    target.mLlMethodPanal = null;
  }
}
