/*
 * Shows one training program: a header with a picture and figures, a toolbar that fades in as the
 * page scrolls, and a frame that switches between a report tab and a plan tab. initData shows a
 * loading dialog and asks the presenter for the course data. The presenter answers through
 * onSuccess, which fills the header, stores the ids the start button needs, builds both fragments
 * and adds the one chosen by the "status" extra; onFaild only closes the dialog. One shared click
 * listener drives the tabs, back, start and the exit-plan popup, whose confirm dialog calls the
 * presenter's exitPlan and ends in exitPlanSuccess. The scroll listener is installed only after a
 * layout pass gives the top image a non-zero height.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.online.model.PrivateCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;
import com.kk.user.presentation.course.online.presenter.TrainingProgramPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ProgramScrollView;
import com.kk.user.widget.RatingBar;

import java.util.ArrayList;

public class TrainingProgramActivity extends BaseActivity implements ProgramCourseView {

    @BindView(R.id.sportTopLeft)
    TextView tvSportTopLeft;
    @BindView(R.id.sportTopRight)
    TextView tvSportTopRight;
    @BindView(R.id.program_hot)
    ImageView ivProgramHot;
    @BindView(R.id.sportTitle)
    LinearLayout llSportTitle;
    @BindView(R.id.program_frame)
    FrameLayout flProgramFrame;
    @BindView(R.id.tv_start_practice)
    TextView tvStartPractice;
    @BindView(R.id.line_left)
    View lineLeft;
    @BindView(R.id.line_right)
    View lineRight;
    @BindView(R.id.rl_comment_report)
    RelativeLayout rlCommentReport;
    @BindView(R.id.rl_train_plan)
    RelativeLayout rlTrainPlan;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.kk_toolbar)
    KKAppBar kkToolbar;
    private ImageView ivLeft, ivRight;
    private TextView tvTitle;
    /**
     * Assigned in initData; onSuccess and switchContent both use it, so they only work after
     * initData has run.
     */
    private FragmentManager fragmentManager;
    /**
     * Both fragments stay null until onSuccess creates them, so a tab click before the first
     * response reaches switchContent with a null fragment and finishes the activity.
     */
    private TrainingReportFragment reportFragment;
    private ProgramFragment programFragment;

    private ImageView ivTopImage;
    private TextView tvTopName;
    private TextView tvTopTargetBody;
    private TextView tvTopApparatus;
    private TextView tvDuring;//训练时间
    private TextView tvCalories;//卡路里
    private TextView tvDuringText;//训练时间单位
    private TextView tvCaloriesText;//卡路里单位
    private RatingBar rbDifficulty;
    private TrainingProgramPresenter presenter;
    /**
     * Both ids come from onSuccess; while either is null the start button shows an error toast
     * instead of opening the video screen.
     */
    private String courseCircleId;
    private String courseUuid;
    /**
     * Pixel height of the top image, read on layout. It is the scroll distance over which the
     * toolbar goes from transparent to opaque.
     */
    private int topImageHeight;
    /**
     * Stays true until the first scroll event whose alpha is exactly 0 or 255. While true, the
     * toolbar icons and title are left alone.
     */
    private boolean initialToolbarState = true;
    /**
     * The global layout listener fires on every layout pass, so this flag makes sure the scroll
     * listener is installed only once.
     */
    private boolean needsScrollSetup = true;


    @BindView(R.id.scroll_view)
    ProgramScrollView scrollView;

    /**
     * One listener serves the two tab rows, both toolbar icons, the start button and the popup's
     * text, and it dispatches on the clicked view's id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.rl_comment_report:
                    // The tab highlight changes first, then switchContent hides the current
                    // fragment and shows or adds the other one.
                    showReportTab();
                    switchContent(programFragment, reportFragment);
                    break;
                case R.id.rl_train_plan:
                    showTrainPlanTab();
                    switchContent(reportFragment, programFragment);
                    break;
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_start_practice:
                    if (courseCircleId == null || courseUuid == null) {
                        ToastUtils.showToast(getString(R.string.error_data));
                        return;
                    }
                    VideoDetailActivity.startVideoDetailActivity(TrainingProgramActivity.this, 2, courseUuid, courseCircleId);
                    break;
                case R.id.iv_right:
                    showExitPlanPopup(v);
                    break;
                case R.id.pop_exit_plan:
                    // Shows the confirm dialog, then dismisses the popup that hosts the tapped
                    // text.
                    if (exitPlanPopup != null) {
                        showExitDialog();
                        exitPlanPopup.dismiss();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * A status of "1" opens on the plan tab and any other value opens on the report tab. onSuccess
     * calls equals on this extra, so it must be non-null.
     */
    public static void startTrainingProgramActivity(Context activity, String status) {
        Intent intent = new Intent(activity, TrainingProgramActivity.class);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }


    private PopupWindow exitPlanPopup;

    /**
     * Builds a new focusable popup on each call, because the fourth constructor argument is true.
     * Its only child, pop_exit_plan, is routed back into clickListener.
     */
    private void showExitPlanPopup(View anchor) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popupwindow_exit_plan, null);
        exitPlanPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView tvExitPlan = (TextView) contentView.findViewById(R.id.pop_exit_plan);
        tvExitPlan.setOnClickListener(clickListener);
        // 设置好参数之后再show
        exitPlanPopup.setTouchable(true);
        exitPlanPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A non-null background is what lets a PopupWindow close on an outside touch on older
        // platform versions; a color of 0 keeps it fully transparent.
        exitPlanPopup.setBackgroundDrawable(new ColorDrawable(0));
        int[] windowPos = new int[2];
        anchor.getLocationOnScreen(windowPos);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        exitPlanPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        exitPlanPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural width before the popup is
        // shown.
        exitPlanPopup.getContentView().measure(0, 0);
        int popupWidth = exitPlanPopup.getContentView().getMeasuredWidth();
        // The x offset right-aligns the popup with the anchor. For example, a 48px anchor and a
        // 200px popup give an offset of -152, so both right edges line up.
        exitPlanPopup.showAsDropDown(anchor, -popupWidth + anchor.getWidth(), 0);

    }


    /**
     * initData casts mPresenter to TrainingProgramPresenter, so this must return that type.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return new TrainingProgramPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_program;
    }

    /**
     * Looks up the header views that have no BindView by id, sizes the top image and wires every
     * clickable view to clickListener.
     */
    @Override
    protected void findViews() {

        ivTopImage = (ImageView) findViewById(R.id.iv_top_image);
        tvTopName = (TextView) findViewById(R.id.tv_top_name);
        tvTopTargetBody = (TextView) findViewById(R.id.tv_top_target_body);
        tvTopApparatus = (TextView) findViewById(R.id.tv_top_apparatus);
        rbDifficulty = (RatingBar) findViewById(R.id.rb_diff);
        //need to bind data
        tvDuring = (TextView) findViewById(R.id.tv_during);//训练时间
        tvCalories = (TextView) findViewById(R.id.tv_calories);//卡路里
        tvDuringText = (TextView) findViewById(R.id.tv_during_text);
        tvCaloriesText = (TextView) findViewById(R.id.tv_calories_text);

        //550/750 ratio
        int screenWidthpx = DensityUtils.getScreenWidthpx(this);
        // Gives the top image a minimum height of 550/750 of the screen width. For example, a
        // 1080px-wide screen gives 1080 * 550 / 750 = 792px.
        ivTopImage.setMinimumHeight(screenWidthpx * 550 / 750);
        rlCommentReport.setOnClickListener(clickListener);
        rlTrainPlan.setOnClickListener(clickListener);
        tvStartPractice.setOnClickListener(clickListener);
        ivLeft = (ImageView) kkToolbar.findViewById(R.id.iv_left);
        tvTitle = (TextView) kkToolbar.findViewById(R.id.tv_title);
        ivRight = (ImageView) kkToolbar.findViewById(R.id.iv_right);
        // The right icon is hidden by default in the app bar layout here and is shown to open the
        // exit-plan popup.
        ivRight.setVisibility(View.VISIBLE);

        ivLeft.setOnClickListener(clickListener);
        ivRight.setOnClickListener(clickListener);


        //wait until the first layout so height can be calculated
        ivTopImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener is never removed, so it runs after every layout. Only the first
                // pass with a non-zero height installs the scroll listener.
                topImageHeight = ivTopImage.getHeight();
                Logger.e(topImageHeight + "=====");
                //重复调用该方法
                if (topImageHeight != 0 && needsScrollSetup) {
                    needsScrollSetup = false;
                    initScrollListener();
                }
            }
        });
    }

    /**
     * Starts with a fully transparent toolbar background. mutate() keeps the alpha change from
     * leaking into other users of the same drawable state.
     */
    private void initScrollListener() {
        topImageHeight = ivTopImage.getHeight();
        kkToolbar.getBackground().mutate().setAlpha(0);
        scrollView.setScrollViewListener(new ProgramScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int scrollY, int oldX, int oldY) {

                // Negative scroll values, as in overscroll, leave the toolbar unchanged.
                if (scrollY < 0) {
                    return;
                }

                // percentage is the scroll offset as a fraction of the image height. For example,
                // a height of 792 and scrollY 396 give 0.5 and an alpha of 127.
                float percentage = scrollY == -1 || topImageHeight == 0 ? 1 : (scrollY * 1.0f) / (topImageHeight * 1.0f);

                int alpha = (int) (255 * percentage);
                // Scrolling past the image gives a percentage above 1, so the alpha is clamped to
                // the 0 to 255 range that setAlpha accepts.
                if (alpha > 0xff) alpha = 0xff;
                if (alpha < 0) alpha = 0;


                // Above half opacity (alpha 128 or more) the dark back arrow and the fixed title
                // are shown; at or below 127 the white arrow is shown and the title is cleared.
                if (!initialToolbarState) {
                    if (alpha > 0x7f) {
                        ivLeft.setImageResource(R.drawable.ic_arrow_back);
                        ivRight.setImageResource(R.drawable.ic_three_dot);
                        tvTitle.setText("\u8bfe\u7a0b\u8be6\u60c5");
                    } else {
                        ivLeft.setImageResource(R.drawable.ic_arrow_white);
                        ivRight.setImageResource(R.drawable.ic_three_dot);
                        tvTitle.setText("");
                    }
                }


                // While in the initial state, alpha values between 0 and 255 are applied directly.
                // The first event at exactly 0 or 255 forces transparency and ends the initial
                // state; after that, every alpha is applied as computed. A first event with
                // scrollY 0 gives alpha 0 and ends the initial state at once.
                if (initialToolbarState) {
                    if (alpha != 0 && alpha != 0xff) {
                        kkToolbar.getBackground().mutate().setAlpha(alpha);
                    } else {
                        kkToolbar.getBackground().mutate().setAlpha(0);
                        initialToolbarState = false;
                    }
                } else {
                    kkToolbar.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
    }


    /**
     * The fragment manager must be set before the request is sent, because onSuccess adds a
     * fragment through it.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter = (TrainingProgramPresenter) mPresenter;
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        fragmentManager = getSupportFragmentManager();
        // The answer arrives through onSuccess or onFaild, and both close the loading dialog.
        presenter.onCourseVideoList();

    }

    //退出计划
    private void showExitDialog() {
        // The dialog cannot be cancelled by back or an outside tap. Only the positive button calls
        // the presenter; the negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(TrainingProgramActivity.this);
        builder.setMessage("\u9000\u51fa\u540e,\u8bad\u7ec3\u8fdb\u5ea6\u5c06\u65e0\u6cd5\u6062\u590d!");

        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.exitPlan();
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Finishes the activity if either fragment is still null. Otherwise it hides from, then adds
     * to into program_frame the first time or just shows it afterwards, with a fade. An exception
     * from commit, such as an IllegalStateException after state has been saved, is logged and
     * swallowed.
     */
    public void switchContent(Fragment from, Fragment to) {
        if ((from == null) || (to == null)) {
            finish();
            return;
        }
        try {
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (to != null && from != null) {
                if (!to.isAdded()) { // 先判断是否被add过
                    transaction.hide(from).add(R.id.program_frame, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        } catch (Exception e) {
            Logger.e("TrainingProgramActivity  Exception :  isAdded");
        }
    }

    /**
     * The plan label on the right turns orange with its underline visible, and the report label on
     * the left turns black.
     */
    private void showTrainPlanTab() {
        tvSportTopRight.setTextColor(getResources().getColor(R.color.orange));
        tvSportTopLeft.setTextColor(getResources().getColor(R.color.black));
        lineRight.setVisibility(View.VISIBLE);
        lineLeft.setVisibility(View.INVISIBLE);
    }


    /**
     * Mirror of showTrainPlanTab: the left report label is highlighted and the right underline is
     * hidden.
     */
    private void showReportTab() {
        tvSportTopRight.setTextColor(getResources().getColor(R.color.black));
        tvSportTopLeft.setTextColor(getResources().getColor(R.color.orange));
        lineLeft.setVisibility(View.VISIBLE);
        lineRight.setVisibility(View.INVISIBLE);
    }


    //退出计划成功
    @Override
    public void exitPlanSuccess() {
        // Dispatches event code 36 on the shared EventBus before closing, so listeners hear about
        // the exit.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(36));
        finish();
    }

    /**
     * Makes the content visible, stores the start-button ids and passes poll_result to the report
     * fragment and the course list to the program fragment as arguments. Each fragment is created
     * once and reused.
     */
    @Override
    public void onSuccess(ResponseProgramCourseEntity entity) {

        rlParent.setVisibility(View.VISIBLE);
        courseCircleId = entity.button_course_circle_id;
        courseUuid = entity.button_course_uuid;
        //图片
        bindSubjectInfo(entity.private_subject);
        tvStartPractice.setText(entity.button_text);

        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        bundle1.putParcelable("poll_result", entity.poll_result);

        // The cast needs private_courses to be an ArrayList at run time.
        bundle2.putParcelableArrayList("courses", (ArrayList<PrivateCourseEntity>) entity.private_courses);
        if (reportFragment == null) reportFragment = new TrainingReportFragment();
        if (programFragment == null) programFragment = new ProgramFragment();
        reportFragment.setArguments(bundle1);
        programFragment.setArguments(bundle2);
        // Only the fragment for the starting tab is added here; switchContent adds the other one
        // on the first tab switch. commitAllowingStateLoss keeps a response that arrives after
        // state has been saved from throwing.
        if (getIntent().getExtras().getString("status").equals("1")) {
            fragmentManager.beginTransaction().add(R.id.program_frame, programFragment).commitAllowingStateLoss();
            showTrainPlanTab();
            if (ivProgramHot.getVisibility() == View.VISIBLE) {
                ivProgramHot.setVisibility(View.GONE);
            }
        } else {
            fragmentManager.beginTransaction().add(R.id.program_frame, reportFragment).commitAllowingStateLoss();
            showReportTab();
            ivProgramHot.setVisibility(View.VISIBLE);
        }
        // Closed only after the content is built, so the dialog covers the whole setup.
        DialogUtils.closeLoadingDialog();

    }

    @Override
    public void onFaild() {
        DialogUtils.closeLoadingDialog();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

    }



    /**
     * Expects a non-null entity. Text fields whose source is null keep their layout text, while
     * the numeric fields are always written and turned into strings by appending "".
     */
    private void bindSubjectInfo(PrivateSubjectEntity entity) {

        ImageLoader.loadFullWidthImage(this, entity.subject_pic, R.drawable.ic_kk_default_square_big, ivTopImage);
        if (entity.name != null) {
            tvTopName.setText(entity.name);
        }
        if (entity.train_term != null) {
            tvTopTargetBody.setText(entity.train_term);
        }
        if (entity.people != null) {
            tvTopApparatus.setText(SpannableUtils.ChangeColor(entity.people, getString(R.string.train_attend_number_color), 1));
        }
        rbDifficulty.setStar(entity.difficulty_number);
        tvCalories.setText(entity.calorie + "");
        tvCaloriesText.setText(entity.calorie_text);
        tvDuring.setText(entity.duration + "");
        tvDuringText.setText(entity.duration_text);
    }


}
