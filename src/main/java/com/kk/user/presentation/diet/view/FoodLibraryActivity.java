/*
 * Shows a pull-to-refresh, paged list of foods for one meal. From it the user can open a food in
 * the calculator, go to search, or open the bowl of foods already picked. The meal context
 * (titleValue, calValue, publishFrom, mealNo, mealName) comes in through the intent extras set by
 * startFoodLibraryActivity and is passed on to FoodBoxActivity. FoodLibraryPresenter fetches the
 * pages and answers through onRefreshFoodLibraryList. The static FoodCache.foodCache map is shared
 * state: its size drives the bowl badge and decides whether leaving needs confirmation, and its
 * entries replace the list items the user taps.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.FoodCache;
import com.kk.user.presentation.diet.adapter.FoodLibraryAdapter;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.presentation.diet.presenter.FoodLibraryPresenter;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.ColorItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FoodLibraryActivity extends BaseTitleActivity implements FoodLibraryView {
    /**
     * Holds the toolbar's right-side views. It is assigned only in getTitleViewConfig, and
     * refreshBowlState depends on it having been created there.
     */
    private ViewHolder viewHolder;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_content)
    KKPullToRefreshView mLlContent;
    /**
     * Category value sent with every list request; initData reads it from the title_value extra
     * and uses 1 when that extra is absent.
     */
    private int titleValue = 0;
    private int publishFrom;
    /**
     * True when the pending request is a load-more and false when it is a pull refresh; it is
     * passed to the presenter with each request.
     */
    private boolean loadingMore = false;
    private FoodLibraryPresenter presenter;
    private FoodLibraryAdapter adapter;
    private List<FoodBriefEntity> foodList;
    /**
     * Label handed to FoodBoxActivity; initData overwrites it with the meal_name extra, which is
     * null when that extra was not put.
     */
    private String mealName = "加餐";
    private int mealNo;
    /**
     * Float read from the cal_value extra and forwarded unchanged to FoodBoxActivity.
     */
    private float calValue = 0;

    /**
     * Wraps the inflated toolbar layout so ButterKnife can bind its bowl icon and count badge.
     */
    static class ViewHolder {
        @BindView(R.id.iv_right)
        ImageView mRightBowl;
        @BindView(R.id.tv_message_count)
        TextView mTvMessageCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Writes the meal context under the same keys that initData reads back; a key renamed on one
     * side only would make initData fall back to its defaults.
     */
    public static void startFoodLibraryActivity(Context context, int titleValue, float calValue, int publishFrom, int mealNo, String title) {
        Intent intent = new Intent(context, FoodLibraryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("title_value", titleValue);
        bundle.putFloat("cal_value", calValue);
        bundle.putInt("publish_from", publishFrom);
        bundle.putInt("meal_no", mealNo);
        bundle.putString("meal_name", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Inflated without a parent because the view is handed to the app bar as a right-side
        // object, not attached through a layout parent.
        View rightObject = LayoutInflater.from(this).inflate(R.layout.view_food_library_tool_right, null);
        viewHolder = new ViewHolder(rightObject);
        viewHolder.mRightBowl.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The bowl opens only when at least one food is cached; tapping it with an empty
                // cache does nothing.
                if (FoodCache.foodCache.size() != 0) {
                    FoodBoxActivity.startFoodBoxActivity(FoodLibraryActivity.this, mealName, titleValue, publishFrom, calValue, mealNo);
                }
            }
        });
        return new KKAppBar.TitleViewConfig(getString(R.string.title_food_library))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        // The title-bar back button goes through the same confirmation as the
                        // system back key.
                        confirmExit();
                    }
                })
                .setRightObject(new View[]{rightObject});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_library;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new FoodLibraryPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (FoodLibraryPresenter) mPresenter;
        mLlContent.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                // A pull refresh asks for the first page again, and a load-more asks for the next
                // page of the same titleValue.
                loadingMore = false;
                presenter.onGetMyCourseList(titleValue, loadingMore);
            }

            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView view) {
                loadingMore = true;
                presenter.onGetMyCourseList(titleValue, loadingMore);
            }
        });
        // The adapter is built on this list and the refresh view; later pages reach it through
        // addData.
        foodList = new ArrayList<>();
        adapter = new FoodLibraryAdapter(this, foodList, mLlContent);
        mLlContent.addItemDecoration(new ColorItemDecoration(this, 1));
        adapter.setOnItemClickListener(new FoodLibraryAdapter.FoodItemClickListener() {
            @Override
            public void onItemClick(View view, FoodBriefEntity data) {
                String id = data.getId();
                // A food already in the bowl opens with its cached entry rather than the plain
                // list item. The calculator gets false here, while the search screen passes true.
                if (FoodCache.foodCache.containsKey(id)) data = FoodCache.foodCache.get(id);
                FoodCalculateActivity.startFoodCalculateActivity(FoodLibraryActivity.this, data, false);
            }
        });

        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodSearchActivity.startFoodSearchActivity(FoodLibraryActivity.this);
            }
        });
        mLlContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            titleValue = getIntent().getIntExtra("title_value", 1);
            calValue = getIntent().getFloatExtra("cal_value", 0);
            publishFrom = getIntent().getIntExtra("publish_from", 1);
            mealNo = getIntent().getIntExtra("meal_no", -1);
            mealName = getIntent().getStringExtra("meal_name");
        }
        // This runs after the extras are read, so any refresh it starts uses the titleValue from
        // the intent.
        mLlContent.setManualPullRefresh();
    }


    @Override
    public void onRefreshFoodLibraryList(List<FoodBriefEntity> list) {
        // An empty page ends loading with no further pages. A non-empty page is added according to
        // the view's current refresh mode. For example, 20 items keep load-more available, while 7
        // items turn it off.
        if (list.size() != 0) {
            adapter.addData(list, mLlContent.getCurrentFreshMode());
            // a full page of 20 means more may follow
            mLlContent.onLoadComplete(list.size() == 20);
        } else {
            mLlContent.onLoadComplete(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is checked again on each resume, so the badge reflects changes made while
        // another screen was in front.
        refreshBowlState();
    }


    private void refreshBowlState() {
        if (FoodCache.foodCache.size() != 0) {
            viewHolder.mRightBowl.setVisibility(View.VISIBLE);
            viewHolder.mTvMessageCount.setVisibility(View.VISIBLE);
            // The badge shows the number of cached ids; for example, three cached foods show 3.
            viewHolder.mTvMessageCount.setText(String.valueOf(FoodCache.foodCache.size()));
        } else {
            viewHolder.mTvMessageCount.setVisibility(View.GONE);
            viewHolder.mRightBowl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // With nothing in the bowl, no confirmation is needed and the normal back handling runs.
        if (FoodCache.foodCache == null || FoodCache.foodCache.size() == 0) {
            super.onBackPressed();
            return;
        } else {
            // The positive button opens the bowl with the current meal context. The negative
            // button empties the whole food cache and closes this screen, so the picks do not
            // carry over.
            AlertDialogFragment dialog = new AlertDialogFragment(null, "还没有生成你的用餐方案，真的要离开？", "去碗里看看", "去意已决", false, new DialogClickListener() {


                @Override
                public void onPostiveClick(DialogInterface dialog, int which) {
                    FoodBoxActivity.startFoodBoxActivity(FoodLibraryActivity.this, mealName, titleValue, publishFrom, calValue, mealNo);
                }

                @Override
                public void onNagetiveClick(DialogInterface dialog, int which) {
                    FoodCache.clearAllBeans();
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "Dialog");
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Code 41 closes this screen; other codes are left to the base class handling above.
        if (eventMessage.code == 41) {
            finish();
        }
    }
}
