/*
 * Fragment that lists practice courses in a single-column pull-to-refresh list and shows a
 * placeholder image when the list is empty. Loading goes through ExclusiveCommunityPresenter: both
 * loadData and a pull-to-refresh ask it for courses with all four filters empty. The presenter
 * reports back through onSuccess, which replaces the adapter data and ends the refresh. Tapping an
 * item opens VideoDetailActivity for the course at that position.
 */
package com.kk.user.presentation.course.online.view;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.course.adapter.PromotedCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.presenter.ExclusiveCommunityPresenter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AllVideosFragment extends BaseFragment implements PromotedCoursesAdapter.PositionClickListener, PracticeCoursesView {


    @BindView(R.id.allVieoRecycle)
    KKPullToRefreshView mAllVieoRecycle;
    @BindView(R.id.all_video_defuat)
    ImageView allVideoDefuat;

    /**
     * Replaced by each onSuccess result, so position clicks index the same list the adapter shows.
     */
    private List<PracticeCoursesEntity> courses;
    private PromotedCoursesAdapter courseAdapter;
    private ExclusiveCommunityPresenter presenter;

    public AllVideosFragment() {
        // Required empty public constructor
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new ExclusiveCommunityPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        courses = new ArrayList<>();
        // Reuses the presenter held by the base class, cast to the type createPresenter returns.
        // The null checks below cover the case where it has not been set.
        presenter = (ExclusiveCommunityPresenter)super.presenter;
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),1);
        mAllVieoRecycle.setLayoutManager(layoutManager);
        mAllVieoRecycle.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                if (presenter != null) {
                    presenter.getCourse("", "", "", "");
                }
            }
        });
        courseAdapter = new PromotedCoursesAdapter(getActivity(),courses,mAllVieoRecycle);
        courseAdapter.setOnItemClickListener(this);
        mAllVieoRecycle.setAdapter(courseAdapter);
    }

    @Override
    protected void loadData() {
        getCourse("", "", "", "");
    }

    /**
     * 根据传入参数，选择不同课程
     *
     * @param orders      排序
     * @param apparatus   器械
     * @param targetBody  目标
     * @param gender      性别
     */
    public void getCourse(String orders, String apparatus, String targetBody, String gender) {
        if(presenter!=null){
            presenter.getCourse(orders, apparatus, targetBody, gender);
        }
    }


    @Override
    public void onSuccess(List<PracticeCoursesEntity> courses) {
        this.courses = courses;
        courseAdapter.setData(courses,false);
        mAllVieoRecycle.onPullRefreshComplete();
        // The placeholder appears only for an empty result and is hidden otherwise. The visibility
        // checks only avoid redundant calls.
        if (courses.isEmpty()){
            if ( allVideoDefuat.getVisibility() == View.GONE){
                allVideoDefuat.setVisibility(View.VISIBLE);
            }
        }else {
            if ( allVideoDefuat.getVisibility() == View.VISIBLE){
                allVideoDefuat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void position(int position) {
        // The position comes from the adapter click and indexes courses. The number 4 is passed
        // unchanged to VideoDetailActivity with the course code and circle id.
        VideoDetailActivity.startVideoDetailActivity(getActivity(), 4, courses.get(position).getCourse_code(), courses.get(position).getCourse_circle_id());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_videos;
    }
}
