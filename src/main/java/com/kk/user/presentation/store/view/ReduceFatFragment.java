/*
 * Shows a course introduction page made of a picture banner, a buy button and three switchable
 * image columns for course details, user effect and questions. initView wires the listeners, takes
 * the CourseFatPresenter built by createPresenter, reads subject_show_id from the host activity's
 * intent, and 300 ms later asks the presenter for that subject's data; pull-to-refresh repeats the
 * request. The ReduceFatView callbacks setBanner and setResetLayout stop the spinner and fill the
 * banner and the columns, while onGetReduceFatFaild only stops the spinner. subjectShowId, set
 * once in initView, also picks the buy button text and which course list the appointment button
 * opens.
 */
package com.kk.user.presentation.store.view;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;
import com.kk.user.presentation.store.presenter.CourseFatPresenter;
import com.kk.user.widget.carous.CarouselBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍页
 *
 * 通过 intent 传递的参数 subject_show_id 区分课程，为 3 时进入私教课程
 */

public class ReduceFatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, ReduceFatView {

    /**
     * Banner rotation is started in onResume and stopped in onPause, and its pages come from
     * setBanner.
     */
    @BindView(R.id.banner)
    CarouselBanner cbBanner;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    @BindView(R.id.rb_course_detail)
    RadioButton rbCourseDetail;
    @BindView(R.id.rb_user_effect)
    RadioButton rbUserEffect;
    @BindView(R.id.rb_questions_explain)
    RadioButton rbQuestionsExplain;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.ll_course_tab)
    LinearLayout llCourseTab;
    @BindView(R.id.ll_user_effect)
    LinearLayout llUserEffect;
    @BindView(R.id.ll_questions_explain)
    LinearLayout llQuestionsExplain;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.appointment_course)
    TextView appointmentCourse;
    @BindView(R.id.class_tab_iv)
    ImageView classTabIv;

    /**
     * Same object as the base presenter, cast in initView, and null before that.
     */
    private CourseFatPresenter presenter;
    /**
     * Subject id sent to the presenter as a string; 0 when the intent has no extra, and 3 switches
     * the buy text and the appointment target.
     */
    private int subjectShowId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reduce_fat;
    }

    @Override
    protected void initView() {
        super.initView();
        // The banner starts hidden.
        cbBanner.setVisibility(View.GONE);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.public_primary_color));
        swipeRefresh.setColorSchemeResources(R.color.public_primary_color);
        swipeRefresh.setOnRefreshListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // The two click listeners below use the shared KKClickListener field, which dispatches on
        // the clicked view's id.
        cbBanner.setBannerSize();
        tvGoBuy.setOnClickListener(clickListener);
        appointmentCourse.setOnClickListener(clickListener);

        // The cast holds because createPresenter returns a CourseFatPresenter; this must run
        // before the delayed request below uses the field.
        presenter = (CourseFatPresenter) super.presenter;
        // Read from the hosting activity's intent, so every fragment in that activity sees the
        // same subject.
        subjectShowId = getActivity().getIntent().getIntExtra("subject_show_id", 0);
        if (subjectShowId == 3) {
            tvGoBuy.setText("立即充值");
        }
        // A no-argument Handler posts to the current thread's looper; after 300 ms the spinner is
        // shown and the first request is sent for subjectShowId, for example "3" when the extra is
        // 3.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                presenter.getCourseFat(String.valueOf(subjectShowId));
            }
        }, 300);

    }


    @Override
    protected BasePresenter2 createPresenter() {
        // The presenter gets this fragment as its ReduceFatView.
        return new CourseFatPresenter(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Banner rotation runs only while the fragment is resumed and is stopped again in onPause.
        cbBanner.startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        cbBanner.stopTurning();
    }

    @Override
    public void onGetReduceFatFaild() {
        // Only the spinner stops; content from an earlier successful load stays on screen.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setBanner(List<ResponseReduceFatEntity.TopPicsBean> picsBeanList) {
        // Keeps just the picture URL of each bean, in order, so three TopPicsBean give three
        // strings for the banner pages.
        List<String> listPic = new ArrayList<String>();
        for (int i = 0; i < picsBeanList.size(); i++) {
            listPic.add(picsBeanList.get(i).getPic());
        }
        swipeRefresh.setRefreshing(false);
        cbBanner.setBannerPage(listPic);
        // The buy button appears only once banner data has arrived.
        tvGoBuy.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResetLayout(ResponseReduceFatEntity reduceFatBeanList) {
        radioGroup.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        // Checking the course detail tab fires onCheckedChanged when it was not already checked,
        // which shows that column and hides the other two.
        rbCourseDetail.setChecked(true);
        // Old images are removed first so a refresh does not append a second copy of every column.
        llCourseTab.removeAllViews();
        llUserEffect.removeAllViews();
        llQuestionsExplain.removeAllViews();

        // The page title is broadcast under event id 59 before any content checks, so it goes out
        // even when the columns stay empty.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(59, reduceFatBeanList.getTitle()));
        ResponseReduceFatEntity.CourseDetailBean course_detailBean = reduceFatBeanList.getCourse_detail();
        ResponseReduceFatEntity.UserEffectBean user_effectBean = reduceFatBeanList.getUser_effect();
        final ResponseReduceFatEntity.QaBean qaBean = reduceFatBeanList.getQa();
        // If any of the three sections has a null or empty picture list, the method returns with
        // all three columns already cleared; for example 2 course pictures and 0 effect pictures
        // leave every column empty.
        if (course_detailBean.getPics() == null || course_detailBean.getPics().size() == 0) {
            return;
        }
        if (user_effectBean.getPics() == null || user_effectBean.getPics().size() == 0) {
            return;
        }
        if (qaBean.getPics() == null || qaBean.getPics().size() == 0) {
            return;
        }
        // Each course URL becomes a full-width ImageView that shows the default rectangle drawable
        // until the image loads.
        for (String course : course_detailBean.getPics()) {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadFullWidthImage(getActivity(), course, R.drawable.bg_kk_default_rectangle, img);
            llCourseTab.addView(img);
        }
        // The jump entity is final so the click listener can capture it, and tapping an effect
        // image hands that entity to JumpHelper.
        for (final JumpEntity jump : user_effectBean.getPics()) {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadFullWidthImage(getActivity(), jump.getPic(), R.drawable.bg_kk_default_rectangle, img);
            llUserEffect.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpHelper.getInstance().jump(getActivity(), jump);
                }
            });
        }
        // Question pictures are shown as plain images with no click handling.
        for (String quest : qaBean.getPics()) {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadFullWidthImage(getActivity(), quest, R.drawable.bg_kk_default_rectangle, img);
            llQuestionsExplain.addView(img);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off right away, so a pull-to-refresh shows no spinner while the
        // request runs, unlike the first load in initView.
        swipeRefresh.setRefreshing(false);
        presenter.getCourseFat(String.valueOf(subjectShowId));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab logs its own analytics event, then makes its column visible and hides the other
        // two.
        switch (checkedId) {
            case R.id.rb_course_detail:
                MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_OfflineCourseIntroduction_Details");
                llCourseTab.setVisibility(View.VISIBLE);
                llUserEffect.setVisibility(View.GONE);
                llQuestionsExplain.setVisibility(View.GONE);
                break;
            case R.id.rb_user_effect:
                MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_OfflineCourseIntroduction_Effect");
                llCourseTab.setVisibility(View.GONE);
                llUserEffect.setVisibility(View.VISIBLE);
                llQuestionsExplain.setVisibility(View.GONE);
                break;
            case R.id.rb_questions_explain:
                MobclickAgent.onEvent(getActivity(), "3D1_PurchaseCourse_OfflineCourseIntroduction_Faq");
                llCourseTab.setVisibility(View.GONE);
                llUserEffect.setVisibility(View.GONE);
                llQuestionsExplain.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles the buy button and the appointment button, which are registered with this listener
     * in initView.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_go_buy:
                    // The course detail screen is opened for the same subject id this page loaded.
                    CourseDetailActivity.startCourseDetailActivity(getActivity(), subjectShowId);
                    break;
                case R.id.appointment_course:
                    // Subject 3 opens the private course list, and any other id opens the general
                    // course list.
                    if (subjectShowId == 3) {
                        Intent intent = new Intent(getActivity(), MyPrivateCourseActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };



    /**
     * Bound through the generated binding class, which wraps this call in a debouncing click
     * listener.
     */
    @OnClick(R.id.class_tab_iv)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), KKIntelligentCourse.class));
    }
}
