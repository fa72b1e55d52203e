/*
 * Shows a pull-to-refresh list of courses for the community whose title and id were passed to
 * startExclusiveActivity. The title feeds the app bar. The id goes to ExclusiveCommunityPresenter
 * on every refresh, and the presenter answers through onSuccess. Tapping a row either plays the
 * course's video in PromoPlayerActivity or, when it has no video URL, opens VideoDetailActivity
 * for it. courseList and the adapter must stay in step, because taps are resolved by position in
 * courseList.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.presentation.course.adapter.PromotedCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.presenter.ExclusiveCommunityPresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveCommunityActivity extends BaseTitleActivity implements PromotedCoursesAdapter.PositionClickListener, PracticeCoursesView {
    /**
     * Starts empty and is replaced as a whole by each onSuccess. position() reads from it by
     * index.
     */
    private List<PracticeCoursesEntity> courseList = new ArrayList<>();
    @BindView(R.id.allVieoRecycle)
    KKPullToRefreshView mAllVieoRecycle;
    private PromotedCoursesAdapter adapter;
    private ExclusiveCommunityPresenter presenter;

    /**
     * Puts "title" and "id" into the intent. getTitleViewConfig and the refresh listener read them
     * back from the extras, so both keys must be present.
     */
    public static void startExclusiveActivity(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, ExclusiveCommunityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getIntent().getExtras().getString("title"));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ExclusiveCommunityPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Takes the presenter the base class made from getPresenter, so getPresenter must have run
        // before findViews.
        presenter = (ExclusiveCommunityPresenter) mPresenter;
        mAllVieoRecycle.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView kkPullToRefreshView) {
                // Each pull reloads the full list for the same id, and onSuccess replaces the
                // current rows.
                presenter.getExclusiveCourse(getIntent().getExtras().getString("id"));
            }
        });
        adapter = new PromotedCoursesAdapter(this, courseList, mAllVieoRecycle);
        adapter.setOnItemClickListener(this);
        mAllVieoRecycle.setAdapter(adapter);
        mAllVieoRecycle.setManualPullRefresh();
    }


    /**
     * A non-empty video URL opens the player. A URL without an "http" prefix is first passed
     * through UrlBuilder.getReqeust. Share data is attached only when the share object has both a
     * share_url and a share_title. Rows with no video go to VideoDetailActivity in mode 4, using
     * the course code and circle id.
     */
    @Override
    public void position(int pos) {
        PracticeCoursesEntity coursesEntity = courseList.get(pos);
        if (!TextUtils.isEmpty(coursesEntity.getVideo_url())) {
            Intent intent = new Intent(this, PromoPlayerActivity.class);

            String videoUrl = coursesEntity.getVideo_url();
            if (!videoUrl.startsWith("http")) {
                videoUrl = UrlBuilder.getReqeust(coursesEntity.getVideo_url());
            }
            intent.putExtra("path", videoUrl);
            if (coursesEntity.getShare() != null && !TextUtils.isEmpty(coursesEntity.getShare().share_url) && !TextUtils.isEmpty(coursesEntity.getShare().share_title)) {
                intent.putExtra("mvFlag", true);
                intent.putExtra("share", coursesEntity.getShare());
            } else {
                intent.putExtra("mVFlag", false);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else {
            VideoDetailActivity.startVideoDetailActivity(this, 4, courseList.get(pos).getCourse_code(), courseList.get(pos).getCourse_circle_id());
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    /**
     * Swaps in the new list before updating the adapter, so a later tap indexes the same data that
     * is on screen. It then ends the refresh indicator.
     */
    @Override
    public void onSuccess(List<PracticeCoursesEntity> courses) {
        courseList = courses;
        adapter.setData(courseList, false);
        mAllVieoRecycle.onPullRefreshComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive_community;
    }
}
