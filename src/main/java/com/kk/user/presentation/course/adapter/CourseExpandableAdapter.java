/*
 * Shows course groups as expandable headers, each holding course rows with status icons. The
 * selected row can also show a horizontal list of report actions under it. Group and row taps are
 * not handled here; they are forwarded to a CourseItemListener, which is expected to call back
 * into setReportCourse. At most one row is selected at a time, held as a group/child index pair,
 * and only that row builds a ReportAdapter over the stored reportCourses. Reselecting the same
 * pair clears the selection and also asks the listener to refresh.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.user.R;
import com.kk.user.presentation.course.online.model.PrivateCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseExpandableAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    private List<PrivateCourseEntity> groups;
    /**
     * Replaced each time the selected row is drawn, so only the newest one is kept.
     */
    private android.support.v7.widget.LinearLayoutManager layoutManager;
    private ArrayList<CourseAction> reportCourses;
    /**
     * A value of -1 in both selection fields means no row is selected, which is the starting
     * state.
     */
    private int selectedGroupPosition = -1;
    private int selectedChildPosition = -1;
    private int pendingFlag = 0;
    /**
     * Called from the click handlers without a null check, so it has to be set through
     * setOnItemClickListener before any row or group is tapped.
     */
    private CourseItemListener listener;

    public CourseExpandableAdapter(Context context, List<PrivateCourseEntity> groups) {
        this.groups = groups;
        this.context = context;
    }


    /**
     * onItemTitle gets the tapped group and the total group count. notifyDataSetChanged is called
     * only when a reselection clears the selection. onItemClick gets the tapped row's indexes.
     */
    public interface CourseItemListener {
        public void onItemTitle(int position, int length);

        public void notifyDataSetChanged();

        public void onItemClick(int groupPosition, int childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).courses.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child index alone repeats across groups, which fits hasStableIds returning false.
        return childPosition;
    }

    static class ChildViewHolder {
        private TextView nameView;
        private RecyclerView courseRecycler;
        private RelativeLayout clickArea;
        private ImageView downIcon;
        private ImageView rightIcon;
        private ImageView finishIcon;
    }

    /**
     * Each child row shows the course name and a status icon. If this row is the selected one, its
     * report list is shown open.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.nameView = (TextView) convertView.findViewById(R.id.program_item_name);
            childViewHolder.courseRecycler = (RecyclerView) convertView.findViewById(R.id.program_recyclerview);
            childViewHolder.clickArea = (RelativeLayout) convertView.findViewById(R.id.program_onclik);
            childViewHolder.downIcon = (ImageView) convertView.findViewById(R.id.program_item_down);
            childViewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.program_right);
            childViewHolder.finishIcon = (ImageView) convertView.findViewById(R.id.program_item_finish);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind so a recycled view reports the indexes it now shows,
        // not those it was created for.
        childViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(groupPosition, childPosition);
            }
        });
        childViewHolder.nameView.setText(groups.get(groupPosition).courses.get(childPosition).name);

        // Status 1 shows rightIcon and finishIcon, 2 shows only rightIcon, and 3 shows only
        // downIcon. Any other value leaves the three icons as the recycled view last had them.
        switch (groups.get(groupPosition).courses.get(childPosition).status) {
            case 1:
                childViewHolder.downIcon.setVisibility(View.GONE);
                childViewHolder.rightIcon.setVisibility(View.VISIBLE);
                childViewHolder.finishIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                childViewHolder.downIcon.setVisibility(View.GONE);
                childViewHolder.rightIcon.setVisibility(View.VISIBLE);
                childViewHolder.finishIcon.setVisibility(View.GONE);
                break;
            case 3:
                childViewHolder.downIcon.setVisibility(View.VISIBLE);
                childViewHolder.rightIcon.setVisibility(View.GONE);
                childViewHolder.finishIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The selected row always shows its list open. Selecting the same child twice opens and
        // then closes its list, because setReportCourse deselects it the second time.
        if (selectedGroupPosition == groupPosition && selectedChildPosition == childPosition) {
            // A RecyclerView cannot share a layout manager with another one, so a new manager and
            // adapter are built for each bind of the selected row.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            childViewHolder.courseRecycler.setLayoutManager(layoutManager);
            ReportAdapter adapter = new ReportAdapter(reportCourses, context);
            childViewHolder.courseRecycler.setAdapter(adapter);
            childViewHolder.courseRecycler.setVisibility(View.VISIBLE);
            // The arrow image only changes here; whether downIcon is visible at all was already
            // decided by status above.
            childViewHolder.downIcon.setImageResource(R.drawable.ic_calendar_up_arrow);
        } else {
            childViewHolder.courseRecycler.setVisibility(View.GONE);
            childViewHolder.downIcon.setImageResource(R.drawable.ic_calendar_down_arrow);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).courses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    static class GroupViewHolder {
        TextView groupName;
        ImageView groupIcon;
        View expandIndicator;
        LinearLayout divider;
        LinearLayout groupClickArea;

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupName = (TextView) convertView.findViewById(R.id.expandableId);
            groupViewHolder.divider = (LinearLayout) convertView.findViewById(R.id.expanddivider);
            groupViewHolder.groupClickArea = (LinearLayout) convertView.findViewById(R.id.expandableOnclik);
            groupViewHolder.groupIcon = (ImageView) convertView.findViewById(R.id.course_program_icon);
            groupViewHolder.expandIndicator = (View) convertView.findViewById(R.id.expandable_is_expan);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Only the first group hides its divider, so dividers appear between groups and not above
        // the list.
        if (groupPosition == 0) {
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // A group with no courses gets no icon and a gray indicator, and its click handler below
        // ignores taps.
        if (groups.get(groupPosition).courses.size() < 1) {
            groupViewHolder.groupIcon.setVisibility(View.GONE);
            groupViewHolder.expandIndicator.setBackgroundColor(android.graphics.Color.GRAY);
        } else {
            groupViewHolder.groupIcon.setVisibility(View.VISIBLE);
            groupViewHolder.expandIndicator.setBackgroundColor(context.getResources().getColor(R.color.orange));
            // The icon follows the entity's is_select flag, not the isExpanded argument. Changing
            // the expansion without updating is_select leaves the icon as it was.
            if (groups.get(groupPosition).is_select) {
                groupViewHolder.groupIcon.setImageResource(R.drawable.ic_course_down);
            } else {
                groupViewHolder.groupIcon.setImageResource(R.drawable.ic_course_up);
            }
        }

        groupViewHolder.groupName.setText(groups.get(groupPosition).name);
        groupViewHolder.groupClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groups.get(groupPosition).courses.size() < 1) {
                    return;
                }
                listener.onItemTitle(groupPosition, groups.size());
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from handling child taps itself. Rows react only through
        // clickArea.
        return false;
    }

    public void setOnItemClickListener(CourseItemListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the selected group before delegating, so the next call never takes the deselect
     * branch and always selects the given row. For example, with row (1,2) open,
     * setReportCourse(list, 1, 2) keeps it open and shows the new list.
     */
    public void setReportCourse(ArrayList<CourseAction> courses, int groupPosition, int childPosition) {
        reportCourses = courses;
        selectedGroupPosition = -1;
        setReportCourse(groupPosition, childPosition);
    }

    /**
     * Changes only which child is selected and keeps the report list already stored. Passing -1
     * deselects all children. Passing the child that is already selected deselects it.
     */
    public void setReportCourse(int groupPosition, int childPosition) {
        // The groupPosition >= 0 test keeps a -1 call from counting as a reselection when nothing
        // is selected. Example: with (0,3) selected, calling (0,3) again clears both fields,
        // redraws and notifies the listener, while calling (0,4) moves the selection.
        if (groupPosition >= 0 && selectedGroupPosition == groupPosition && selectedChildPosition == childPosition) {
            selectedGroupPosition = -1;
            selectedChildPosition = -1;
            notifyDataSetChanged();
            listener.notifyDataSetChanged();
            return;
        }
        selectedGroupPosition = groupPosition;
        selectedChildPosition = childPosition;
        notifyDataSetChanged();
    }
}
