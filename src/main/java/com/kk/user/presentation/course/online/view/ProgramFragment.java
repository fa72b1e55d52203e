/*
 * Shows a training plan as an expandable list of course groups and reacts to taps on group headers
 * and items. loadData reads the courses argument and builds the adapter, and taps come back
 * through onItemTitle and onItemClick. Status 3 items ask ProgramPresenter for that course's video
 * list, and the answer returns through onSuccess or onFaild; other items open VideoDetailActivity.
 * selectedGroup and selectedChild remember the item whose list was requested last.
 */
package com.kk.user.presentation.course.online.view;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseUnit;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.course.adapter.CourseExpandableAdapter;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.PrivateCourseEntity;
import com.kk.user.presentation.course.online.presenter.ProgramPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.MExpandable;

import java.util.ArrayList;
import java.util.List;

public class ProgramFragment extends BaseFragment implements CourseExpandableAdapter.CourseItemListener, CourseItemView {

    @BindView(R.id.progam_listview)
    MExpandable mProgamListview;
    private List<PrivateCourseEntity> courses;
    CourseExpandableAdapter adapter;
    /**
     * Index of the group opened at load time; it stays 0 when no course is marked is_expan.
     */
    private int expandedGroup;
    /**
     * -1 in both fields means no item's video list has been requested; onFaild resets them to -1.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    private String courseCircleId;
    private String courseUuid;
    private ProgramPresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return new ProgramPresenter(this);
    }

    @Override
    protected void loadData() {
        presenter = (ProgramPresenter) super.presenter;
        mProgamListview.setGroupIndicator(null);
        courses = getArguments().getParcelableArrayList("courses");
        // Without the argument no adapter is built, and onItemClick returns early for the same
        // null.
        if (courses == null) return;
        // is_select false marks an open group, as in onItemTitle; if several courses are marked
        // is_expan, the last one is expanded.
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).is_expan) {
                courses.get(i).is_select = false;
                expandedGroup = i;
            }
        }
        adapter = new CourseExpandableAdapter(getActivity(), courses);
        adapter.setOnItemClickListener(this);
        mProgamListview.setAdapter(adapter);
        mProgamListview.expandGroup(expandedGroup);
    }

    @Override
    public void notifyDataSetChanged() {

    }

    private void startVideoDetail() {
        // Both ids come from the last tapped item whose status is not 3; if either is missing, an
        // error toast shows instead of the detail screen.
        if (courseUuid == null || courseCircleId == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            return;
        }
        VideoDetailActivity.startVideoDetailActivity(getActivity(), 2, courseUuid, courseCircleId);
    }

    @Override
    public void onSuccess(CourseItem1 entity) {
        DialogUtils.closeLoadingDialog();
        List<CourseUnit> units;
        List<CourseAction> actions2;
        ArrayList<CourseAction> mActionTemps = new ArrayList<CourseAction>();
        // Only the first program is read; type 1 actions of each unit are copied into new
        // CourseAction objects, with cycle_description carried in create_time. The adapter
        // receives the list built so far after each unit, so the final call holds all of them.
        units = entity.courseJSONv3.programs.get(0).units;
        for (int i = 0; i < units.size(); i++) {
            actions2 = units.get(i).actions2;
            for (int j = 0; j < actions2.size(); j++) {
                if (actions2.get(j).type == 1) {
                    CourseAction mActionTemp = new CourseAction();
                    mActionTemp.name = actions2.get(j).name;
                    mActionTemp.create_time = actions2.get(j).cycle_description;
                    mActionTemp.description = actions2.get(j).description;
                    mActionTemp.thumbnail_pic = actions2.get(j).thumbnail_pic;
                    mActionTemp.video_url = actions2.get(j).video_url;
                    mActionTemps.add(mActionTemp);
                }
            }
            adapter.setReportCourse(mActionTemps, selectedGroup, selectedChild);
        }
    }

    @Override
    public void onFaild() {
        DialogUtils.closeLoadingDialog();
        // Clearing the selection makes the next tap on the same item request the list again.
        selectedGroup = -1;
        selectedChild = -1;
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        if (courses == null) return;
        // For status 3, tapping the item whose list was already requested calls the two-argument
        // setReportCourse without a new request; any other status 3 item shows a loading dialog,
        // asks the presenter, and becomes the selection.
        if (courses.get(groupPosition).courses.get(childPosition).status == 3) {
            if ((selectedGroup == groupPosition) && (selectedChild == childPosition)) {
                adapter.setReportCourse(selectedGroup, selectedChild);
            } else {
                DialogUtils.showLoadingDialog(getActivity(), getString(R.string.string_loading));
                presenter.onCourseVideoList(courses.get(groupPosition).courses.get(childPosition).course_uuid);
                selectedGroup = groupPosition;
                selectedChild = childPosition;
            }
        } else {
            // Other statuses open the video detail screen with type 2 and the item's uuid and
            // circle id.
            courseCircleId = courses.get(groupPosition).courses.get(childPosition).course_circle_id;
            courseUuid = courses.get(groupPosition).courses.get(childPosition).course_uuid;
            startVideoDetail();
        }
    }

    @Override
    public void onItemTitle(int groupPosition, int groupCount) {
        // Works as an accordion: opening a closed group (is_select true) collapses every group and
        // marks all closed, then opens only this one, while tapping the open group just closes it.
        // notifyDataSetChanged redraws the headers with the new flags.
        if (courses.get(groupPosition).is_select) {
            for (int i = 0; i < groupCount; i++) {
                mProgamListview.collapseGroup(i);
                courses.get(i).is_select = true;
            }
            courses.get(groupPosition).is_select = false;
            mProgamListview.expandGroup(groupPosition);
        } else {
            courses.get(groupPosition).is_select = true;
            mProgamListview.collapseGroup(groupPosition);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training;
    }
}
