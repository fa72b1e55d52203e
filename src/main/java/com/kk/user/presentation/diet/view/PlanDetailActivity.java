/*
 * Shows the details of one diet plan and lets a logged-in user adopt it. initData reads the plan
 * id and last-day flag from the launching intent and asks the presenter for the plan. The
 * presenter answers through onGetedPlanDetail, which fills the header, the suitable-person chips
 * and one collapsible panel per plan day. Opening a day panel closes the others and requests that
 * day's meals; these come back in onGetedPlanEverydayDetail and are placed into the panel at index
 * day minus one. The set-plan button checks login and profile completeness, may show a
 * confirmation dialog, and then submits through the presenter, whose result arrives in
 * onSetedPlan.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DateUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.diet.model.MealInfoEntity;
import com.kk.user.presentation.diet.model.PlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.presenter.DietPlanDetailPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.personal.view.DiaLogInformationActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.CustomerScrollView;
import com.kk.user.widget.EverydayMealView;
import com.kk.user.widget.ExpandableView;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 计划详情页
 */

public class PlanDetailActivity extends BaseTitleActivity implements View.OnClickListener, PlanDetailView {
    @BindView(R.id.rl_top_image)
    RelativeLayout mRlTopImage;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.scroll_view)
    CustomerScrollView mScrollView;
    @BindView(R.id.iv_top_image)
    ImageView mIvTopImage;
    @BindView(R.id.tv_set_plan)
    TextView mTvSetPlan;
    @BindView(R.id.tv_plan_name)
    TextView mTvPlanName;
    @BindView(R.id.tv_instructions)
    TextView mTvInstructions;
    @BindView(R.id.fl_suitable_container)
    FlowLayout mFlSuitableContainer;
    @BindView(R.id.ll_suitable_panel)
    LinearLayout mLlSuitablePanel;
    /**
     * The base class's mPresenter cast to its concrete type in findViews; it is null until then.
     */
    private DietPlanDetailPresenter presenter;
    /**
     * Replaced by the server response in onGetedPlanDetail; the empty instance created in initData
     * only keeps it non-null before that.
     */
    private ResponsePlanDetailEntity planDetail;
    private String planId;
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    private boolean submitted = false;

    /**
     * Day panels in plan order: a panel's list index equals its tag and equals its day number
     * minus one, which onGetedPlanEverydayDetail relies on.
     */
    private List<ExpandableView> dayViews;
    /**
     * Read from the is_last_day extra; when true, a confirmed replacement sends tomorrow's date as
     * the start instead of no date.
     */
    private boolean lastDay = false;

    /**
     * Panel titles indexed by the zero-based day, so entry i titles day i+1; there are fifty
     * entries.
     */
    private final String[] dayLabels = new String[]{"第一天", "第二天", "第三天", "第四天", "第五天",
            "第六天", "第七天", "第八天", "第九天", "第十天", "第十一天", "第十二天", "第十三天", "第十四天",
            "第十五天", "第十六天", "第十七天", "第十八天", "第十九天", "第二十天", "第二十一天", "第二十二天",
            "第二十三天", "第二十四天", "第二十五天", "第二十六天", "第二十七天", "第二十八天", "第二十九天", "第三十天",
            "第三十一天", "第三十二天", "第三十三天", "第三十四天", "第三十五天", "第三十六天", "第三十七天",
            "第三十八天", "第三十九天", "第四十天", "第四十一天", "第四十二天", "第四十三天", "第四十四天", "第四十五天",
            "第四十六天", "第四十七天", "第四十八天", "第四十九天", "第五十天"};

    /**
     * The extra keys plan_id and is_last_day must match the ones read in initData.
     */
    public static void startPlanDetailActivity(Context context, String planId, boolean lastDay) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("is_last_day", lastDay);
        context.startActivity(intent);
    }

    /**
     * Omits is_last_day, so initData falls back to false.
     */
    public static void startPlanDetailActivity(Context context, String planId) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        context.startActivity(intent);
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Right-side title icon that logs an analytics event and then opens the list of all diet
        // plans.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.diet_all);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PlanDetailActivity.this, "Homemorerecommendation");
                DietPlansActivity.startDietPlansActivity(PlanDetailActivity.this);
            }
        });
        return buildDefaultConfig(getString(R.string.title_plan_detail))
                .setRightObject(new View[]{imageView});
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new DietPlanDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // initData calls into presenter, so this assignment must already have run; the cast relies
        // on mPresenter being the instance built by getPresenter.
        presenter = (DietPlanDetailPresenter) mPresenter;
    }

    @Override
    protected void initData() {
        super.initData();
        planDetail = new ResponsePlanDetailEntity();
        Intent intent = getIntent();
        // With no intent or extras, planId stays null and lastDay stays false, and the null id is
        // still sent to the presenter.
        if (intent != null) {
            planId = intent.getStringExtra("plan_id");
            lastDay = intent.getBooleanExtra("is_last_day", false);
        }
        // Created before the request goes out, so buildDayPanels has a list to add to when the
        // response arrives.
        dayViews = new ArrayList<>();
        presenter.onGetPlanDetailData(planId);
    }

    @Override
    public void onGetedPlanDetail(ResponsePlanDetailEntity data) {
        planDetail = data;
        // A response without a meal scheme leaves the page unfilled: no header text, no chips and
        // no day panels.
        if (planDetail.getMeal_scheme() != null) {
            PlanDetailEntity planDetailEntity = planDetail.getMeal_scheme();
            bindPlanInfo(planDetail);
            showSuitablePersons(planDetailEntity);
            buildDayPanels(planDetail.getIs_user_scheme(), planDetailEntity);
        }
    }

    private void showSuitablePersons(PlanDetailEntity planDetailEntity) {
        if (!TextUtils.isEmpty(planDetailEntity.getSuitablePerson())) {
            mLlSuitablePanel.setVisibility(View.VISIBLE);
            // Splits on either an ASCII comma or a full-width comma, so "a,b，c" yields three
            // chips.
            String[] persons = planDetailEntity.getSuitablePerson().split(",|，");
            for (String person : persons) {
                TextView personItemView = new TextView(this);
                // The margins and paddings set below are raw pixel values.
                ViewGroup.LayoutParams flContainerParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((ViewGroup.MarginLayoutParams) flContainerParam).setMargins(20, 10, 20, 10);
                personItemView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_ok_green), null, null, null);
                personItemView.setGravity(Gravity.CENTER);
                personItemView.setCompoundDrawablePadding(12);
                personItemView.setTextColor(Color.GRAY);
                personItemView.setTextSize(14);
                personItemView.setPadding(2, 2, 2, 2);
                personItemView.setText(person);
                mFlSuitableContainer.addView(personItemView, flContainerParam);
            }
        } else {
            // A null or empty suitable-person string hides the whole panel.
            mLlSuitablePanel.setVisibility(View.GONE);
        }
    }

    private void bindPlanInfo(ResponsePlanDetailEntity data) {
        ImageLoader.loadNormalImage(this, data.getMeal_scheme().getBgPicUrl(), R.drawable.ic_kk_default_square_big, mIvTopImage);
        // An is_user_scheme of 1 means the user already follows this plan, so the button becomes a
        // grey, non-clickable label showing the current day number. Any other value shows the
        // set-plan action, wired to onClick.
        if (data.getIs_user_scheme() == 1) {
            mTvSetPlan.setText(getString(R.string.activity_plan_detail_plan_day, data.getDayno()));
            mTvSetPlan.setClickable(false);
            mTvSetPlan.setBackgroundColor(getResources().getColor(R.color.public_text_hint_color));
        } else {
            mTvSetPlan.setClickable(true);
            mTvSetPlan.setText(getString(R.string.activity_plan_detail_set_plan));
            mTvSetPlan.setBackgroundResource(R.drawable.bg_btn_primary);
            mTvSetPlan.setOnClickListener(this);
        }
        // Each text field is overwritten only when the server value is non-empty; otherwise the
        // layout's own text remains.
        if (!TextUtils.isEmpty(data.getMeal_scheme().getName())) {
            mTvPlanName.setText(data.getMeal_scheme().getName());
        }
        if (!TextUtils.isEmpty(data.getMeal_scheme().getDescription())) {
            mTvInstructions.setText(data.getMeal_scheme().getDescription());
        }
        if (!TextUtils.isEmpty(data.getMeal_scheme().getLevelName())) {
            mTvLevel.setText(getString(R.string.activity_plan_detail_level, data.getMeal_scheme().getLevelName()));
        }
        int length = String.valueOf(data.getMeal_scheme().getUserCount()).length();
        getString(R.string.activity_plan_detail_people_count, data.getMeal_scheme().getUserCount());
    }

    private void buildDayPanels(int isUserScheme, PlanDetailEntity data) {
        // A total of zero or less hides the day list entirely.
        if (data.getTotalDay() > 0) {
            mLlContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getTotalDay(); i++) {
                final ExpandableView dayPanel = new ExpandableView(this);
                dayViews.add(dayPanel);
                // The tag stores the zero-based index; the switch listener reads it back to close
                // sibling panels and to request day tag+1.
                dayPanel.setTag(i);
                dayPanel.setLoadingBarVisibility(View.GONE);
                dayPanel.setTitleClickable(true);
                dayPanel.setTitleStyle(true);
                dayPanel.setSwitchVisibility(View.GONE);
                dayPanel.setTitleGravity(Gravity.CENTER);
                dayPanel.setTitleBackgroundResource(R.drawable.bg_diet_day_bg_default);
                dayPanel.setTitle(dayLabels[i]);

                // Opens one panel as soon as the list is built. For a plan the user doesn't
                // follow, it opens day one; when is_user_scheme is 1, it opens the user's current
                // day. For example, dayno 4 opens the panel with i 3 and requests day 4.
                if ((isUserScheme == 0 && i == 0) || (isUserScheme == 1 && i + 1 == planDetail.getDayno())) {
                    dayPanel.setTitleBackgroundResource(R.drawable.bg_diet_day);
                    dayPanel.openContentPanal();
                    //获取每天饮食详情数据
                    presenter.onGetPlanEverydayDetailData(planId, (int) dayPanel.getTag() + 1);
                }

                dayPanel.setSwitchChangeListener(new ExpandableView.SwitchChangeListener() {
                    @Override
                    public boolean onSwitchChangeListener(boolean isOpen) {
                        // When isOpen is false, the other panels are closed, this title is
                        // highlighted and the day's meals are requested again on every such call.
                        // When isOpen is true, only the default background is restored. Both
                        // branches return true.
                        if (!isOpen) {
                            closeOtherDayPanels((int) dayPanel.getTag());
                            dayPanel.setTitleBackgroundResource(R.drawable.bg_diet_day);
                            //获取每天饮食详情数据
                            presenter.onGetPlanEverydayDetailData(planId, (int) dayPanel.getTag() + 1);
                        } else {
                            dayPanel.setTitleBackgroundResource(R.drawable.bg_diet_day_bg_default);
                        }
                        return true;
                    }


                });
                mLlContainer.addView(dayPanel);
            }
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses and un-highlights every panel except the one at index, so that only one day stays
     * expanded.
     */
    private void closeOtherDayPanels(int index) {
        for (int i = 0; i < dayViews.size(); i++) {
            if (i != index) {
                dayViews.get(i).closeContentPanal();
                dayViews.get(i).setTitleBackgroundResource(R.drawable.bg_diet_day_bg_default);
            }
        }
    }

    @Override
    public void onGetedPlanEverydayDetail(final int day, final List<MealInfoEntity> data) {
        // Tabs come from meal_type codes, in the list's order: 1 breakfast, 2 lunch, 3 extra meal,
        // 4 dinner. Other codes add no tab. A clicked tab's index is then used directly as an
        // index into data.
        List<String> mealTabs = new ArrayList<>();
        final EverydayMealView mealView = new EverydayMealView(this);
        for (MealInfoEntity item : data) {
            switch (item.getMeal_type()) {
                case 1:
                    mealTabs.add("早餐");
                    break;
                case 2:
                    mealTabs.add("午餐");
                    break;
                case 3:
                    mealTabs.add("加餐");
                    break;
                case 4:
                    mealTabs.add("晚餐");
                    break;
                default:
                    break;
            }

        }
        mealView.setTabs(mealTabs.toArray(new String[0]));
        // The first meal's foods are shown before any tab is clicked.
        mealView.setMealContainer(data.get(0).getFoods());
        mealView.setTabClickListener(new EverydayMealView.OnTabClickListener() {
            @Override
            public void onTabClickListener(int index) {
                // Each tab click swaps in that meal's foods and re-attaches the same view to its
                // day panel.
                mealView.setMealContainer(data.get(index).getFoods());
                showDayMeals(day - 1, mealView);
            }
        });
        // day is one-based, as it was requested, so a response for day 3 goes to dayViews index 2.
        showDayMeals(day - 1, mealView);
    }

    private void showDayMeals(int day, EverydayMealView mealView) {
        // Clearing first keeps exactly one meal view in the panel, even when the same day arrives
        // again.
        dayViews.get(day).removeAllViewFromContainer();
        dayViews.get(day).addViewToContainer(mealView);
        dayViews.get(day).resetContentPanal();
    }

    @Override
    public void onSetedPlan(ResponseUpLoadDietPlanEntity data) {
        // On success, the page closes, event code 6 is dispatched and MyDietActivity opens.
        // Otherwise, a failure toast is shown and the page stays open.
        if (data.isSubmit()) {
            submitted = true;
            finish();
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(6));
            MyDietActivity.startMyDietActivity(this);
        } else {
            ToastUtils.showToast(getString(R.string.upload_diet_failed));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_plan:
                // A user who is not logged in is sent to login. A logged-in user with plan data
                // has four profile values checked: height, weight, target weight and birthday. If
                // all are non-empty, step 0 follows; if any is empty, step 1 follows.
                if (!LoginSession.getInstance().isLogin()) {
                    LoginActivity.startLoginActivity(this);
                } else if (LoginSession.getInstance().isLogin() && planDetail != null) {
                    if (!TextUtils.isEmpty(UserProfileManager.getHeight()) && !TextUtils.isEmpty(UserProfileManager.getWeight())
                            && !TextUtils.isEmpty(UserProfileManager.getTargetWeight()) && !TextUtils.isEmpty(UserProfileManager.getBirthday())) {
                        showConfirmDialog(0);

                    } else {
                        showConfirmDialog(1);
                    }
                } else {
                    // Reached only when the user is logged in but planDetail is null.
                    ToastUtils.showToast("设置饮食方案失败，请稍后重试！");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Step 0 with is_set_scheme 0 submits at once with last false and shows no dialog. Step 0
     * otherwise asks the user to confirm replacing the plan in use. Step 1 explains that the
     * profile is incomplete and offers to complete it.
     */
    private void showConfirmDialog(final int step) {
        String positiveText = null;
        String negativeText = null;
        String message = null;
        if (step == 0) {
            if (planDetail.getIs_set_scheme() == 0) {
                submitPlan(false);
                return;
            } else {
                message = "确定替换正在使用的饮食方案？";
                positiveText = "确定替换";
                negativeText = "暂不替换";
            }
        }

        if (step == 1) {
            message = "基本信息还不完善，完善后才能获得与自身更匹配的饮食摄入标准数据哦！（当前数据为营养师建议摄入量，与自身不完全匹配）";
            positiveText = "去完善";
            negativeText = "取消";
        }

        new AlertDialogFragment(null, message, positiveText, negativeText, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int id) {
                if (step == 0) {
                    // A confirmed replacement passes the lastDay extra, whereas the direct submit
                    // above always passes false.
                    submitPlan(lastDay);
                }
                if (step == 1) {
                    // Only opens the profile screen; nothing is submitted from this step.
                    startActivity(new Intent(PlanDetailActivity.this, DiaLogInformationActivity.class));
                }
            }
        }).show(getSupportFragmentManager(), "Dialog");

    }

    /**
     * Assigned only when a submit runs with last true.
     */
    private Calendar calendar;

    /**
     * Shows a loading dialog, then sends planId with either tomorrow's date formatted as
     * yyyy-MM-dd or null. Calendar.add carries across month and year ends, so the last day of a
     * month becomes the first day of the next.
     */
    private void submitPlan(boolean last) {
        DialogUtils.showLoadingDialog(this, getString(R.string.string_uploading));
        if (last) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            presenter.onSetPlan(planId, DateUtils.getDateString(calendar.getTime(), "yyyy-MM-dd"));
        } else {
            presenter.onSetPlan(planId, null);
        }
    }
}
