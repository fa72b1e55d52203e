/*
 * Shows a user's diet for one day and a month calendar of diet completion, asking the presenter
 * for data and filling the screen in its callbacks. initData creates the calendar markers and
 * requests today's data; onGetedMyDietData fills the calorie summary, report panel and one
 * DietDetailView per meal. Tapping the title toggles the calendar: month changes request
 * completion marks, and day taps clear the screen and request that day. Recording a meal stores
 * its type, number and foods in fields that onSubmitedMealData reads after the presenter answers,
 * to reset FoodCache and open the topic publisher. myDiet holds the day last shown and is set to
 * null whenever the view is reset.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.DateUtils;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.FoodCache;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.diet.model.UserMealEntity;
import com.kk.user.presentation.diet.presenter.MyDietPresenter;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.DietDetailView;
import com.kk.user.widget.KCalendar;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的饮食界面
 */
public class MyDietActivity extends BaseTitleActivity implements View.OnClickListener, DietMealView, KCalendar.OnCalendarClickListener, KCalendar.OnCalendarDateChangedListener {


    /**
     * Day data last received from the presenter; null after resetDayState, which is why the report
     * button checks it before opening a report.
     */
    private ResponseMyDietEntity myDiet;

    /**
     * Foods of the meal being submitted, saved by the record callback so onSubmitedMealData can
     * build the post's text and image list from them.
     */
    private UploadFoodEntity uploadFood;
    @BindView(R.id.fl_calendar)
    FrameLayout mFlCalendar;
    @BindView(R.id.kcalendar)
    KCalendar mKcalendar;
    @BindView(R.id.rl_diet_plan)
    RelativeLayout mRlDietPlan;
    @BindView(R.id.ll_comment_panal)
    LinearLayout mLlCommentPanal;
    @BindView(R.id.tv_should_eat)
    TextView mTvShouldEat;
    @BindView(R.id.tv_can_eat)
    TextView mTvCanEat;
    @BindView(R.id.tv_actual_cal)
    TextView mTvActualCal;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_no_record_panel)
    LinearLayout mLlNoRecordPanel;
    @BindView(R.id.view_blank)
    View mViewBlank;
    @BindView(R.id.tv_view)
    TextView mTvView;
    @BindView(R.id.tv_reselect)
    TextView mTvReselect;
    @BindView(R.id.ll_already_eat)
    LinearLayout mLlAlreadyEat;
    @BindView(R.id.rl_diet_report)
    RelativeLayout mRlDietReport;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.tv_report_title)
    TextView mTvReportTitle;

    @BindView(R.id.tv_plan_name)
    TextView mTvPlanName;
    @BindView(R.id.tv_already_eat)
    TextView mTvAlreadyEat;

    /**
     * Created in getTitleViewConfig and must exist before findViews runs, since findViews sets
     * listeners and text on its views.
     */
    private ViewHolder titleViewHolder;

    /**
     * Dates as yyyy-MM-dd strings for the month shown in the calendar, filled by
     * onGetedDietMonthData and emptied by resetDayState.
     */
    private List<String> completeDays;
    private List<String> uncompleteDays;


    /**
     * Both markers are created once in initData and reused for every month; they differ only in
     * their drawable.
     */
    private KCalendar.MarkerBean uncompleteMarker;
    private KCalendar.MarkerBean completeMarker;
    /**
     * mealType, calorieRatio and mealNo describe the last meal sent for upload; mealType later
     * drives the FoodCache reset and the post's meal type.
     */
    private int mealType;
    private float calorieRatio;
    private MyDietPresenter dietPresenter;
    private int mealNo;

    /**
     * 主动跳转到我的饮食
     *
     * @param context
     */
    public static void startMyDietActivity(Context context) {
        // Plain launch with no extras; the screen always starts on today's data.
        Intent intent = new Intent(context, MyDietActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the title bar: back on the left, an icon on the right that logs an analytics event
     * and opens the plan list, and an inflated center view whose arrows and label are wrapped in
     * titleViewHolder.
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.diet_all);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟更多推荐点击次数
                MobclickAgent.onEvent(MyDietActivity.this, "Homemorerecommendation");
                // 进入所有套餐页面
                DietPlansActivity.startDietPlansActivity(MyDietActivity.this);
            }
        });
        KKAppBar.TitleViewConfig defaultViewConfig = new KKAppBar.TitleViewConfig();
        View centerView = LayoutInflater.from(this).inflate(R.layout.view_my_diet_center, null);
        titleViewHolder = new ViewHolder(centerView);
        defaultViewConfig.setCenterViews(new View[]{centerView});
        defaultViewConfig.setLeftOnClickListener(mBackOnClickListener);
        defaultViewConfig.setRightObject(new View[]{imageView});
        return defaultViewConfig;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Safe only because getPresenter returns a MyDietPresenter; changing that return type
        // would break this cast.
        dietPresenter = (MyDietPresenter) mPresenter;

        // Content stays invisible until the first day data arrives and onGetedMyDietData shows it.
        mRlContent.setVisibility(View.INVISIBLE);

        titleViewHolder.mTvCurrentMonth.setOnClickListener(this);
        titleViewHolder.mIvPreMonth.setOnClickListener(this);
        titleViewHolder.mIvNextMonth.setOnClickListener(this);
        mTvView.setOnClickListener(this);
        mTvReselect.setOnClickListener(this);
        titleViewHolder.mTvCurrentMonth.setText(getString(R.string.title_today));
        mViewBlank.setOnClickListener(this);

        mKcalendar.setOnCalendarDateChangedListener(this);
        mKcalendar.setOnCalendarClickListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new MyDietPresenter(this);
    }

    @Override
    protected void initData() {
        // Runs after findViews, so dietPresenter is already set when today's data is requested
        // below.
        super.initData();

        // Both markers draw at the top-left corner of a day cell.
        completeMarker = mKcalendar.createMarkerBean();
        completeMarker.setId(R.drawable.ic_day_complete);
        completeMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_LEFT_TOP);

        uncompleteMarker = mKcalendar.createMarkerBean();
        uncompleteMarker.setId(R.drawable.ic_day_uncomplete);
        uncompleteMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_LEFT_TOP);

        completeDays = new ArrayList<>();
        uncompleteDays = new ArrayList<>();

        // Today's date in yyyy-MM-dd form is also what onGetedMyDietData compares against to tell
        // today from a past day.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        //获取本日的数据
        dietPresenter.onGetMyDietData(DateUtils.getCurrentTime("yyyy-MM-dd"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_month:
                mKcalendar.nextMonth();
                // 按钮下一月
                break;
            case R.id.iv_pre_month:
                // 按钮上一月
                mKcalendar.lastMonth();
                break;
            case R.id.tv_current_month:
                // A title tap toggles the calendar; opening it also reloads the month's marks.
                if (mFlCalendar.getVisibility() == View.VISIBLE) {
                    hideCalendar();
                } else {
                    showCalendar();
                }
                break;
            case R.id.tv_view:
                // A report opens only when a loaded day has both a journal id and a day; the last
                // argument is true only when that day is today.
                if (myDiet != null && !TextUtils.isEmpty(myDiet.getJour_uuid()) && !TextUtils.isEmpty(myDiet.getDay())) {
                    KKWebViewActivity.startWebViewActivity(this,
                            CommonUtils.getRequest("report/food.jsp", "i", myDiet.getJour_uuid()),
                            "food_diet_report",
                            CommonUtils.getRequest("report/food_share.jsp", "i", myDiet.getJour_uuid()),
                            (!TextUtils.isEmpty(myDiet.getDay()) && myDiet.getDay().equals(DateUtils.getCurrentTime("yyyy-MM-dd"))));
                } else {
                    ToastUtils.showToast("当日无记录，没有饮食报告");
                }
                break;
            case R.id.view_blank:
                hideCalendar();
                break;
            case R.id.tv_reselect:
                DietPlansActivity.startDietPlansActivity(this);
                break;
            default:
                break;
        }

    }

    /**
     * Reveals the month arrows, flips the title arrow up and requests completion marks for the
     * month the calendar is currently on.
     */
    private void showCalendar() {
        mFlCalendar.setVisibility(View.VISIBLE);
        titleViewHolder.mIvPreMonth.setVisibility(View.VISIBLE);
        titleViewHolder.mIvNextMonth.setVisibility(View.VISIBLE);
        titleViewHolder.mTvCurrentMonth.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_calendar_up_arrow), null);
        dietPresenter.onGetDietMonthData(formatYearMonth(mKcalendar.getCalendarYear(), mKcalendar.getCalendarMonth()));
    }

    /**
     * 格式化为 YYYY-MM 的格式
     *
     * @param year
     * @param month
     * @return
     */
    private String formatYearMonth(int year, int month) {
        // Pads the month to two digits, so month 3 gives "-03" and month 11 gives "-11", always
        // producing a YYYY-MM string.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.valueOf(year) + "-");
        if (month < 10) {
            stringBuffer.append("0" + String.valueOf(month));
        } else {
            stringBuffer.append(String.valueOf(month));
        }
        return stringBuffer.toString();
    }

    /**
     * Days after today only show a toast. Otherwise the calendar closes, the old day and marks are
     * cleared, the title shows "today" or the date with year, month and day markers put in place
     * of the dashes, and that day's data is requested.
     */
    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        //yyyy-MM-dd格式

        if (DateUtils.isAfterToday(dateFormat.replaceAll("-", ""))) {
            ToastUtils.showToast("还不能查看以后的饮食哦~");
        } else {
            hideCalendar();
            resetDayState();
            if (dateFormat.equals(DateUtils.getCurrentTime("yyyy-MM-dd"))) {
                titleViewHolder.mTvCurrentMonth.setText(getString(R.string.title_today));
            } else {
                titleViewHolder.mTvCurrentMonth.setText(dateFormat.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
            }
            dietPresenter.onGetMyDietData(dateFormat);
        }

    }

    /**
     * 根据日历的月切换时显示
     *
     * @param year
     * @param month
     */
    @Override
    public void onCalendarDateChanged(int year, int month) {
        // The raw month number goes into the title, so the title shows no leading zero while the
        // request string has one.
        titleViewHolder.mTvCurrentMonth.setText("" + year + "年" + month + "月");

        // Clearing first keeps the previous month's marks and day views from showing over the new
        // month.
        resetDayState();
        dietPresenter.onGetDietMonthData(formatYearMonth(year, month));
    }

    /**
     * 隐藏日历状态重置
     */
    private void resetDayState() {
        // Removes all marks, empties both date lists, drops the cached day, removes meal views,
        // blanks the summary texts and puts the report panel in its no-record style; every day or
        // month switch calls it before a new request.
        mKcalendar.removeAllMarks();
        myDiet = null;
        uncompleteDays.clear();
        completeDays.clear();
        updateReportPanel(false);
        clearMealViews();
        mTvPlanName.setText("");
        mTvShouldEat.setText("");
        mTvAlreadyEat.setText("");
        mTvCanEat.setText("");
        mTvComment.setText("");
    }

    private void clearMealViews() {
        // Skips the removal when the container is already empty.
        if (mLlContainer.getChildCount() != 0) {
            mLlContainer.removeAllViews();
        }
    }

    /**
     * 当日无记录时报告栏背景色:灰色
     */
    private void updateReportPanel(boolean islog) {
        // Sets the report title text and icon in addition to the background colour.
        setReportTitle(islog);
        mRlDietReport.setBackgroundColor(getResources().getColor(R.color.whiteGray));
        mTvReportTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_diet_report), null, null, null);
    }

    private void setReportTitle(boolean islog) {
        if (islog) {
            mTvReportTitle.setText("今日饮食报告");
        } else {
            mTvReportTitle.setText("查看当日完整饮食报告");
        }
    }

    /**
     * The arrows become INVISIBLE rather than GONE, so they keep their space and the title does
     * not shift when the calendar closes.
     */
    private void hideCalendar() {
        mFlCalendar.setVisibility(View.GONE);
        titleViewHolder.mIvPreMonth.setVisibility(View.INVISIBLE);
        titleViewHolder.mTvCurrentMonth.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_calendar_down_arrow), null);
        titleViewHolder.mIvNextMonth.setVisibility(View.INVISIBLE);
    }

    /**
     * 当日有记录时报告栏背景色:绿色
     */
    private void updatePlanReportPanel(boolean islog) {
        // Same as updateReportPanel except for the green background.
        setReportTitle(islog);
        mRlDietReport.setBackgroundColor(getResources().getColor(R.color.diet_plan_green));
        mTvReportTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_diet_report), null, null, null);
    }


    @Override
    public void onGetedDietMonthData(DietCalendarEntity dietCalendarEntity) {
        // Entries are read only when the month string and a non-empty status list are present;
        // index i stands for day i+1 of that month.
        if (dietCalendarEntity != null && !TextUtils.isEmpty(dietCalendarEntity.getMonth())
                && dietCalendarEntity.getMeal_cal() != null && dietCalendarEntity.getMeal_cal().size() > 0) {
            for (int i = 0, size = dietCalendarEntity.getMeal_cal().size(); i < size; i++) {
                // 1: 未完成, 2: 已完成
                if (dietCalendarEntity.getMeal_cal().get(i) == 1) {
                    // Indexes 0 to 8 are days 1 to 9 and need a leading zero: with month string M,
                    // index 0 gives M-01 and index 9 gives M-10.
                    if (i < 9) {
                        uncompleteDays.add(dietCalendarEntity.getMonth() + "-0" + (i + 1));
                    } else {
                        uncompleteDays.add(dietCalendarEntity.getMonth() + "-" + (i + 1));
                    }
                }
                // Status values other than 1 and 2 leave the day unmarked.
                if (dietCalendarEntity.getMeal_cal().get(i) == 2) {
                    if (i < 9) {
                        completeDays.add(dietCalendarEntity.getMonth() + "-0" + (i + 1));
                    } else {
                        completeDays.add(dietCalendarEntity.getMonth() + "-" + (i + 1));
                    }
                }
            }
        }
        // Marks are added even when the check above failed, using whatever the lists already hold.
        mKcalendar.addMarks(completeDays, completeMarker);
        mKcalendar.addMarks(uncompleteDays, uncompleteMarker);
    }

    /**
     * Holds the title bar's center views; binding in the constructor fills the three fields
     * through the generated ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pre_month)
        ImageView mIvPreMonth;
        @BindView(R.id.iv_next_month)
        ImageView mIvNextMonth;
        @BindView(R.id.tv_current_month)
        TextView mTvCurrentMonth;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Preference keys storing the cycle count at which each expiry dialog last appeared, so each
     * dialog shows once per completed plan cycle.
     */
    private final String lastDayTipsKey = "plan_last_day_tips";
    private final String pastDayTipsKey = "plan_past_day_tips";

    private void checkPlanExpiry() {
        // A zero plan length is skipped, which also prevents division by zero below.
        if (myDiet != null && myDiet.getMeal_scheme() != null && myDiet.getMeal_scheme().getTotalDay() != 0) {
            // week counts full plan cycles passed and planDay the days into the next: with a 7-day
            // plan, 7 past days give week 1 and planDay 0, and 9 give week 1 and planDay 2.
            int week = myDiet.getPast_days() / myDiet.getMeal_scheme().getTotalDay();
            int planDay = myDiet.getPast_days() % myDiet.getMeal_scheme().getTotalDay();

            // Each branch stores week after showing its dialog, so the same cycle never prompts
            // again and a later cycle prompts once more.
            if (week >= 1 && planDay == 0 && ((int) SpHelper.get(lastDayTipsKey, 0)) != week) {
                showPlanExpiredDialog(planDay);
                SpHelper.put(lastDayTipsKey, week);
            }

            if (week >= 1 && planDay != 0 && ((int) SpHelper.get(pastDayTipsKey, 0)) != week) {
                showPlanExpiredDialog(planDay);
                SpHelper.put(pastDayTipsKey, week);
            }
        }
    }

    private void showPlanExpiredDialog(int planDay) {
        // planDay 0 means the plan has reached its last day; any other value is shown as the
        // number of days past expiry.
        String content;
        final boolean isLastDay;
        if (planDay != 0) {
            content = "你的方案已经过期" + planDay + "天啦！要不要换换方案？";
            isLastDay = false;
        } else {
            content = "已经坚持到最后一天了，继续使用还是尝试下其他的方案呢？（新的方案次日生效）";
            isLastDay = true;
        }
        // Only the positive button has an action here; it opens the plan list, and is_last_day
        // tells it which case applied.
        new AlertDialogFragment(null, content, "重新选择", "继续使用", false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(MyDietActivity.this, DietPlansActivity.class);
                intent.putExtra("is_last_day", isLastDay);
                startActivity(intent);
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    public void onGetedMyDietData(ResponseMyDietEntity responseMyDietEntity) {
        this.myDiet = responseMyDietEntity;
        if (responseMyDietEntity.getIslog() == 1) {
            updatePlanReportPanel(false);
        } else {
            updateReportPanel(false);
        }

        // Only today's data gets the expiry check, the plan name with its day number and the
        // remaining-calorie figure.
        if (!TextUtils.isEmpty(responseMyDietEntity.getDay()) && responseMyDietEntity.getDay().equals(DateUtils.getCurrentTime("yyyy-MM-dd"))) {
            checkPlanExpiry();
            mLlAlreadyEat.setVisibility(View.VISIBLE);
            mTvActualCal.setText("还可摄入/kCal");
            mLlCommentPanal.setVisibility(View.GONE);
            mTvShouldEat.setText(String.valueOf(responseMyDietEntity.getStandard_kcal()));
            mTvAlreadyEat.setText(String.valueOf(responseMyDietEntity.getReal_Kcal()));
            // Remaining is standard minus eaten, so 1800 standard and 1200 eaten show 600; eating
            // past the standard shows a negative number.
            mTvCanEat.setText(String.valueOf(responseMyDietEntity.getStandard_kcal() - responseMyDietEntity.getReal_Kcal()));
            mRlDietPlan.setVisibility(View.VISIBLE);
            if (responseMyDietEntity.getMeal_scheme() != null) {
                mTvPlanName.setText(responseMyDietEntity.getMeal_scheme().getName() + "[第" + responseMyDietEntity.getDayno() + "天]");
            }
        } else {
            // Past days hide the plan rows and reuse mTvCanEat for actual intake instead of
            // remaining.
            mRlDietPlan.setVisibility(View.GONE);
            mLlAlreadyEat.setVisibility(View.GONE);
            mLlCommentPanal.setVisibility(View.VISIBLE);
            mTvActualCal.setText("实际摄入/kCal");
            mTvShouldEat.setText(String.valueOf(responseMyDietEntity.getStandard_kcal()));
            mTvCanEat.setText(String.valueOf(responseMyDietEntity.getReal_Kcal()));
            // The comment text is set only when a remark exists; otherwise it keeps whatever
            // resetDayState left, which is empty.
            if (responseMyDietEntity.getMeal_pred() != null && !TextUtils.isEmpty(responseMyDietEntity.getMeal_pred().getPred_remark())) {
                mTvComment.setText(responseMyDietEntity.getMeal_pred().getPred_remark());
            }
            mTvReportTitle.setTextColor(getResources().getColor(R.color.white));
            mTvView.setTextColor(getResources().getColor(R.color.white));
            mTvView.setBackgroundResource(R.drawable.bg_btn_white_border);
        }
        // With no meals the container and no-record panel are left as they are; with meals, old
        // views are removed before each rebuild.
        if (responseMyDietEntity.getUser_meals() != null && responseMyDietEntity.getUser_meals().size() != 0) {
            mLlNoRecordPanel.setVisibility(View.GONE);
            clearMealViews();
            for (int i = 0, size = responseMyDietEntity.getUser_meals().size(); i < size; i++) {
                final DietDetailView detailView = new DietDetailView(this);
                // The list index serves as the meal number and is read back when the record button
                // is used.
                detailView.setMealNO(i);

                detailView.setOnRecordClickListener(new DietDetailView.OnRecordClickListener() {
                    @Override
                    public void onClick(UploadFoodEntity uploadFoodList, UserMealEntity userMeal, float calorieRatio) {
                        String uploadRecordJson = JSON.toJSONString(uploadFoodList);
                        mealType = userMeal.getMeal_type();
                        MyDietActivity.this.calorieRatio = calorieRatio;
                        mealNo = detailView.getMealNO();
                        uploadFood = uploadFoodList;
                        DialogUtils.showLoadingDialog(MyDietActivity.this, getString(R.string.string_uploading));
                        dietPresenter.onSubmitMeal(detailView.getMealNO(), uploadRecordJson);
                    }
                });
                detailView.initData(responseMyDietEntity.getUser_meals().get(i));
                mLlContainer.addView(detailView);
            }
        }
        // Content stays visible from the first load onward, including for later days.
        mRlContent.setVisibility(View.VISIBLE);

    }

    /**
     * 提交饮食后的状态重置
     */
    private void resetLocalDietState() {
        // Runs only after a successful submit; mealType is the type of the meal just recorded.
        FoodCache.clearAllBeans();
        FoodCache.isNeedCancelAlarm(mealType);
        FoodCache.saveStatusToLocal(mealType);
    }

    @Override
    public void onSubmitedMealData(ResponseUpLoadDietPlanEntity responseUpLoadDietPlanEntity) {
        //饮食记录成功后重新获取当日数据并跳转到发帖
        if (responseUpLoadDietPlanEntity != null && responseUpLoadDietPlanEntity.isSubmit()) {
            ToastUtils.showToast("一键记录成功");
            // Always reloads today's data, since the only recordable meals are the ones shown for
            // the current load.
            dietPresenter.onGetMyDietData(DateUtils.getCurrentTime("yyyy-MM-dd"));
            resetLocalDietState();
            ArrayList<String> imageUrls = new ArrayList<>();
            // uploadFood was set by the record callback that started this submit, before the
            // presenter was called.
            for (int i = 0; i < uploadFood.getFoods().size(); i++) {
                FoodEntity f = uploadFood.getFoods().get(i);
                // Each food contributes its picture url, else its thumbnail url, else nothing.
                if (!TextUtils.isEmpty(f.getPicture_url())) {
                    imageUrls.add(f.getPicture_url());
                } else if (!TextUtils.isEmpty(f.getThumbnail_url())) {
                    imageUrls.add(f.getThumbnail_url());
                }
            }
            Intent intent = new Intent(this, PublishTopicActivity.class);
            // The post text is built from the submitted foods and the meal type; media type 1 goes
            // with the image list.
            intent.putExtra("content",
                    CommonUtils.uploadRecordString(this, uploadFood, mealType));
            intent.putExtra("publish_meal_type", mealType);
            intent.putExtra("publish_media_type", 1);
            intent.putStringArrayListExtra("images_path", imageUrls);
            startActivity(intent);
        } else {
            ToastUtils.showToast("一键记录失败，请稍后重试！");
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Event type 7 triggers a reload of today's data; other event types are left to the base
        // class.
        if (eventMessage.type == 7) {
            dietPresenter.onGetMyDietData(DateUtils.getCurrentTime("yyyy-MM-dd"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_diet;
    }

}
