/*
 * Shows a screen of diet plans: a header card describing a top plan above a pull-to-refresh list
 * of plans. Loading goes through DietPlansPresenter, which reports back through onGetDietPlansData
 * or onGetDietPlansFailed; the success path fills the header in showTopScheme and the list in
 * showPlanList. Header taps open PlanDetailActivity or MyDietActivity, or start profile entry or
 * login. A fresh load is triggered by a pull gesture, by event type 5, or when a screen started
 * for a result returns RESULT_OK. The refreshing flag and the plans list are shared between the
 * pull callback, the adapter and showPlanList.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.diet.adapter.PlanListAdapter;
import com.kk.user.presentation.diet.model.PlanBriefEntity;
import com.kk.user.presentation.diet.model.PlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;
import com.kk.user.presentation.diet.presenter.DietPlansPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.personal.view.DiaLogInformationActivity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 方案列表
 */
public class DietPlansActivity extends BaseTitleActivity implements View.OnClickListener, DietPlansView {
    /**
     * Same object as the base class's mPresenter, cast in findViews so that presenter-specific
     * calls can be made.
     */
    private DietPlansPresenter presenter;
    @BindView(R.id.recycler_view)
    KKPullToRefreshView mRecyclerView;
    private PlanListAdapter adapter;
    private ViewHolder viewHolder;
    /**
     * When true, showPlanList ends the pull animation and recomputes the count label, and the flag
     * is also handed to adapter.addData. It starts true, so the first response is handled as a
     * refresh.
     */
    private boolean refreshing = true;
    /**
     * Backing list handed to the adapter when the adapter is built; this class only creates it.
     */
    private List<PlanBriefEntity> plans;
    /**
     * Request codes for startActivityForResult. onActivityResult does not compare them, so a
     * successful result from either screen leads to the same reload.
     */
    private final int planDetailRequestCode = 100;
    private final int dietInfoRequestCode = 200;
    /**
     * Read from the is_last_day extra, or false when that extra is absent, and forwarded to the
     * adapter and to PlanDetailActivity.
     */
    private boolean isLastDay;
    private final String isLastDayKey = "is_last_day";

    public static void startDietPlansActivity(Context context) {
        startDietPlansActivity(context, false);
    }

