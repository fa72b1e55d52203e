/*
 * Shows an activity's detail page as a stack of full-width images and lets the user go on to the
 * course detail. initData reads the subject id from the launch intent and asks
 * ExperienceDetailPresenter for the detail. The presenter answers through ActiveDetailView: it
 * sets the title and images, then calls the success or failure method, and both of these close the
 * loading dialog. The attend button opens CourseDetailActivity with the same subject id, and the
 * tab icon opens KKIntelligentCourse.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.presenter.ExperienceDetailPresenter;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.List;

/**
 * 活动详情
 */
public class ExperienceDetailActivity extends BaseTitleActivity implements ActiveDetailView {

    @BindView(R.id.ll_active_detail)
    LinearLayout llActiveDetail;
    @BindView(R.id.tv_attend)
    TextView tvAttend;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.class_tab_iv)
    ImageView mClassTabIv;
    private ExperienceDetailPresenter presenter;
    /**
     * Defaults to 0 when the launcher did not set subject_show_id, which the two shorter launchers
     * never do; 0 is then sent as the id.
     */
    private int subjectId;

    /**
     * 活动页 建议传入activity title
     */
    public static void startActiveDetailActivity(Context context, String title) {
        startActiveDetailActivity(context, false, title);
    }

    public static void startActiveDetailActivity(Context context, boolean isNewTask, String title) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        if (isNewTask) {
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an activity, such as an
            // application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startActiveDetailActivity(Context context, boolean isNewTask, String title, int id) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        intent.putExtra("subject_show_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {

        // Placeholder title, replaced when the presenter calls setTitle.
        return buildDefaultConfig("轻体健身");
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ExperienceDetailPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Attached here rather than through an annotation, so attend clicks go through
        // KKClickListener.
        tvAttend.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        subjectId = getIntent().getIntExtra("subject_show_id", 0);
        presenter = (ExperienceDetailPresenter) this.mPresenter;
        // The id is sent as a decimal string; for example, 42 becomes "42".
        presenter.getExperienceDetail(String.valueOf(subjectId));
    }


    @Override
    public void showLoadingView(String title) {
        DialogUtils.showLoadingDialog(this, title);
    }

    @Override
    public void setImageList(List<String> imgList) {
        //每张图片创建一个ImageView，宽度撑满
        for (int i = 0; i < imgList.size(); i++) {
            // Null URLs are skipped. Each call appends, so a second call adds its images below the
            // first set.
            if (i < imgList.size() && imgList.get(i) != null) {
                ImageView iv = new ImageView(this);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                llActiveDetail.addView(iv);
                ImageLoader.loadFullWidthImage(this, imgList.get(i), R.drawable.bg_kk_default_rectangle, iv);
            }

        }
    }

    @Override
    public void getActiveDetailSuccess() {
        DialogUtils.closeLoadingDialog();
        // rl_parent is shown only on success; after a failure it keeps the visibility the layout
        // gives it.
        rlParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void getActiveDetailFailed(String toastVal) {
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast(toastVal);
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setToolbarTitle(title);
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            switch (view.getId()) {
                case R.id.tv_attend:     //去上课

                    CourseDetailActivity.startCourseDetailActivity(ExperienceDetailActivity.this, subjectId);
                    break;

            }
        }
    };

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Any of these three event types closes the page.
        switch (message.type) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
        }
    }

    @OnClick(R.id.class_tab_iv)
    public void onViewClicked() {
        startActivity(new Intent(this, KKIntelligentCourse.class));
    }
}
