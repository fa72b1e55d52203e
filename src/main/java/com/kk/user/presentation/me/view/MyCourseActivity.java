/*
 * Lists the user's courses in a pull-to-refresh list. A tap on a course leads to one of three
 * places: a new booking, the booking history, or an e-agreement signing step. Pages of 15 courses
 * come from MyCoursePresenter, which answers through onGetCourseOk or onGetDataError. Signing goes
 * through getELeAgreement and comes back through onGetEleAgreementOk or onGetEleAgreementFail. The
 * fields selectedCourse, isBooking and agreementClicked are set when a course is tapped and read
 * later by bookSelectedCourse and onActivityResult. When the list is empty, it is swapped for a
 * blank page whose images come from app resource 273.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyCourseAdapter;
import com.kk.user.presentation.me.model.MyCourseItemEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.presentation.me.presenter.MyCoursePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ActionCallback;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseTitleActivity implements MyCourseAdapter.CourseActionListener, MyCourseView, KKPullToRefreshView.OnRefreshListener{
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;

    @BindView(R.id.iv_blank_center)
    ImageView ivBlankCenter;
    @BindView(R.id.iv_blank_bottom)
    ImageView ivBlankBottom;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_buy_reduce_course)
    TextView tvBuyReduceCourse;

    private MyCourseAdapter adapter;
    /**
     * Replaced on every successful page load. While it is null, tapping an unsigned course and
     * tapping the agreement link both do nothing.
     */
    private AgreementInfoEntity agreementInfo;
    /**
     * The course last acted on. The dialog callbacks, the activity result and the signing callback
     * all use this field, not a parameter.
     */
    private MyCourseItemEntity selectedCourse;
    /**
     * True when the agreement page was opened from agreementClick, so that onActivityResult does
     * not start signing when that page returns.
     */
    private boolean agreementClicked;

    /**
     * Copied from the tapped course's booked state in goBookCourse. bookSelectedCourse reads it to
     * choose between the history route and the new-booking route.
     */
    private boolean isBooking = false;

    public static void startActivity(Context context) {
        startActivity(context, false);

    }


    /**
     * The isBooking parameter only decides whether FLAG_ACTIVITY_NEW_TASK is added. It is not put
     * in the intent, and the activity's own isBooking field always starts false.
     */
    public static void startActivity(Context context, boolean isBooking) {
        Intent intent = new Intent(context, MyCourseActivity.class);
        if (isBooking) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_my_course_title));
    }

    @Override
    protected BasePresenter getPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The adapter starts with an empty list, which onGetCourseOk fills through addData.
        adapter = new MyCourseAdapter(this, new ArrayList<MyCourseItemEntity>(), recyclerView);
        adapter.setOnItemClickListener(this);
        tvBuyReduceCourse.setOnClickListener(buyClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the second of the four spacings is non-zero (10 dp).
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpTopx(this, 0),
                DensityUtils.dpTopx(this, 10), DensityUtils.dpTopx(this, 0), DensityUtils.dpTopx(this, 0)));
        recyclerView.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load through the pull-to-refresh view rather than by calling the
        // presenter directly.
        recyclerView.setManualPullRefresh();
    }

    /**
     * Resets agreementClicked and records the course before any branch, because the dialog
     * callbacks, onActivityResult and onGetEleAgreementOk read these fields later. Example: a
     * booked course with is_over true and is_in false only shows the course-over toast.
     */
    @Override
    public void goBookCourse(MyCourseItemEntity entity, boolean isBooked) {
        this.isBooking = isBooked;
        agreementClicked = false;
        selectedCourse = entity;
        //如果是已预约的历史课，且老课已结课不能再进入
        if (isBooked && entity.is_over && !entity.is_in) {
            onCourseOver();
            return;
        }
        //没有签署艺e批协议并且是未确认状态就拉取协议进行弹窗确认，否则执行下一步
        if(entity.ele_agreement_flag == 0 && !entity.isAgree) {
            // Without loaded agreement info the dialog cannot be built, so an unsigned, unagreed
            // course gets no response to the tap.
            if (entity.ele_agreement_flag == 0 && !entity.isAgree && agreementInfo != null) {
                NormalDialog.with(this)
                        .setTitle(agreementInfo.alert_title)
                        .setCancel(agreementInfo.see_button_title)
                        .setConfirm(agreementInfo.agree_button_title)
                        .setContent(agreementInfo.alert_tip)
                        .setOnclickListener(new ActionCallback() {
                            @Override
                            public void onRightClick() {
                                // The outcome of this signing request arrives in
                                // onGetEleAgreementOk or onGetEleAgreementFail, both of which act
                                // on selectedCourse.
                                super.onRightClick();
                                //向服务器请求签署艺批
                                DialogUtils.showLoadingDialog(MyCourseActivity.this, getString(R.string.string_loading));
                                ((MyCoursePresenter)mPresenter).getELeAgreement(selectedCourse.user_subject_uuid);
                            }

                            @Override
                            public void onLeftClick() {
                                // Opens the agreement with request code 101 while agreementClicked
                                // is still false, so a RESULT_OK return in onActivityResult starts
                                // signing.
                                super.onLeftClick();
                                //查看协议
                                KKWebViewActivity.startWebViewActivityForResult(MyCourseActivity.this,
                                        agreementInfo.ele_agreement_url, "agreement", 101);
                            }
                        })
                        .create()
                        .show();
            }
        }else{
            //已同意协议则先向服务器提交签署，否则直接进入预约
            if (entity.isAgree) {
                DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
                ((MyCoursePresenter)mPresenter).getELeAgreement(selectedCourse.user_subject_uuid);
            }else {
                bookSelectedCourse();
            }
        }
    }

    @Override
    public void agreementClick(MyCourseItemEntity entity) {
        // Nothing happens until a page load has supplied agreement info.
        if (agreementInfo == null) {
            return;
        }
        agreementClicked = true;
        selectedCourse = entity;
        // Same request code 101 as the dialog's view button; the agreementClicked flag is what
        // tells the two returns apart.
        KKWebViewActivity.startWebViewActivityForResult(MyCourseActivity.this,
                agreementInfo.ele_agreement_url, "agreement_confirm", 101);
    }

    /**
     * Routes selectedCourse by isBooking. Unbooked courses go to the appointment screen. A booked
     * course that is not over goes to the appointment screen on its first booking and to history
     * otherwise. A booked course that is over goes to history only while is_in is true, and
     * otherwise nothing opens.
     */
    private void bookSelectedCourse() {
        if (selectedCourse == null) {
            return;
        }
        if (isBooking) {
            if (!selectedCourse.is_over) {
                //首次预约进入预约页面，否则进入历史预约页面
                if (selectedCourse.is_first) {
                    bookCourse(selectedCourse.subject_show_ids, selectedCourse.user_subject_uuid);
                } else {
                    bookHistory(selectedCourse.user_subject_uuid, selectedCourse.subject_show_ids, selectedCourse.name);
                }
            } else if (selectedCourse.is_in) {
                //已结课但仍在课程中，进入历史列表
                bookHistory(selectedCourse.user_subject_uuid, selectedCourse.subject_show_ids, selectedCourse.name);
            }

        } else {
            //未预约的课程进入预约页面
            bookCourse(selectedCourse.subject_show_ids, selectedCourse.user_subject_uuid);
        }
    }

    private KKClickListener buyClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // Dispatches event 57 and closes this screen; the id check ties the action to the buy
            // button only.
            if (v.getId() == R.id.tv_buy_reduce_course) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(57));
                finish();
            }
        }
    };

    public void bookCourse(String subjectId, String courseId) {
        // The argument order differs from bookHistory: here the subject ids come first and the
        // uuid second.
        MakeAnAppointmentWithFightClass.startActivity(this, subjectId, courseId, null, null, false);
    }

    public void onCourseOver() {
        ToastUtils.showToast(getString(R.string.string_course_is_over));
    }

    public void bookHistory(String courseId, String subjectId, String title) {
        // courseId is sent under the user_subject_uuid key, and subjectId under subject_show_id.
        Intent intent = new Intent(this, CourseBookHistoryActivity.class);
        intent.putExtra("user_subject_uuid", courseId);
        intent.putExtra("subject_show_id", subjectId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onGetCourseOk(boolean isPull, MyCourseResponseEntity response) {
        // A null subjects list leaves the adapter as it was, but agreementInfo is still replaced
        // and loading still ends.
        List<MyCourseItemEntity> subjects = response.subjects;
        if (subjects != null) {
            adapter.addData(isPull, subjects);
        }
        agreementInfo = response.ele_agreement_info;
        // Passes true only when exactly 15 subjects arrived, the page size both load calls
        // request. For example, 15 items gives true, while 7 items or null gives false.
        recyclerView.onLoadComplete(subjects != null && subjects.size() == 15);
        // Emptiness is judged on the adapter's whole list, so a short later page does not blank a
        // list that already has items.
        if (adapter.items.size() == 0) {
            showBlankPager();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlBlank.setVisibility(View.GONE);
        }
    }

    public void showBlankPager() {
        // The callback is registered before resource 273 is requested, so the reply is handled
        // here.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
            @Override
            public void onKKAppResourseOK(int kkAppResourceId, final AppResourceEntity kKAppResourse) {
                if (kkAppResourceId == 273 &&
                        kKAppResourse != null) {
                    // The callback's thread is not fixed here, so the view changes are posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlBlank.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            ImageLoader.loadNormalImageWithBase(KKApplication.getApp(),
                                    kKAppResourse.getBackground(),
                                    R.drawable.ic_kk_default_square_big, ivBlankCenter);
                            ImageLoader.loadNormalImageWithBase(KKApplication.getApp(),
                                    kKAppResourse.getBackground_arrow(),
                                    R.drawable.ic_kk_default_square_big, ivBlankBottom);
                        }
                    });
                } else {
                    // Any other resource id, or a null entity, takes the failure path: it shows a
                    // toast and closes the activity.
                    onKKAppResourseFail(getString(R.string.error_data_delay_try));
                }

            }

            @Override
            public void onKKAppResourseFail(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                finish();
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity appVoiceResourceEntity) {

            }
        });
        AppResourceManager.getInstance().getAppResource(273);
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Event 21 carries a boolean in obj, and only true triggers a reload. Events 55 and 8 both
        // close the screen.
        if (msg.what == 21 && (boolean) msg.obj) {
            onPullRefresh(recyclerView);
        }
        if (msg.what == 55) {
            finish();
        }
        if (msg.what == 8) {
            finish();
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        ((MyCoursePresenter) mPresenter).getMyCourseData(true, 570, 15);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // A lastSubjectId of 0 turns load-more into a full refresh.
        if (((MyCoursePresenter) mPresenter).lastSubjectId == 0) {
            onPullRefresh(recyclerView);
            return;
        }
        ((MyCoursePresenter) mPresenter).getMyCourseData(false, 571, 15);
    }

    @Override
    public void onGetDataError(String msg) {
        // Ends the loading state on error with the same true value a full page would pass.
        recyclerView.onLoadComplete(true);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onGetEleAgreementOk() {
        // Marks the course as signed locally and redraws the list, then continues to booking using
        // the stored isBooking.
        if(selectedCourse != null){
            selectedCourse.ele_agreement_flag = 1;
            adapter.notifyDataSetChanged();
        }
        bookSelectedCourse();
    }

    @Override
    public void onGetEleAgreementFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the page opened by the dialog's view button starts signing;
        // a return from agreementClick is skipped because agreementClicked is true.
        if(requestCode == 101
                && resultCode == RESULT_OK
                && selectedCourse != null
                && !agreementClicked){
            DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
            ((MyCoursePresenter)mPresenter).getELeAgreement(selectedCourse.user_subject_uuid);
        }
    }
}
