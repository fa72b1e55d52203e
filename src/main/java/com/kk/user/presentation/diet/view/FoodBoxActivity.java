/*
 * Shows the foods held in FoodCache.foods for one meal, their calorie sum, and the gap to the
 * meal's calorie target, and submits them as that meal's plan. initData builds one row per cached
 * food and adds up totalCalories; removing a row updates both the cache and the totals. Tapping
 * add asks for confirmation, then submitMeal serializes the cache to JSON and sends it through
 * DietRecordPresenter. Its success callback, onFoodSubmitOk, updates FoodCache, dispatches event
 * type 7, opens PublishTopicActivity and clears the cache.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.SpanColorHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.FoodCache;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.diet.presenter.DietRecordPresenter;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;

import java.text.DecimalFormat;

public class FoodBoxActivity extends BaseActivity implements View.OnClickListener, FoodSubmitView{
    private String mealName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all_calories)
    TextView mTvAllCalories;
    @BindView(R.id.tv_suggest_cal)
    TextView mTvSuggestCal;
    @BindView(R.id.ll_food_container)
    LinearLayout mLlFoodContainer;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    private DietRecordPresenter presenter;
    /**
     * Meal settings come from intent extras in initData; when an extra is absent, mealNo defaults
     * to -1 and mealType and publishFrom to 0.
     */
    private int mealType = 0;
    private float mealCalories = 0;
    private UploadFoodEntity uploadFood;
    /**
     * Gives every calorie figure shown one decimal place; for example, 12.34 is shown as 12.3.
     */
    private DecimalFormat caloriesFormat = new DecimalFormat("0.0");
    /**
     * Sum of getExtra_kcal over the rows still shown: each row adds to it in initData, and
     * removing a row subtracts from it.
     */
    private float totalCalories = 0;
    private boolean foodChanged = false;
    private int mealNo;
    private int publishFrom;

    /**
     * Started without requesting a result, so this screen reports back through FoodCache and the
     * event bus instead.
     */
    public static void startFoodBoxActivity(Activity context, String mealName, int mealType, int publishFrom, float mealCalories, int mealNo){
        Intent intent = new Intent(context, FoodBoxActivity.class);
        intent.putExtra("meal_name", mealName);
        intent.putExtra("meal_type", mealType);
        intent.putExtra("publish_from", publishFrom);
        intent.putExtra("meal_calories", mealCalories);
        intent.putExtra("meal_no", mealNo);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (DietRecordPresenter) mPresenter;
        mTvAdd.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new DietRecordPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent() != null){
            mealName = getIntent().getStringExtra("meal_name");
            mealType = getIntent().getIntExtra("meal_type", 0);
            publishFrom = getIntent().getIntExtra("publish_from", 0);
            mealNo = getIntent().getIntExtra("meal_no", -1);
            mealCalories = getIntent().getFloatExtra("meal_calories", 0);
        }
        mTvTitle.setText(getString(R.string.activity_food_box_title, mealName));
        // Each row's tag is its food id, and the remove listener captures that id, so the map
        // entry must still exist when the row's remove button is tapped.
        for(final String foodId : FoodCache.foods.keySet()){
            final View itemView = View.inflate(this, R.layout.item_food_added_view, null);
            itemView.setTag(String.valueOf(foodId));
            mLlFoodContainer.addView(itemView);
            itemView.findViewById(R.id.iv_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a row also drops the food from the static cache; when the last row
                    // goes, the screen closes through onBackPressed.
                    mLlFoodContainer.removeView(itemView);
                    totalCalories-=FoodCache.foods.get(foodId).getExtra_kcal();
                    FoodCache.foods.remove(foodId);
                    foodChanged = true;
                    updateCalorieText();
                    if(mLlFoodContainer.getChildCount() == 0){
                        onBackPressed();
                    }
                }
            });
            if(!TextUtils.isEmpty(FoodCache.foods.get(foodId).getPic_url())){
                ImageLoader.loadNormalImage(FoodBoxActivity.this, FoodCache.foods.get(foodId).getPic_url(), R.drawable.ic_kk_default_circle, (ImageView) itemView.findViewById(R.id.iv_food_img));
            }
            if(!TextUtils.isEmpty(FoodCache.foods.get(foodId).getName())){
                ((TextView) itemView.findViewById(R.id.tv_food_name)).setText(FoodCache.foods.get(foodId).getName());
            }
            // The calorie label is built only when a unit is present. getUnit is split on commas
            // and the second part is used, so a unit with no comma throws
            // ArrayIndexOutOfBoundsException. For example, 120 kcal gives a label starting with
            // 120.0kCal/, and those first 5 characters are colored.
            if(!TextUtils.isEmpty(FoodCache.foods.get(foodId).getUnit())){
                String foodCals = String.valueOf(FoodCache.foods.get(foodId).getExtra_kcal());
                foodCals+=("kCal/" + FoodCache.foods.get(foodId).getExtra_weight() + FoodCache.foods.get(foodId).getUnit().split(",")[1]);
                ((TextView)itemView.findViewById(R.id.tv_calories)).setText(SpanColorHelper.formatColor(FoodBoxActivity.this, foodCals, R.color.public_primary_color, 0, String.valueOf(FoodCache.foods.get(foodId).getExtra_kcal()).length()));
            }
            totalCalories+=FoodCache.foods.get(foodId).getExtra_kcal();
        }
        updateCalorieText();
    }

    private void updateCalorieText(){
        // The suggestion is mealCalories minus the total and can go negative; for example, a
        // target of 500 with 320.5 added shows 179.5. The span starts at fixed offsets 3 and 6, so
        // the colored part shifts if the string resources change.
        String all = getString(R.string.activity_food_box_all_calories, caloriesFormat.format(totalCalories));
        String suggest = getString(R.string.activity_food_box_suggest_calories, caloriesFormat.format(mealCalories - totalCalories));
        mTvAllCalories.setText(SpanColorHelper.formatColor(FoodBoxActivity.this, all, R.color.public_primary_color, 3, all.length()));
        mTvSuggestCal.setText(SpanColorHelper.formatColor(FoodBoxActivity.this, suggest, R.color.public_primary_color, 6, suggest.length()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_box;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_add:
                String cal = caloriesFormat.format(totalCalories);
                String title = "即将生成你的"+ mealName +"方案，总计" + cal + "kCal，还要添加其他食物吗？";
                // Only the positive button is handled, and it calls submitMeal.
                AlertDialogFragment dlg = new AlertDialogFragment(null, SpanColorHelper.formatColor(FoodBoxActivity.this, title, R.color.public_primary_color, 13, 13 + cal.length()).toString(),
                        "就吃这些", "我再想想", false, new DialogClickListener(){
                    @Override
                    public void onPostiveClick(final DialogInterface dialog, int which) {
                        submitMeal();
                    }
                });
                dlg.show(getSupportFragmentManager(), "Dialog");
                break;
        }
    }

    /**
     * 提交每餐的清单
     */
    private void submitMeal(){
        // A new upload entity is built from whatever the cache holds at confirmation, so rows
        // removed earlier are not sent.
        uploadFood = new UploadFoodEntity();
        FoodEntity bean;
        for(String key : FoodCache.foods.keySet()){
            bean = new FoodEntity();
            bean.setFid(FoodCache.foods.get(key).getId());
            bean.setTag(FoodCache.foods.get(key).getTags());
            bean.setkCal(FoodCache.foods.get(key).getExtra_kcal());
            bean.setName(FoodCache.foods.get(key).getName());
            bean.setUnit2(FoodCache.foods.get(key).getUnit().split(",")[1]);
            bean.setWeight(FoodCache.foods.get(key).getExtra_weight());
            bean.setThumbnail_url(FoodCache.foods.get(key).getThumbnail_url());
            uploadFood.addFoodBean(bean);
        }
        uploadFood.setMeal_type(mealType);
        String food = JSON.toJSONString(uploadFood);
        // mealNo is sent as read from the intent, or -1 when none was given.
        presenter.onMealSubmit(mealNo, food);
        DialogUtils.showLoadingDialog(FoodBoxActivity.this, "正在处理，请稍后");
    }

    @Override
    public void onFoodSubmitOk(ResponseUpLoadDietPlanEntity uploadDietPlanEntity) {
        // The cache calls and the event run before the cache is cleared, so they can still see
        // this meal's entries. On failure the cache is kept and the response's reason is shown.
        if (uploadDietPlanEntity.isSubmit()) {
            FoodCache.isNeedCancelAlarm(mealType);
            FoodCache.saveStatusToLocal(mealType);

            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(7));

            // The publish screen receives text built from mealType by CommonUtils, along with the
            // meal type itself.
            startActivity(new Intent(FoodBoxActivity.this, PublishTopicActivity.class)
                    .putExtra("content", CommonUtils.combinateString(this, mealType).toString())
                    .putExtra("publish_meal_type", mealType));
                FoodCache.clearAllBeans();
            finish();
        }else {
            ToastUtils.showToast(uploadDietPlanEntity.getReason());
        }

    }

}
