/*
 * Shows the purchasable courses: a carousel banner and a vertical list of CourseView cards, with
 * swipe-to-refresh. loadData shows the spinner and asks the presenter for data 300 ms later. The
 * presenter answers through courseListBean, titlePicsBean or courseDateError, and these rebuild
 * the cards, set the banner or stop the spinner. Taps on a card come back through onBackground.
 * Tag 1 (card background) opens CourseBuyDetailActivity and tag 2 (buy button) may open
 * CourseDetailActivity.
 */
package com.kk.user.presentation.store.view;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;
import com.kk.user.presentation.store.presenter.CourseBuyPresenter;
import com.kk.user.widget.carous.CarouselBanner;

import java.util.List;

public class CourseBuyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CourseView.OnBackgroundListener, CourseBuyListView {
    /**
     * A typed copy of the base class presenter, set in initView and used by loadData and
     * onRefresh.
     */
    private CourseBuyPresenter presenter;

    @BindView(R.id.banner)
    CarouselBanner mBanner;
    @BindView(R.id.course_by_view)
    LinearLayout mCourseByView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_buy;
    }

    @Override
    protected void initView() {
        super.initView();
        // Safe to cast because createPresenter returns a CourseBuyPresenter, but the base class
        // must have created it before initView runs.
        presenter = (CourseBuyPresenter) super.presenter;
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.public_primary_color));
        mSwipeRefresh.setColorSchemeResources(R.color.public_primary_color);
        mSwipeRefresh.setOnRefreshListener(this);
        mBanner.setBannerSize();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new CourseBuyPresenter(this);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The Runnable runs on the Handler of the calling thread after 300 ms, and only then turns
        // on the spinner and starts the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
                presenter.getInforCourse();
            }
        }, 300);
    }

    @Override
    public void courseListBean(List<ResponseCourseBuyListEntity.CourseListBean> courseListBeans) {
        // Stops a late presenter reply from touching views once the fragment is no longer
        // attached.
        if (isAdded() && !isDetached()){
            // Old cards are removed first, so a refresh replaces the list instead of adding to it.
            // A null or empty list leaves it blank.
            mCourseByView.removeAllViews();
            if (courseListBeans == null || courseListBeans.size() == 0){
                return;
            }
            for (ResponseCourseBuyListEntity.CourseListBean courseListBean : courseListBeans) {
                // The bean passed here sets the card's button text and is the object handed back
                // to onBackground when the card is tapped.
                CourseView courseView = new CourseView(getContext(), courseListBean);
                courseView.setOnBackgroundClickListener(this);
                courseView.setTitle(courseListBean.getTitle());
                courseView.setNumbers(courseListBean.getEnroll_num());
                courseView.setPicture(courseListBean.getBack_pic());
                // Only non-null subtitles are passed, because setSubTitle calls equals on its
                // argument.
                if (courseListBean.getSub_title() != null) {
                    courseView.setSubTitle(courseListBean.getSub_title());
                }
                // This overload sets a 12-pixel top margin and appends the card to mCourseByView,
                // so the cards keep the order of the list.
                courseView.setLayoutParams(mCourseByView);
                // The video entry appears only for a non-empty live URL. A null or empty URL
                // leaves it as the layout defines it.
                if (courseListBean.getCourse_live_url() != null && !courseListBean.getCourse_live_url().isEmpty()) {
                    courseView.setCourseItemBuyVideo(courseListBean.getCourse_live_url());
                }
                // Type 0 courses hide the buy button and enrolment count, and onBackground also
                // ignores taps on their background.
                if (courseListBean.getCourse_type() == 0) {
                    courseView.setTitle(courseListBean.getTitle());
                    courseView.setCourseItemGone();
                }
            }
            mSwipeRefresh.setRefreshing(false); // 停止刷新
        }
    }


    @Override
    public void titlePicsBean(final List<JumpEntity> entities) {
        mSwipeRefresh.setRefreshing(false); // 停止刷新
        // The banner gives back a position, which is used as an index into the same entities list
        // to pick the jump target.
        mBanner.setBannerBuyPic(entities, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                JumpEntity jumpEntity = entities.get(position);
                JumpHelper.getInstance().jump(getActivity(), jumpEntity);
            }
        });
    }

    @Override
    public void courseDateError() {
        mSwipeRefresh.setRefreshing(false); // 停止刷新
    }

    @Override
    public void onRefresh() {
        presenter.getInforCourse();
    }

    @Override
    public void onBackground(int tag, ResponseCourseBuyListEntity.CourseListBean courseBean) {
        // Tag 1 comes from a tap on the card background and tag 2 from the buy button, as set in
        // CourseView.
        switch (tag) {
            case 1:
                if (courseBean.getCourse_type() != 0) {
                    CourseBuyDetailActivity.startActivity(getActivity(), courseBean.getTitle(), courseBean.getSubject_show_id());
                }
                break;
            case 2:
                startActivity(courseBean);
                break;
        }
    }

    public void startActivity(ResponseCourseBuyListEntity.CourseListBean courseBean) {
        // Only subject_show_id values 1, 3 and 4 open CourseDetailActivity. For example, id 2 does
        // nothing.
        switch (courseBean.getSubject_show_id()) {
            case 1:
            case 3:
            case 4:
                CourseDetailActivity.startCourseDetailActivity(getActivity(), courseBean.getSubject_show_id());
                break;
        }
    }
}
