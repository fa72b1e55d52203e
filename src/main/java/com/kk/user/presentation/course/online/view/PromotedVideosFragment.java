/*
 * Recommended-courses screen: a grid of catalogs above a list of recommended courses. initView
 * inflates the list as a footer into the grid's parent and wires the taps, loadData asks
 * PromotedVideosPresenter for the data, and onSuccess fills both adapters. Catalog taps open
 * ExclusiveCommunityActivity and course taps open VideoDetailActivity, both reading the lists
 * stored by onSuccess.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.course.adapter.PersonalityAdapter;
import com.kk.user.presentation.course.adapter.PracticeCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;
import com.kk.user.presentation.course.online.presenter.PromotedVideosPresenter;

import java.util.List;

/**
 * 推荐课程
 */

public class PromotedVideosFragment extends BaseFragment implements AdapterView.OnItemClickListener, RecomCoursesView {


    @BindView(R.id.promRecyclerView)
    GridView promRecyclerView;
    private List<PracticeCoursesEntity> practiceCourses;
    private PromotedVideosPresenter presenter;
    private List<RecomCoursesEntity.CatalogsBean> catalogs;
    private ListView coursesView;

    @Override
    protected BasePresenter2 createPresenter() {
        return new PromotedVideosPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = (PromotedVideosPresenter) super.presenter;
        // The recommended courses stand under the catalogs; a tap on one goes to onItemClick below.
        coursesView = (ListView) LinearLayout.inflate(getActivity(), R.layout.footer_promoted_view, (ViewGroup) promRecyclerView.getParent()).findViewById(R.id.lv_recommend_courses);
        // View.inflate with a parent attaches the footer layout to the grid's parent and returns
        // that parent, so the lookup above finds the list inside it.
        coursesView.setOnItemClickListener(this);
        promRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index catalogs, the same list given to the grid's adapter in
                // onSuccess; the numeric id is passed as a string.
                ExclusiveCommunityActivity.startExclusiveActivity(getActivity(), catalogs.get(position).getName(), catalogs.get(position).getId() + "");
            }
        });

    }

    @Override
    protected void loadData() {
        presenter.getCourseVideoList();
    }

    @Override
    public void onSuccess(RecomCoursesEntity entity) {
        practiceCourses = entity.getRecommend_courses();
        catalogs = entity.getCatalogs();
        // Each catalog image is half the screen width, e.g. 540 px on a 1080 px screen.
        int imgWidth = DensityUtils.getScreenWidthpx(getActivity()) / 2;
        PersonalityAdapter adapter = new PersonalityAdapter(getActivity(), catalogs, imgWidth);
        promRecyclerView.setAdapter(adapter);
        // Each successful load replaces the contents of both views with new adapters.
        coursesView.setAdapter(new PracticeCoursesAdapter(getActivity(), practiceCourses));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promoted_video;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Course taps pass type 4 with the course code and circle id of the tapped entry in
        // practiceCourses.
        VideoDetailActivity.startVideoDetailActivity(getActivity(), 4, practiceCourses.get(position).getCourse_code(), practiceCourses.get(position).getCourse_circle_id());
    }
}
