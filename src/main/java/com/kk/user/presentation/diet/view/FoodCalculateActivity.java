/*
 * Lets the user enter a weight for one food on an on-screen keypad, shows the matching calories,
 * and adds the food with that weight to the shared FoodCache.foodMap. initData reads the
 * FoodBriefEntity from the launching intent and derives a calories-per-unit rate from its kcal and
 * its first unit amount. It also fills in the name, picture, tags and health grade. Keypad taps go
 * through onKeypadClick, which edits the weight text and recomputes calories from the rate;
 * pristineInput makes the first digit replace the preset weight instead of extending it. The add
 * button reads both texts back and stores them on the cached entity before returning RESULT_OK.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.FoodCache;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.diet.adapter.GridKeyboardAdapter;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.FlowLayout;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FoodCalculateActivity extends BaseActivity
    implements
        View.OnClickListener {
    @BindView(R.id.iv_close) ImageView mIvClose;
    @BindView(R.id.ci_food_pic) ImageView mCiFoodPic;
    @BindView(R.id.tv_food_name) TextView mTvFoodName;
    @BindView(R.id.tv_food_calories) TextView mTvFoodCalories;
    @BindView(R.id.fl_tags) FlowLayout mFlTags;
    @BindView(R.id.rl_food_info) LinearLayout mRlFoodInfo;
    @BindView(R.id.tv_estimate_weight) TextView mTvEstimateWeight;
    @BindView(R.id.tv_suggest) TextView mTvSuggest;
    @BindView(R.id.tv_detail) TextView mTvDetail;
    @BindView(R.id.tv_weight) TextView mTvWeight;
    @BindView(R.id.tv_unit_type) TextView mTvUnitType;
    @BindView(R.id.tv_calories) TextView mTvCalories;
    @BindView(R.id.gridview) GridView mGridView;
    @BindView(R.id.tv_add) TextView mTvAdd;
    @BindView(R.id.ll_card) LinearLayout mLlCard;

    private FoodBriefEntity foodBrief;
    /**
     * Calories for one unit amount, fixed in initData; every calories value shown after a keypad
     * tap is the weight text times this rate.
     */
    private float caloriesPerUnit;
    /**
     * Scratch buffer rebuilt from the weight text on each tap and set back to null when the tap is
     * handled.
     */
    private StringBuffer weightInput;
    /**
     * Stays true until the first accepted keypad tap. While it is set, a digit key replaces the
     * preset weight and a leading 0 or dot is ignored.
     */
    private boolean pristineInput = true;

    /**
     * Keeps at most one decimal digit and drops trailing zeros, e.g. 25.0 shows as 25 and 12.34 as
     * 12.3.
     */
    private DecimalFormat caloriesFormat = new DecimalFormat("#.#");

    /**
     * With isFromEdit the caller is started for a result with request code 100, so it receives the
     * RESULT_OK set on add; a plain start delivers that result to nobody.
     */
    public static void startFoodCalculateActivity(Activity context, FoodBriefEntity foodBrief,
            boolean isFromEdit) {

        Intent intent = new Intent(context, FoodCalculateActivity.class);
        intent.putExtra("bean", foodBrief);
        if (isFromEdit) {
            context.startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_food_calculate;
    }

    @Override protected void findViews() {
        super.findViews();
        mTvEstimateWeight.setOnClickListener(this);
        mTvSuggest.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
    }

    @Override protected void initData() {
        super.initData();
        if (getIntent() != null) {
            foodBrief = getIntent().getParcelableExtra("bean");
        }
        // The unit string holds an amount and a unit name separated by a comma. For example,
        // "100,g" with kcal 200 gives 2 kcal per g. The preset weight and calories set next are
        // that amount and the full kcal, so they agree with the rate.
        caloriesPerUnit = Float.valueOf(foodBrief.getKcal()) / Float.parseFloat(foodBrief.getUnit()
            .split(",")[0]);
        mTvWeight.setText(foodBrief.getUnit().split(",")[0]);
        mTvCalories.setText(String.valueOf(foodBrief.getKcal()));

        // The keypad grid reports taps by position, and onKeypadClick reads the key's character
        // from the tapped view's text.
        mGridView.setAdapter(new GridKeyboardAdapter(this));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onKeypadClick(position, view);
            }
        });

        if(!TextUtils.isEmpty(foodBrief.getName())) {
            mTvFoodName.setText(foodBrief.getName());
        }

        // Shows e.g. "200kCal/100g" by removing the comma from the unit string.
        String foodCalories = foodBrief.getKcal() + "kCal/" + foodBrief.getUnit().replace(",", "");
        mTvFoodCalories.setText(foodCalories);

        String[] unit = foodBrief.getUnit().split(",");
        // The second unit token is the unit name shown beside the weight.
        if (!TextUtils.isEmpty(unit[1])) {
            mTvUnitType.setText(unit[1]);
        }

        ImageLoader.loadCircleImage(this, foodBrief.getPic_url(), R.drawable.ic_kk_default_circle, mCiFoodPic, false);

        if (!TextUtils.isEmpty(foodBrief.getTags())) {
            String[] tag = foodBrief.getTags().split(",");
            for (String tagStr : tag) {
                TextView textView = new TextView(this);
                ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each comma-separated tag becomes a TextView with a leading white label icon,
                // added to the flow layout with small fixed pixel margins.
                layoutParams.setMargins(10, 2, 10, 2);
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_right_label_white), null, null, null);
                textView.setGravity(Gravity.CENTER);
                textView.setCompoundDrawablePadding(8);
                textView.setTextSize(14);
                textView.setPadding(2, 2, 2, 2);
                textView.setText(tagStr);
                mFlTags.addView(textView, layoutParams);
            }
        }
        //健康等级数据初始化
        if (!TextUtils.isEmpty(foodBrief.getSymbol_text())) {
            mTvSuggest.setText(foodBrief.getSymbol_text());
            Drawable drawable = null;
            // Grades 0, 10 and 20 choose the icon above the text and its colour; any other grade
            // keeps the default colour and clears the top icon.
            if (foodBrief.getSymbol() == 0) {
                drawable = getResources().getDrawable(R.drawable.ic_eat_allow);
                mTvSuggest.setTextColor(getResources().getColor(R.color.food_library_blue));
            } else if (foodBrief.getSymbol() == 10) {
                drawable = getResources().getDrawable(R.drawable.ic_eat_warn);
                mTvSuggest.setTextColor(getResources().getColor(R.color.food_library_yellow));
            } else if (foodBrief.getSymbol() == 20) {
                drawable = getResources().getDrawable(R.drawable.ic_eat_disallow);
                mTvSuggest.setTextColor(getResources().getColor(R.color.food_library_red));
            }
            mTvSuggest.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estimate_weight:
                // Both info links open a web page through KKWebViewActivity, built from a
                // different doc key and passed a different tag string.
                KKWebViewActivity.startWebViewActivity(this,
                        CommonUtils.getRequest("h5doc",
                                "doc", "food_weight"), "food_weight_introduce");
                break;
            case R.id.tv_suggest:
                KKWebViewActivity.startWebViewActivity(this,
                    CommonUtils.getRequest("h5doc", "doc",
                        "food_hld"), "food_hld_introduce");
                break;
            case R.id.tv_detail:
                FoodInstructionsActivity.startFoodInstructionsActivity(this, foodBrief.getId());
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_add:
                //达到上限
                if (FoodCache.foodMap.size() > 19) {
                    // Reached once the cache already holds 20 or more foods; nothing is added, and
                    // the dialog's click handler is empty.
                    new AlertDialogFragment(null, "\u5df2\u8fbe\u53ef\u6dfb\u52a0\u98df\u7269\u4e0a\u9650",
                        "\u77e5\u9053\u4e86", null,
                        false, new DialogClickListener() {
                            @Override public void onPostiveClick(DialogInterface dialog,
                                int which) {
                            }
                        }).show(getSupportFragmentManager(), "Dialog");
                    return;
                }

                // Only a positive weight is accepted. The preset weight also counts, so adding
                // without touching the keypad stores the first unit amount and the full kcal.
                if (Float.parseFloat(mTvWeight.getText().toString()) > 0) {
                    if (FoodCache.foodMap != null) {
                        FoodBriefEntity foodBriefEntity;
                        // Foods are keyed by id, so adding a food that is already cached
                        // overwrites the weight and calories on the cached entity instead of
                        // creating a second entry.
                        if (FoodCache.foodMap.containsKey(foodBrief.getId())) {
                            foodBriefEntity = FoodCache.foodMap.get(foodBrief.getId());
                            // Both values are parsed back from the displayed texts, so the stored
                            // calories carry the one-decimal rounding of caloriesFormat.
                            foodBriefEntity.setExtra_kcal(Float.parseFloat(mTvCalories.getText().toString()));
                            foodBriefEntity.setExtra_weight(Float.parseFloat(mTvWeight.getText().toString()));
                        } else {
                            foodBrief.setExtra_kcal(Float.parseFloat(mTvCalories.getText().toString()));
                            foodBrief.setExtra_weight(Float.parseFloat(mTvWeight.getText().toString()));
                            FoodCache.foodMap.put(foodBrief.getId(), foodBrief);
                        }

                    }
                    Intent intent = new Intent();
                    // The result carries is_add_new_req set to true for a caller that started this
                    // screen for a result.
                    intent.putExtra("is_add_new_req", true);
                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    ToastUtils.showToast("\u4eb2\uff01\u8bf7\u8ba1\u7b97\u98df\u7269\u91cf");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Positions below 11 are character keys. In editing mode any other position deletes the last
     * character; before the first edit only position 11 does. After a change, calories are
     * recomputed as weight times caloriesPerUnit.
     */
    private void onKeypadClick(int position, View view) {
        if (!pristineInput) {
            //before edit not empty
            String input = mTvWeight.getText().toString();

            weightInput = new StringBuffer();
            weightInput.append(input);

            if (position < 11) {
                //weight should not start with 0
                if (weightInput.toString().equals("0")) {
                    // A lone 0 is dropped so the next key replaces it, e.g. "0" followed by 5
                    // gives "5".
                    weightInput.deleteCharAt(0);
                }
                //weight should contain at most one dot
                if (weightInput.toString().contains(".") && ((TextView) view).getText()
                    .toString()
                    .equals(".")) {
                    weightInput = null;
                    return;
                }

                // The key's character is appended to a copy of the text, and the shown weight
                // changes only if every check below passes.
                weightInput.append(((TextView) view).getText().toString());

                // A dot pressed on an empty or lone-zero weight leaves just ".", which cannot be
                // parsed, so the tap is dropped.
                if (weightInput.toString().equals(".")) {
                    weightInput = null;
                    return;
                }

                // Keeps the weight below 1000, e.g. "999" followed by 9 gives 9999 and is
                // rejected.
                if (Float.parseFloat(weightInput.toString()) > 999.9f) {
                    weightInput = null;
                    return;
                }

                //正则表达式判断 输入
                Pattern pattern = Pattern.compile("^[1-9][0-9]{0,2}\\.{0,1}[0-9]{0,1}$");
                // The pattern allows one to three integer digits with no leading zero and at most
                // one decimal digit. "12.5" passes, while "12.55" and "0" (from "0" followed by 0)
                // fail. A failing input leaves the text unchanged, but calories are still
                // recomputed below.
                Matcher matcher = pattern.matcher(weightInput.toString());
                if (matcher.matches()) {
                    mTvWeight.setText(weightInput.toString());
                }

            } else {
                // Delete removes the last character; if that empties the text, it is reset to "0"
                // below with calories 0.
                if (input.length() != 0) {
                    String deleteValue = input.substring(0, input.length() - 1);
                    mTvWeight.setText(deleteValue);
                }
            }

            float calories = 0;
            String weight = mTvWeight.getText().toString();
            // Calories come from the current text whichever branch ran, e.g. "12.5" at 2 kcal per
            // unit gives 25.
            if (weight.length() > 0) {
                calories = Float.parseFloat(weight) * caloriesPerUnit;
            } else {
                mTvWeight.setText("0");
            }
            weightInput = null;
            mTvCalories.setText(caloriesFormat.format(calories));
        } else {
            if (pristineInput && position < 11) {
                String value = ((TextView) view).getText().toString();
                // A leading 0 or dot is ignored and the screen stays pristine, so the next tap
                // still replaces the preset weight.
                if (value.equals(".") || value.equals("0")) {
                    weightInput = null;
                    return;
                }
                pristineInput = false;
                // The first accepted digit replaces the preset weight, e.g. preset 100 followed by
                // 5 gives 5.
                mTvWeight.setText(value);
                mTvCalories.setText(caloriesFormat.format(Float.parseFloat(value) * caloriesPerUnit));
                weightInput = null;
            } else if (pristineInput && position == 11) {
                // Delete before any edit trims the preset weight instead, e.g. "100" becomes "10"
                // and a single digit falls back to "0". Either way, editing mode starts.
                String deleteValue = mTvWeight.getText().toString();
                if (deleteValue.length() != 0) {
                    deleteValue = deleteValue.substring(0, deleteValue.length() - 1);
                    if (deleteValue.length() == 0) {
                        deleteValue = "0";
                    }
                    mTvWeight.setText(deleteValue);
                    mTvCalories.setText(
                        caloriesFormat.format(Float.parseFloat(deleteValue) * caloriesPerUnit));
                }
                pristineInput = false;
                weightInput = null;
            }

        }
    }
}
