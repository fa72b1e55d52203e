/*
 * Shows foods in a pull-to-refresh recycler list, one row per FoodBriefEntity, and reports row
 * taps to a registered listener. The constructor keeps its list as foodList, and addData, clearAll
 * and remove change that list in place before calling notifyDataSetChanged. onCreateHolder
 * inflates a row, and FoodLibraryHolder binds its views through ButterKnife. onBindHolder then
 * fills the row from the entity at its position.
 */
package com.kk.user.presentation.diet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.SpanColorHelper;
import com.kk.user.R;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 食物列表适配器
 */

public class FoodLibraryAdapter extends BaseRecyclerAdapter<FoodLibraryAdapter.FoodLibraryHolder> {

    /**
     * Null until setOnItemClickListener is called; taps on a row do nothing while it is null.
     */
    private FoodItemClickListener itemClickListener;
    private List<FoodBriefEntity> foodList;

    public FoodLibraryAdapter(Context context, List<FoodBriefEntity> objects, KKPullToRefreshView listView) {
        super(context, objects, listView);
        foodList = objects;
    }

    @Override
    public FoodLibraryHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_food_libary, parent, false);
        return new FoodLibraryHolder(itemView);
    }

    public void setOnItemClickListener(FoodItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindHolder(FoodLibraryHolder holder, int position) {
        final FoodBriefEntity food = foodList.get(position);
        // A new image request goes out on every bind, with the default circle drawable as
        // placeholder.
        ImageLoader.loadCircleImage(context, food.getPic_url(), R.drawable.ic_kk_default_circle, holder.mCiFoodPic, false);
        // An empty name leaves the TextView unchanged. The calorie and symbol views below follow
        // the same rule when their fields are empty.
        if (!TextUtils.isEmpty(food.getName())) {
            holder.mTvFoodName.setText(food.getName());
        }
        if (!TextUtils.isEmpty(food.getUnit())) {
            // 设置字体颜色
            int length = String.valueOf(food.getKcal()).length();
            // Commas are dropped from the unit. If the kcal value prints as "120" and the unit is
            // "1,000g", the text is "120kCal/1000g" and length is 3.
            String cont = food.getKcal() + "kCal/" + food.getUnit().replace(",", "");
            // The range 0 to length covers just the calorie number at the start of the text, so
            // that number is the part passed for the primary color.
            SpannableStringBuilder style = SpanColorHelper.formatColor(context, cont, R.color.public_primary_color, 0, length);
            holder.mTvFoodCalories.setText(style);
        }
        if (!TextUtils.isEmpty(food.getSymbol_text())) {
            holder.mTvSymbol.setText(food.getSymbol_text());
            Drawable drawable = null;
            // Symbol 0 gives blue with the allow icon, 10 gives yellow with the warn icon, and 20
            // gives red with the disallow icon. Any other value keeps the current text color and
            // leaves drawable null, which removes the left icon.
            if (food.getSymbol() == 0) {
                holder.mTvSymbol.setTextColor(context.getResources().getColor(R.color.food_library_blue));
                drawable = context.getResources().getDrawable(R.drawable.ic_eat_allow);
            } else if (food.getSymbol() == 10) {
                holder.mTvSymbol.setTextColor(context.getResources().getColor(R.color.food_library_yellow));
                drawable = context.getResources().getDrawable(R.drawable.ic_eat_warn);
            } else if (food.getSymbol() == 20) {
                holder.mTvSymbol.setTextColor(context.getResources().getColor(R.color.food_library_red));
                drawable = context.getResources().getDrawable(R.drawable.ic_eat_disallow);
            }
            holder.mTvSymbol.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        //item点击事件
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still gets the tap.
                // food is the entity captured when this row was bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, food);
                }
            }
        });
    }

    /**
     * 增加（或刷新）列表
     */
    public void addData(List<FoodBriefEntity> datas, boolean loadMore) {
        // With loadMore false the current items are cleared before appending. With true,
        // datas is added after what is already there. datas must not be null, since addAll throws
        // on null.
        if (!loadMore && foodList != null) {
            foodList.clear();
        }
        // Lets the adapter recover when it was built with a null list.
        if (foodList == null) {
            foodList = new ArrayList<>();
        }
        foodList.addAll(datas);
        // Redraws every row, not just the added range.
        this.notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void clearAll() {
        if (foodList != null)
            foodList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Uses List.remove(Object), which drops the first element equal to arg0 if there is one. It
     * redraws even when foodList is null.
     */
    public void remove(String arg0) {
        if (foodList != null)
            foodList.remove(arg0);

        this.notifyDataSetChanged();
    }

    /**
     * item布局view
     */
    public static class FoodLibraryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ci_food_pic)
        ImageView mCiFoodPic;
        @BindView(R.id.tv_food_name)
        TextView mTvFoodName;
        @BindView(R.id.tv_food_calories)
        TextView mTvFoodCalories;
        @BindView(R.id.tv_symbol)
        TextView mTvSymbol;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public FoodLibraryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item点击事件
     */
    public interface FoodItemClickListener {
        /**
         * entity is the item of the tapped row and view is the row's content layout.
         */
        void onItemClick(View view, FoodBriefEntity entity);
    }
}
