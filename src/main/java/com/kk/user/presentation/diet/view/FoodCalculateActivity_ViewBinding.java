/*
 * Binds the fifteen annotated view fields of FoodCalculateActivity to views in its layout and
 * releases them. Construction looks up each field by id and expected type under a root view, which
 * is the activity's decor view by default, so every field is set before the activity uses it.
 * unbind() detaches the activity and then nulls the fields, and it can run only once per binding.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.FlowLayout;

public class FoodCalculateActivity_ViewBinding implements Unbinder {
    private FoodCalculateActivity target;

    @UiThread
    public FoodCalculateActivity_ViewBinding(FoodCalculateActivity target) {
        // The decor view is the root of the whole window, so the lookups cover the activity's full
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodCalculateActivity_ViewBinding(FoodCalculateActivity target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mCiFoodPic = Utils.findRequiredViewAsType(source, R.id.ci_food_pic, "field 'mCiFoodPic'", ImageView.class);
        target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
        target.mTvFoodCalories = Utils.findRequiredViewAsType(source, R.id.tv_food_calories, "field 'mTvFoodCalories'", TextView.class);
        // The custom FlowLayout is checked by type just like the platform widgets, so a layout
        // that uses another class for fl_tags fails at this lookup.
        target.mFlTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlTags'", FlowLayout.class);
        target.mRlFoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_food_info, "field 'mRlFoodInfo'", LinearLayout.class);
        target.mTvEstimateWeight = Utils.findRequiredViewAsType(source, R.id.tv_estimate_weight, "field 'mTvEstimateWeight'", TextView.class);
        target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvUnitType = Utils.findRequiredViewAsType(source, R.id.tv_unit_type, "field 'mTvUnitType'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodCalculateActivity target = this.target;
        // Clearing target before the fields makes a second unbind() throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, and the views must not
        // be reached through these fields afterwards.
        target.mIvClose = null;
        target.mCiFoodPic = null;
        target.mTvFoodName = null;
        target.mTvFoodCalories = null;
        target.mFlTags = null;
        target.mRlFoodInfo = null;
        target.mTvEstimateWeight = null;
        target.mTvSuggest = null;
        target.mTvDetail = null;
        target.mTvWeight = null;
        target.mTvUnitType = null;
        target.mTvCalories = null;
        target.mGridView = null;
        target.mTvAdd = null;
        target.mLlCard = null;
    }
}
