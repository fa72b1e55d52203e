/*
 * Shows the full details of one food whose id arrives in the launching intent. initData passes the
 * id to a FoodDetailPresenter, which comes from getPresenter and is cast in findViews, so
 * findViews must run before initData. onRefreshFoodInstructions, the FoodInstructionsView
 * callback, fills in the title, picture, calories, tags and health grade. It also builds a
 * nutrient table parsed from a JSON string and sets a preparation text, hiding each optional panel
 * whose source text is empty.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.diet.model.FoodDetailEntity;
import com.kk.user.presentation.diet.presenter.FoodDetailPresenter;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;

public class FoodInstructionsActivity extends BaseTitleActivity implements FoodInstructionsView {

    @BindView(R.id.iv_food_img) ImageView mIvFoodImg;
    @BindView(R.id.tv_food_name) TextView mTvFoodName;
    @BindView(R.id.tv_calories) TextView mTvCalories;
    @BindView(R.id.fl_tags) FlowLayout mFlTags;
    @BindView(R.id.tv_suggest) TextView mTvSuggest;
    @BindView(R.id.tv_comment) TextView mTvComment;
    @BindView(R.id.ll_comment_panal) LinearLayout mLlCommentPanal;
    @BindView(R.id.ll_nutrient_element_container) LinearLayout mLlNutrientElementContainer;
    @BindView(R.id.ll_nutrient_element_panal) LinearLayout mLlNutrientElementPanal;
    @BindView(R.id.tv_food_method) TextView mTvFoodMethod;
    @BindView(R.id.ll_method_panal) LinearLayout mLlMethodPanal;

    /**
     * Read from the intent extra food_id; when it is empty, no request is made.
     */
    private String foodId;
    /**
     * Holds mPresenter with its concrete type so the food-specific request can be called.
     */
    private FoodDetailPresenter instructionsPresenter;

    public static void startFoodInstructionsActivity(Activity context, String foodId) {
        Intent intent = new Intent(context, FoodInstructionsActivity.class);
        intent.putExtra("food_id", foodId);

        context.startActivity(intent);
    }

    @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Starts with an empty title; the food name or a fallback replaces it once details arrive.
        return buildDefaultConfig("");
    }

    @Override protected BasePresenter2 getPresenter() {
        // Hands this activity to the presenter as its FoodInstructionsView.
        return new FoodDetailPresenter(this);
    }

    @Override protected void findViews() {
        super.findViews();
        // The cast assumes mPresenter holds the object getPresenter returned. initData relies on
        // this field already being set.
        instructionsPresenter = (FoodDetailPresenter) mPresenter;
    }

    @Override protected void initData() {
        super.initData();
        if (getIntent() != null) {
            foodId = getIntent().getStringExtra("food_id");
            // A missing or empty id skips the request and shows nothing; the toast below covers
            // only a null intent.
            if(!TextUtils.isEmpty(foodId)) {
                instructionsPresenter.onGetFoodInstructions(foodId);
            }
        }else{
            ToastUtils.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");

        }
    }


    /**
     * Receives the loaded details. Each section is filled only when its source field is non-empty,
     * and tag views and nutrient rows are appended to their containers.
     */
    @Override public void onRefreshFoodInstructions(FoodDetailEntity detail) {
        if(!TextUtils.isEmpty(detail.getName())) {
            // The title falls back to the food library string when the name is empty.
            mToolbar.setToolbarTitle(detail.getName());
        }else {
            mToolbar.setToolbarTitle(R.string.title_food_library);
        }
        ImageLoader.loadNormalImage(this, detail.getPictureUrl(),
            R.drawable.bg_kk_default_rectangle,mIvFoodImg);

        if(!TextUtils.isEmpty(detail.getName())) {
            mTvFoodName.setText(detail.getName());
        }
        if(!TextUtils.isEmpty(detail.getUnit())) {
            // Calories are shown only when a unit exists, in the form e.g. "200kCal/100g", with
            // the comma removed from the unit.
            String foodCalories = detail.getKcal() + "kCal/" + detail.getUnit().replace(",","");
            mTvCalories.setText(foodCalories);
        }
        if(!TextUtils.isEmpty(detail.getTags())) {
            String[] tags = detail.getTags().split(",");
            for (String tag : tags) {
                TextView textView = new TextView(this);
                ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each comma-separated tag becomes a TextView with a leading label icon and black
                // text.
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_right_label), null, null, null);
                textView.setCompoundDrawablePadding(2);
                textView.setGravity(Gravity.CENTER);
                layoutParams.setMargins(10, 0, 10, 0);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(14);
                textView.setPadding(2, 2, 2, 2);
                textView.setText(tag);
                mFlTags.addView(textView, layoutParams);
            }
        }
        //如果健康等级不为空
        if(!TextUtils.isEmpty(detail.getSymbolComment())) {
            // The grade row lives inside the comment panel, so a grade text without a comment
            // stays hidden.
            mLlCommentPanal.setVisibility(View.VISIBLE);
            mTvComment.setText(detail.getSymbolComment());
            //初始化健康数据
            if (!TextUtils.isEmpty(detail.getSymbolText())) {
                mTvSuggest.setText(detail.getSymbolText());
                Drawable drawable = null;
                // Grades 0, 10 and 20 choose the icon to the left of the text and its colour; any
                // other grade clears that icon.
                if (detail.getFoodSymbol() == 0) {
                    drawable = getResources().getDrawable(R.drawable.ic_eat_allow);
                    mTvSuggest.setTextColor(getResources().getColor(R.color.food_library_blue));
                } else if (detail.getFoodSymbol() == 10) {
                    drawable = getResources().getDrawable(R.drawable.ic_eat_warn);
                    mTvSuggest.setTextColor(getResources().getColor(R.color.food_library_yellow));
                } else if (detail.getFoodSymbol() == 20) {
                    drawable = getResources().getDrawable(R.drawable.ic_eat_disallow);
                    mTvSuggest.setTextColor(getResources().getColor(R.color.food_library_red));
                }
                mTvSuggest.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }else {
            mLlCommentPanal.setVisibility(View.GONE);
        }
        //初始化营养元素
        if(!TextUtils.isEmpty(detail.getNutrientElements())) {
            // The panel is made visible before parsing, so it stays visible even if parsing fails.
            mLlNutrientElementPanal.setVisibility(View.VISIBLE);
            try {
                // Expects an array of objects with name, value and U keys. Each object becomes one
                // row, with the name aligned left and the value plus U aligned right, each 10 dp
                // in from its edge.
                JSONArray jsonArray = JSON.parseArray(detail.getNutrientElements());
                int arraySize = jsonArray.size();
                for (int i = 0; i < arraySize; i++) {
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    LinearLayout.LayoutParams layoutParamsTotal =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setPadding(20, 10, 10, 10);
                    relativeLayout.setLayoutParams(layoutParamsTotal);

                    String name = jsonArray.getJSONObject(i).get("name").toString();
                    if (!TextUtils.isEmpty(name)) {
                        TextView tv_name = new TextView(this);
                        tv_name.setTextSize(14);
                        tv_name.setTextColor(Color.BLACK);
                        tv_name.setText(name);
                        RelativeLayout.LayoutParams layoutParamsName = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamsName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsName.setMargins(DensityUtils.dpTopx(this, 10), 0, 0, 0);
                        relativeLayout.addView(tv_name, layoutParamsName);
                    }

                    String value = jsonArray.getJSONObject(i).get("value").toString();
                    String unit = jsonArray.getJSONObject(i).get("U").toString();
                    if(!TextUtils.isEmpty(value))   {
                        TextView tv_value = new TextView(this);
                        tv_value.setText(value + unit);
                        tv_value.setTextSize(14);
                        tv_value.setTextColor(Color.BLACK);
                        RelativeLayout.LayoutParams layoutParamsValue = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamsValue.setMargins(0, 0, DensityUtils.dpTopx(this, 10), 0);
                        layoutParamsValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        relativeLayout.addView(tv_value, layoutParamsValue);
                    }
                    // A row is added only when it has a name or a value.
                    if(!TextUtils.isEmpty(name) || !TextUtils.isEmpty(value)){
                        mLlNutrientElementContainer.addView(relativeLayout);
                    }

                }

            } catch (Exception mE) {
                // Any exception while parsing or building rows is printed and ends the loop; rows
                // added before it remain in the container.
                mE.printStackTrace();
            }
        } else {
            mLlNutrientElementPanal.setVisibility(View.GONE);
        }
        // The preparation panel is likewise hidden when the description is empty.
        if(!TextUtils.isEmpty(detail.getDescription())) {
            mLlMethodPanal.setVisibility(View.VISIBLE);
            mTvFoodMethod.setText(detail.getDescription());
        }else {
            mLlMethodPanal.setVisibility(View.GONE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_instructions;
    }
}
