/*
 * Shows a row of tabs above a list of food rows. setTabs rebuilds the tabs as a single-choice
 * RadioGroup and reports each click to an OnTabClickListener by tab index. setMealContainer
 * replaces the food rows with one PlanEverydayItem per FoodEntity. A tab click only reports its
 * index; it does not change the food rows.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kk.user.R;
import com.kk.user.presentation.diet.model.FoodEntity;

import java.util.List;

public class EverydayMealView extends FrameLayout{
    private Context context;
    private LinearLayout tabsContainer;
    private LinearLayout mealContainer;
    private LayoutInflater inflater;
    public EverydayMealView(Context context) {
        this(context,null);
    }
    public EverydayMealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews(context);
    }
    private void initViews(Context context){
        // Inflated without a parent and then added, so this FrameLayout holds the inflated root as
        // its child.
        View view = View.inflate(context, R.layout.item_everyday_meal_view, null);
        tabsContainer = (LinearLayout)view.findViewById(R.id.ll_tabs);
        mealContainer = (LinearLayout)view.findViewById(R.id.ll_meal_container);
        addView(view);
    }

    public void setTabs(String[] tabs){
        // Old tabs are removed first, so an empty array leaves no tabs at all.
        if(tabsContainer.getChildCount() != 0){
            tabsContainer.removeAllViews();
        }
        if(tabs.length == 0){
            return;
        }

        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        for(int i = 0; i < tabs.length; i++){
            RadioButton rb = (RadioButton)inflater.inflate(R.layout.view_food_radiobutton, radioGroup, false);
            rb.setText(tabs[i]);
            // The index stored as tag is what the click handler reports, e.g. the third tab
            // reports 2.
            rb.setTag(i);
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setTabClickListener can be called
                    // before or after setTabs.
                    if(tabClickListener != null){
                        tabClickListener.onTabClickListener((Integer)v.getTag());
                    }
                }
            });
            radioGroup.addView(rb,i);
            if(i == 0){
                // Checks the first tab after a rebuild; this does not call the click listener, so
                // no index is reported for it.
                radioGroup.check(rb.getId());
            }
        }
        tabsContainer.addView(radioGroup);
    }
    public void setMealContainer(List<FoodEntity> infos){
        if(mealContainer.getChildCount() != 0){
            mealContainer.removeAllViews();
        }
        // Null or empty input leaves the container cleared.
        if(infos == null || infos.size() == 0){
            return;
        }
        for(FoodEntity info : infos){
            PlanEverydayItem planEverydayItem = new PlanEverydayItem(context);
            planEverydayItem.setFoodImg(info.getThumbnail_url());
            planEverydayItem.setPlanEverydayItemListener(new PlanEverydayItem.OnItemClickListener() {
                @Override
                public void onItemClick() {

                }
            });
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(info.getName())) {
                sb.append(info.getName());
            }
            if (!TextUtils.isEmpty(info.getUnit())) {
                sb.append("　" + info.getUnit());
            }
            if (!TextUtils.isEmpty(info.getUnit2())) {
                sb.append("　(" + info.getWeight() + info.getUnit2() + ")");
            }
            planEverydayItem.setFoodName(sb.toString());
            if (!TextUtils.isEmpty(info.getTag())) {
                planEverydayItem.setFoodTags(info.getTag().split(","));
            }
            mealContainer.addView(planEverydayItem);
        }
    }

    private OnTabClickListener tabClickListener = null;
    public void setTabClickListener(OnTabClickListener onTabClickListener){
        this.tabClickListener = onTabClickListener;
    }
    public interface OnTabClickListener{
        void onTabClickListener(int position);
    }
}