    /**
     * When isFirst is true the activity is started with FLAG_ACTIVITY_NEW_TASK, which Android
     * requires if context is not an Activity. The one-argument overload passes false, so it needs
     * an Activity context.
     */
    public static void startDietPlansActivity(Context context, boolean isFirst) {
        Intent intent = new Intent(context, DietPlansActivity.class);
        if (isFirst) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Relies on mPresenter being the DietPlansPresenter built in getPresenter; any other type
        // makes this cast throw ClassCastException.
        presenter = (DietPlansPresenter) mPresenter;

        // The header is inflated with no parent, so no container supplies its root layout params.
        // The ViewHolder binds its views before the header is attached to the list.
        View view = LayoutInflater.from(this).inflate(R.layout.view_header_diet_plans, null);
        viewHolder = new ViewHolder(view);
        mRecyclerView.addHeaderView(view);
        // A pull sets refreshing before calling the presenter, so the response that follows is
        // handled as a refresh.
        mRecyclerView.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                refreshing = true;
                presenter.onGetDietPlansData(refreshing);
            }
        });

    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new DietPlansPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list must exist before the adapter is built, because the adapter receives this
        // reference.
        plans = new ArrayList<>();
        if (getIntent() != null) {
            isLastDay = getIntent().getBooleanExtra(isLastDayKey, false);
        }
        adapter = new PlanListAdapter(this, plans, isLastDay, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setManualPullRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_plans;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_diet_plans));
    }

    @Override
    public void onGetDietPlansData(ResponseDietPlansListEntity responseDietPlansListEntity) {
        showTopScheme(responseDietPlansListEntity);
        showPlanList(responseDietPlansListEntity);
    }

    private void showPlanList(ResponseDietPlansListEntity responseDietPlansListEntity){
        // On a refresh, the pull indicator is closed and the count label is recomputed. A missing
        // or empty meal_scheme_list hides the count; for example, 4 entries show the count string
        // formatted with 4.
        if (refreshing) {
            mRecyclerView.onPullRefreshComplete();
            if (responseDietPlansListEntity.getMeal_scheme_list() == null || responseDietPlansListEntity.getMeal_scheme_list().size() == 0) {
                viewHolder.mTvPlanCount.setVisibility(View.GONE);
            } else {
                viewHolder.mTvPlanCount.setVisibility(View.VISIBLE);
                viewHolder.mTvPlanCount.setText(getString(R.string.activity_diet_plan_count, responseDietPlansListEntity.getMeal_scheme_list().size()));
            }
        }
        // The list and the refreshing flag go to the adapter even when the list is null or empty.
        adapter.addData(refreshing, responseDietPlansListEntity.getMeal_scheme_list());
    }

    /**
     * Fills the header card. When is_user_scheme is 1, the name, day and level labels open
     * MyDietActivity and a view-plan link opens the detail. Any other value shows a best-plan
     * label, shows the level as plain text, and makes the cover image open the detail. A null
     * response or null top plan hides the name, day, level and view-plan views, but leaves the
     * image and the calorie row as they were.
     */
    private void showTopScheme(final ResponseDietPlansListEntity responseDietPlansListEntity){
        if(responseDietPlansListEntity != null && responseDietPlansListEntity.getTopScheme() != null) {
            final PlanDetailEntity topScheme = responseDietPlansListEntity.getTopScheme();

            if (responseDietPlansListEntity.getIs_user_scheme() == 1) {
                viewHolder.mTvViewPlan.setVisibility(View.VISIBLE);
                viewHolder.mTvViewPlan.setOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View view) {
                        openPlanDetail(topScheme);
                    }
                });
                // Here the cover loads with the application context and a square placeholder,
                // while the other branch uses the activity and a rectangular placeholder.
                ImageLoader.loadNormalImage(getApplicationContext(), topScheme.getCoverPicUrl(), R.drawable.ic_kk_default_square_big, viewHolder.mIvTopImage);
                if (!TextUtils.isEmpty(topScheme.getName())) {
                    viewHolder.mTvCurrentPlan.setVisibility(View.VISIBLE);
                    viewHolder.mTvCurrentPlan.setText(topScheme.getName());
                    viewHolder.mTvCurrentPlan.setOnClickListener(this);
                } else {
                    viewHolder.mTvCurrentPlan.setVisibility(View.INVISIBLE);
                }
                // A day number of 0 or less hides the day label; for example, dayno 3 shows the
                // current-day string formatted with 3.
                if (responseDietPlansListEntity.getDayno() > 0) {
                    viewHolder.mTvCurrentDay.setVisibility(View.VISIBLE);
                    viewHolder.mTvCurrentDay.setText(getString(R.string.activity_diet_plans_current_day, responseDietPlansListEntity.getDayno()));
                    viewHolder.mTvCurrentDay.setOnClickListener(this);
                } else {
                    viewHolder.mTvCurrentDay.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(topScheme.getLevelName())) {
                    viewHolder.mTvLevel.setVisibility(View.VISIBLE);
                    viewHolder.mTvLevel.setOnClickListener(this);
                    viewHolder.mTvLevel.setText(getString(R.string.activity_diet_plans_current_plan_level, topScheme.getLevelName()));
                } else {
                    viewHolder.mTvLevel.setVisibility(View.INVISIBLE);
                }

                // These two views belong to the other branch and are hidden, so a refresh that
                // switches branches leaves no stale labels.
                viewHolder.mTvBestPlan.setVisibility(View.INVISIBLE);
                viewHolder.mTvLevelDefault.setVisibility(View.INVISIBLE);
            } else {
                // Name and level are set here without adding click listeners, and the level goes
                // into mTvLevelDefault instead of mTvLevel.
                viewHolder.mTvCurrentDay.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(responseDietPlansListEntity.getTopScheme().getName())) {
                    viewHolder.mTvCurrentPlan.setText(responseDietPlansListEntity.getTopScheme().getName());
                    viewHolder.mTvCurrentPlan.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTvCurrentPlan.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(responseDietPlansListEntity.getTopScheme().getLevelName())) {
                    viewHolder.mTvLevelDefault.setText(getString(R.string.activity_diet_plans_current_plan_level, responseDietPlansListEntity.getTopScheme().getLevelName()));
                    viewHolder.mTvLevelDefault.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTvLevelDefault.setVisibility(View.INVISIBLE);
                }
                viewHolder.mTvLevel.setVisibility(View.INVISIBLE);
                // mTvViewPlan is first made INVISIBLE and then GONE; the later call wins, so the
                // view takes no space in this branch.
                viewHolder.mTvViewPlan.setVisibility(View.INVISIBLE);
                viewHolder.mTvBestPlan.setVisibility(View.VISIBLE);
                viewHolder.mTvViewPlan.setVisibility(View.GONE);
                ImageLoader.loadNormalImage(this, topScheme.getCoverPicUrl(), R.drawable.bg_kk_default_rectangle, viewHolder.mIvTopImage);
                // In this branch, tapping the whole cover image opens the plan detail, taking the
                // place of the other branch's view-plan link.
                viewHolder.mIvTopImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPlanDetail(topScheme);
                    }
                });
            }
            // The calorie row appears only when user_kCal_msg is non-empty. If is_set_user_info is
            // 0 or -1, the text gets the primary color and a tap acts: 0 opens
            // DiaLogInformationActivity for a result, and -1 opens login. Any other value uses the
            // secondary color, and a tap does nothing.
            if (!TextUtils.isEmpty(responseDietPlansListEntity.getUser_kCal_msg())) {
                viewHolder.mLlCaloriesStandard.setVisibility(View.VISIBLE);
                viewHolder.mTvCaloriesStandard.setText(responseDietPlansListEntity.getUser_kCal_msg());
                if (responseDietPlansListEntity.getIs_set_user_info() == 0 || responseDietPlansListEntity.getIs_set_user_info() == -1) {
                    viewHolder.mTvCaloriesStandard.setTextColor(getResources().getColor(R.color.public_primary_color));
                } else {
                    viewHolder.mTvCaloriesStandard.setTextColor(getResources().getColor(R.color.public_text_second_title_color));
                }
                viewHolder.mTvCaloriesStandard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the response captured when the header was drawn, not
                        // one from a later load.
                        if (responseDietPlansListEntity.getIs_set_user_info() == 0) {
                            startActivityForResult(new Intent(DietPlansActivity.this, DiaLogInformationActivity.class), dietInfoRequestCode);
                        } else if (responseDietPlansListEntity.getIs_set_user_info() == -1) {
                            LoginActivity.startLoginActivity(DietPlansActivity.this);
                        }
                    }
                });

            } else {
                viewHolder.mLlCaloriesStandard.setVisibility(View.GONE);
            }

        }else{
            viewHolder.mTvViewPlan.setVisibility(View.GONE);
            viewHolder.mTvCurrentPlan.setVisibility(View.GONE);
            viewHolder.mTvCurrentDay.setVisibility(View.GONE);
            viewHolder.mTvLevel.setVisibility(View.GONE);
        }
    }

    /**
     * The id is sent as a string under plan_id, together with the is_last_day flag. A RESULT_OK
     * from the detail screen reloads the plans.
     */
    private void openPlanDetail(PlanDetailEntity topScheme) {
        Intent intent = new Intent(DietPlansActivity.this, PlanDetailActivity.class);
        intent.putExtra("plan_id", String.valueOf(topScheme.getId()));
        intent.putExtra(isLastDayKey, isLastDay);
        startActivityForResult(intent, planDetailRequestCode);
    }

    @Override
    public void onClick(View v) {
        // Only the three labels given this listener in the is_user_scheme == 1 branch reach here,
        // and all three open MyDietActivity.
        switch (v.getId()) {
            case R.id.tv_current_day:
            case R.id.tv_current_plan:
            case R.id.tv_level:
                MyDietActivity.startMyDietActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the header views; ButterKnife fills the annotated fields when the constructor binds
     * against the inflated header.
     */
    static class ViewHolder {
        @BindView(R.id.iv_top_image)
        ImageView mIvTopImage;
        @BindView(R.id.tv_current_plan)
        TextView mTvCurrentPlan;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.tv_best_plan)
        TextView mTvBestPlan;
        @BindView(R.id.tv_level_default)
        TextView mTvLevelDefault;
        @BindView(R.id.tv_current_day)
        TextView mTvCurrentDay;
        @BindView(R.id.tv_view_plan)
        TextView mTvViewPlan;
        @BindView(R.id.tv_plan_count)
        TextView mTvPlanCount;
        @BindView(R.id.tv_calories_standard)
        TextView mTvCaloriesStandard;
        @BindView(R.id.ll_calories_standard)
        LinearLayout mLlCaloriesStandard;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Event type 5 reloads the plans as a refresh and type 6 closes the screen; other types
        // get only the base handling.
        switch (msg.type){
            case 5:
                presenter.onGetDietPlansData(true);
                break;
            case 6:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads on any successful result, whichever request returned it; other result codes
        // change nothing.
        if(resultCode == RESULT_OK){
            //重新拉取方案列表数据
            presenter.onGetDietPlansData(true);
        }
    }

    @Override
    public void onGetDietPlansFailed() {
        // Only ends the list's loading state with false; the header and the existing items stay as
        // they were.
        mRecyclerView.onLoadComplete(false);
    }
}
