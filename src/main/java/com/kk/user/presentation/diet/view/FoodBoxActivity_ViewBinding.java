/*
 * Binds FoodBoxActivity's view fields to the views in its layout through ButterKnife, and releases
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument constructor searches any root it is given. Each field is looked up by id and
 * expected type. unbind() detaches the activity first and then nulls every bound field, so it can
 * run only once per binding.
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

public class FoodBoxActivity_ViewBinding implements Unbinder {
    private FoodBoxActivity target;

    @UiThread
    public FoodBoxActivity_ViewBinding(FoodBoxActivity target) {
        // The decor view is the root of the whole window, so the lookups cover the activity's full
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodBoxActivity_ViewBinding(FoodBoxActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent under
        // source or the view is not of the requested class.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlFoodContainer = Utils.findRequiredViewAsType(source, R.id.ll_food_container, "field 'mLlFoodContainer'", LinearLayout.class);
        target.mTvAllCalories = Utils.findRequiredViewAsType(source, R.id.tv_all_calories, "field 'mTvAllCalories'", TextView.class);
        target.mTvSuggestCal = Utils.findRequiredViewAsType(source, R.id.tv_suggest_cal, "field 'mTvSuggestCal'", TextView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodBoxActivity target = this.target;
        // A null target means unbind() already ran, so a second call throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvTitle = null;
        target.mLlFoodContainer = null;
        target.mTvAllCalories = null;
        target.mTvSuggestCal = null;
        target.mTvAdd = null;
        target.mLlCard = null;
    }
}
