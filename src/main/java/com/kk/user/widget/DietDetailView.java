/*
 * Shows one meal of a diet plan as a card: a title with the meal name and calorie total, one row
 * per food, and either a completed label or two actions. initData fills everything from a
 * UserMealEntity. For a meal that is not logged, it also gathers the meal's foods into uploadFood
 * and totalKcal. The record button later hands uploadFood to the OnRecordClickListener. Both click
 * handlers read the listener and mealNO only when clicked.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.SpanColorHelper;
import com.kk.user.R;
import com.kk.user.core.meal.MealNames;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.diet.model.UserMealEntity;
import com.kk.user.presentation.diet.view.FoodLibraryActivity;

public class DietDetailView extends RelativeLayout {
    private TextView mealNameView;
    private TextView completeLabel;
    private LinearLayout mealContainer;
    private TextView recordView;
    private TextView selectFromLibraryView;
    private OnRecordClickListener recordClickListener;
    /**
     * Passed to the food library screen when that action is clicked, so setMealNO may come after
     * initData.
     */
    private int mealNO;

    /**
     * Sum of kCal over the foods of unlogged meals; initData adds to it and nothing resets it, so
     * a second initData call adds onto the first.
     */
    public float totalKcal = 0f;
    /**
     * Filled with the unlogged meal's foods during initData; the same instance goes to the record
     * listener on every click.
     */
    private UploadFoodEntity uploadFood = new UploadFoodEntity();

    public DietDetailView(Context context) {
        this(context, null);
    }

    public DietDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DietDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_my_diet_planview, this,
                true);
        mealNameView = (TextView) findViewById(R.id.tv_meal_name);
        completeLabel = (TextView) findViewById(R.id.tv_complete_label);
        mealContainer = (LinearLayout) findViewById(R.id.ll_meal_container);
        recordView = (TextView) findViewById(R.id.tv_record);
        selectFromLibraryView = (TextView) findViewById(R.id.tv_select_from_library);
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.recordClickListener = onRecordClickListener;
    }

    public int getMealNO() {
        return mealNO;
    }

    public void setMealNO(int mealNO) {
        this.mealNO = mealNO;
    }

    /**
     * Rows are appended to mealContainer without removing earlier ones, so calling this again adds
     * a second set of rows.
     */
    public void initData(final UserMealEntity meal) {
        // The title joins a name, a full-width bar and the total, e.g. Lunch and 500 give
        // "Lunch｜500kCal". The name from MealNames is used when the entity carries none.
        if (!TextUtils.isEmpty(meal.getMeal_type_name())) {
            mealNameView.setText(meal.getMeal_type_name() + "｜" + meal.getTotal_kcal() + "kCal");
        } else {
            mealNameView.setText(MealNames.getMealName(getContext(), meal.getMeal_type()) + "｜" + meal.getTotal_kcal() + "kCal");
        }
        // A log value of 1 shows the label and hides both actions; any other value does the
        // reverse.
        if (meal.getLog() == 1) {
            completeLabel.setVisibility(View.VISIBLE);
            recordView.setVisibility(View.GONE);
            selectFromLibraryView.setVisibility(View.GONE);
            String label = getContext().getString(R.string.activity_my_diet_complete_meal,
                    MealNames.getMealName(getContext(), meal.getMeal_type()));
            // color the part of the label from index 7 to the end
            completeLabel.setText(SpanColorHelper.formatColor(getContext(),
                    label,
                    R.color.public_primary_color,
                    7, label.length()));
        } else {
            completeLabel.setVisibility(View.GONE);
            recordView.setVisibility(View.VISIBLE);
            selectFromLibraryView.setVisibility(View.VISIBLE);
            recordView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs after initData's loop has filled uploadFood, so the listener gets the
                    // foods collected there plus the meal type set here.
                    uploadFood.setMeal_type(meal.getMeal_type());
                    // Recomputes the meal's kCal from its food list on each click rather than
                    // reading totalKcal, which may hold sums from other calls.
                    int size = meal.getFoods().size();
                    float allKcal = 0;
                    for (int j = 0; j < size; j++) {
                        allKcal += (meal.getFoods().get(j)).getkCal();
                    }
                    if (recordClickListener != null) {
                        recordClickListener.onClick(uploadFood, meal, allKcal);
                    }
                }
            });
            selectFromLibraryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FoodLibraryActivity.startFoodLibraryActivity(getContext(),
                            meal.getMeal_type(),
                            meal.getTotal_kcal(),
                            2,
                            mealNO,
                            MealNames.getMealName(getContext(), meal.getMeal_type()));
                }
            });
        }
        for (FoodEntity food : meal.getFoods()) {
            if (meal.getLog() != 1) {
                totalKcal += food.getkCal();
                uploadFood.addFoodBean(food);
            }
            PlanEverydayItem planEverydayItem = new PlanEverydayItem(getContext());
            planEverydayItem.setFoodImg(food.getThumbnail_url());
            planEverydayItem.setPlanEverydayItemListener(new PlanEverydayItem.OnItemClickListener() {
                @Override
                public void onItemClick() {
                }
            });
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(food.getName())) {
                sb.append(food.getName());
            }
            if (!TextUtils.isEmpty(food.getUnit2())) {
                sb.append("　(" + food.getWeight() + food.getUnit2() + ")");
            }
            planEverydayItem.setFoodName(sb.toString());
            if (!TextUtils.isEmpty(food.getTag())) {
                // Tags are comma separated, so "low fat,high protein" shows as two tags.
                planEverydayItem.setFoodTags(food.getTag().split(","));
            }
            mealContainer.addView(planEverydayItem);
        }
    }

    public interface OnRecordClickListener {

        void onClick(UploadFoodEntity uploadFoodEntity, UserMealEntity meal, float kcal);
    }

}
