/*
 * Shows one food entry as a frame holding an inflated row with an image, a name and a flow of
 * colored tag labels. Every constructor funnels into initView, which inflates the row, keeps
 * references to its child views and routes row clicks to the registered listener. Callers then
 * fill the row through the setters, and setFoodTags builds one TextView per tag at runtime.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.utils.CommonUtils;

public class PlanEverydayItem extends FrameLayout {
    private Context context = null;
    /**
     * These are resource ids, not color values; setFoodTags resolves one through getResources for
     * each tag.
     */
    private int[] tagColors = new int[]{R.color.diet_plan_red, R.color.diet_plan_green, R.color.diet_plan_orange, R.color.diet_plan_yellow};
    private ImageView foodImage;
    private TextView foodName;
    private FlowLayout tagsLayout;
    @SuppressWarnings("unused")
    private String foodId;
    private OnItemClickListener listener;

    public PlanEverydayItem(Context context) {
        this(context, null);
    }

    public PlanEverydayItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanEverydayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.item_plan_everyday_view, null);
        foodImage = (ImageView)view.findViewById(R.id.iv_food_img);
        foodName = (TextView)view.findViewById(R.id.tv_food_name);
        tagsLayout = (FlowLayout)view.findViewById(R.id.fl_tags);
        // The listener is read at click time, so one set after construction still receives clicks;
        // with none set, a click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
        addView(view);
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodImg(String img) {
        ImageLoader.loadNormalImage(context, img, R.drawable.ic_kk_default_square_small, foodImage);
    }

    public void setFoodName(String name) {
        // A null or empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            foodName.setText(name);
        }
    }

    public void setFoodTags(String[] tags) {
        // Tags are appended to whatever the layout already holds and nothing removes earlier ones,
        // so a second call adds a second set.
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                TextView tv = new TextView(context);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, while the text size of 14 uses the TextView
                // default unit of scaled pixels.
                params.setMargins(20, 10, 20, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(14);
                // Bounds 0 and tagColors.length - 1, that is 0 and 3, go to
                // CommonUtils.getRandomInt to pick each tag's background independently.
                tv.setBackgroundColor(getResources().getColor(tagColors[CommonUtils.getRandomInt(0, tagColors.length - 1)]));
                tv.setPadding(20, 6, 20, 6);
                tv.setText(tag);
                tagsLayout.addView(tv, params);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick();
    }

    public void setPlanEverydayItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
