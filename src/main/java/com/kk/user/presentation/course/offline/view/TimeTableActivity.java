/*
 * Shows a month calendar of the user's classes and, below it, the classes of one chosen day. The
 * presenter fetches a month through getTableList and answers in getTableListSuccess, which stores
 * the ResponseTimeTableEntity and redraws the markers through refreshCalendarMarks.
 * loadClassesForDate then fills the adapter from that stored response, keyed by a yyyyMMdd string.
 * Month changes, a title tap, a cancelled booking and event 37 all refetch; selectedDate and
 * firstLoad decide which day's list opens after each refresh. Tapping a class row reaches adjust,
 * which opens the private or group booking screen.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DateUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.adapter.TimeTableAdapter;
import com.kk.user.presentation.course.custom.view.TimeTableView;
import com.kk.user.presentation.course.offline.model.LittleClassesEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.presentation.course.offline.presenter.TimeTablePresenter;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KCalendar;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeTableActivity extends BaseTitleActivity implements TimeTableAdapter.AdjustListener, TimeTableView {

    /**
     * Starts the screen with no extras; everything it shows is fetched for the month the calendar
     * opens on.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TimeTableActivity.class));
    }

    @BindView(R.id.iv_pre_month)
    ImageView ivPreMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.kcalendar)
    KCalendar mKcalendar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;

    @BindView(R.id.bt_book_course)
    Button btBookCourse;
    @BindView(R.id.tv_no_course_tip)
    TextView mTvNoCourseTip;
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;

    /**
     * Year and month last requested, as strings, reused by the reloads after a cancellation or
     * event 37; the month is one-based, as the calendar reports it.
     */
    private String currentYear,currentMonth;

    /**
     * Each of these lists holds day keys in yyyy-MM-dd form, rebuilt from scratch in every
     * refreshCalendarMarks call and handed to the calendar as marker sets.
     */
    private List<String> bookedDates;//已预约
    private List<String> attendedDates;//已到馆
    private List<String> missedDates;//缺勤
    private List<String> manyClassDates;//一天有多个课程

    /**
     * Marker styles are created once in initMarkers; manyClassMarker gets no drawable id or mode
     * there, unlike the other three.
     */
    private KCalendar.MarkerBean courseMarker;
    private KCalendar.MarkerBean attendedMarker;
    private KCalendar.MarkerBean missedMarker;
    private KCalendar.MarkerBean manyClassMarker;

    private TimeTablePresenter presenter;
    /**
     * Tapped day as yyyyMMdd, or null when none is chosen; it is cleared on a month change, so the
     * next refresh falls back to today.
     */
    private String selectedDate;
    /**
     * True only until the first refreshCalendarMarks finishes, so the first load also opens
     * today's classes.
     */
    private Boolean firstLoad;
    private TimeTableAdapter classAdapter;
    /**
     * Last month fetched; loadClassesForDate searches it, so day taps before the first response
     * show the no-course tip.
     */
    private ResponseTimeTableEntity tableResponse;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_offline_time_table_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new TimeTablePresenter(this);
    }

    /**
     * Order matters here: initMarkers must allocate the date lists before any response reaches
     * refreshCalendarMarks. The adapter must also be attached before the first getTableList, so
     * that loadClassesForDate has somewhere to put rows.
     */
    @Override
    protected void initData() {
        super.initData();
        // The cast assumes mPresenter holds a TimeTablePresenter, like the one getPresenter
        // builds; anything else throws ClassCastException.
        presenter = (TimeTablePresenter) mPresenter;
        firstLoad = true;
        initMarkers();
        mKcalendar.setOnCalendarDateChangedListener(dateChangedListener);
        mKcalendar.setOnCalendarClickListener(calendarClickListener);
        tvCurrentMonth.setOnClickListener(clickListener);
        ivPreMonth.setOnClickListener(clickListener);
        btBookCourse.setOnClickListener(clickListener);
        ivNextMonth.setOnClickListener(clickListener);
        // The title joins year, 年, month and 月 with no zero padding, so month 3 shows as 3月.
        tvCurrentMonth.setText(mKcalendar.getCalendarYear() + "年" +
                mKcalendar.getCalendarMonth() + "月");
        currentYear = String.valueOf(mKcalendar.getCalendarYear());
        currentMonth = String.valueOf(mKcalendar.getCalendarMonth());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        classAdapter = new TimeTableAdapter();
        // Row actions on the list come back to this activity through adjust.
        classAdapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(classAdapter);
        // First fetch for the month the calendar opens on; its answer arrives in
        // getTableListSuccess.
        presenter.getTableList(String.valueOf(mKcalendar.getCalendarYear()), String.valueOf(mKcalendar.getCalendarMonth()));
    }

    private KCalendar.OnCalendarDateChangedListener dateChangedListener = new KCalendar.OnCalendarDateChangedListener() {
        // On a new month, this hides the day list and tip and forgets the chosen day, so the next
        // refresh only considers today. It then records the month and fetches it.
        @Override
        public void onCalendarDateChanged(int year, int month) {
            llList.setVisibility(View.GONE);
            mTvNoCourseTip.setVisibility(View.GONE);
            selectedDate = null;
            tvCurrentMonth.setText(year + "年" + month + "月");
            currentYear = String.valueOf(year);
            currentMonth = String.valueOf(month);
           presenter.getTableList(currentYear, currentMonth);
        }
    };

    private KCalendar.OnCalendarClickListener calendarClickListener = new KCalendar.OnCalendarClickListener() {
        @Override
        public void onCalendarClick(int row, int col, String dateFormat) {
            // The tapped day arrives as yyyy-MM-dd; stripping the dashes matches the yyyyMMdd keys
            // in the response, and remembering it lets later refreshes reopen the same day.
            selectedDate = dateFormat.replaceAll("-", "");
            loadClassesForDate(dateFormat.replaceAll("-", ""));
        }
    };

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pre_month:
                    // This only moves the calendar; nothing here refetches, which is left to
                    // dateChangedListener.
                    mKcalendar.lastMonth();
                    break;
                case R.id.iv_next_month:
                    mKcalendar.nextMonth();
                    break;
                case R.id.tv_current_month:
                   // Refetches the displayed month without clearing selectedDate, so the chosen
                   // day is reopened when the data returns.
                   presenter.getTableList(String.valueOf(mKcalendar.getCalendarYear()), String.valueOf(mKcalendar.getCalendarMonth()));
                    break;
                case R.id.bt_book_course:
                    // Opens MyCourseActivity from the book button.
                    startActivity(new Intent(TimeTableActivity.this, MyCourseActivity.class));
                    break;

            }
        }
    };

    private void initMarkers() {
        courseMarker = mKcalendar.createMarkerBean();
        courseMarker.setId(R.drawable.ic_course_table_date);
        courseMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER);
        attendedMarker = mKcalendar.createMarkerBean();
        attendedMarker.setId(R.drawable.ic_kk_main_have_attend);
        attendedMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER);
        missedMarker = mKcalendar.createMarkerBean();
        missedMarker.setId(R.drawable.ic_kk_main_no_attend);
        missedMarker.setMode(KCalendar.MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER);
        manyClassMarker = mKcalendar.createMarkerBean();
        // The four date lists are allocated only here and are afterwards only cleared, never
        // replaced.
        bookedDates = new ArrayList<>();
        attendedDates = new ArrayList<>();
        missedDates = new ArrayList<>();
        manyClassDates = new ArrayList<>();
    }

    /**
     * Searches tableResponse.classes in order for the first day whose date equals the key; on a
     * hit, that day's classes fill the adapter and the list replaces the tip. A null response, an
     * empty day list or no match hides the list and shows the no-course tip instead.
     */
    private void loadClassesForDate(String date) {
        if (tableResponse != null) {
            if (tableResponse.classes != null && tableResponse.classes.size() > 0) {
                for (int i = 0; i < tableResponse.classes.size(); i++) {
                    if (date.equals(tableResponse.classes.get(i).date)) {
                        classAdapter.setDataList(tableResponse.classes.get(i).classes);
                        llList.setVisibility(View.VISIBLE);
                        mTvNoCourseTip.setVisibility(View.GONE);
                        return;
                    }

                }
            }
        }
        // Reached on every miss, including when a day is tapped before the first response arrives.
        llList.setVisibility(View.GONE);
        mTvNoCourseTip.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the month so day taps can search it, then redraws the markers and the day list.
     */
    @Override
    public void getTableListSuccess(ResponseTimeTableEntity response) {
        tableResponse = response;
        refreshCalendarMarks();
    }

    /**
     * After a booking is cancelled, this hides the day list and tip and refetches the same month.
     * The null checks cover views that unbind has already cleared.
     */
    @Override
    public void cancelBookSuccess() {
        //刷新日历所有的数据
        if (llList != null)
            llList.setVisibility(View.GONE);
        if (mTvNoCourseTip != null)
            mTvNoCourseTip.setVisibility(View.GONE);
        presenter.getTableList(currentYear, currentMonth);
    }

    /**
     * Rebuilds every calendar marker and the day list from tableResponse. The lists are cleared
     * and old marks removed first; otherwise days from an earlier month or response would stay
     * marked.
     */
    private void refreshCalendarMarks() {
        manyClassDates.clear();
        bookedDates.clear();
        attendedDates.clear();
        missedDates.clear();
        //刷新日历所有的数据
        mKcalendar.removeAllMarks();
        llList.setVisibility(View.GONE);
        // These locals shadow the fields of the same names and hold today's year and zero-based
        // month.
        Calendar nowCal = Calendar.getInstance();
        //获取当前公历年
        int currentYear = nowCal.get(Calendar.YEAR);
        //获取当前公历月
        int currentMonth = nowCal.get(Calendar.MONTH);
        Logger.e(currentYear + "----" + currentMonth + "====" + mKcalendar.getCalendarYear() + "====" + mKcalendar.getCalendarMonth());


        // Calendar.MONTH is zero-based, hence the +1 to match the calendar's month. Only in
        // today's month does the tip start visible, and a matching day below swaps it for the
        // list.
        if (mKcalendar.getCalendarYear() == currentYear && mKcalendar.getCalendarMonth() == (currentMonth + 1)) {
            mTvNoCourseTip.setVisibility(View.VISIBLE);
        } else {
            mTvNoCourseTip.setVisibility(View.GONE);
        }
        if (tableResponse != null && tableResponse.classes != null && tableResponse.classes.size() > 0) {
            for (int i = 0; i < tableResponse.classes.size(); i++) {
                // Response dates are yyyyMMdd; characters 0 to 3, 4 to 5 and 6 to 7 are joined
                // with dashes into yyyy-MM-dd for the calendar. Each date therefore needs at least
                // eight characters, or substring throws.
                String date = tableResponse.classes.get(i).date.substring(0, 4) + "-" + tableResponse.classes.get(i).date.substring(4, 6) + "-"
                        + tableResponse.classes.get(i).date.substring(6, 8);
                // With no chosen day, today's entry opens; with a chosen day, that day reopens. On
                // the first load today is checked as well, so two checks can open the same day,
                // with the same result.
                if (selectedDate == null) {
                    if (DateUtils.isToday(date.replaceAll("-", "")))
                        loadClassesForDate(date.replaceAll("-", ""));
                }

                if (selectedDate != null) {
                    if (selectedDate.equals(date.replaceAll("-", "")))
                        loadClassesForDate(date.replaceAll("-", ""));
                }
                if (firstLoad) {
                    if (DateUtils.isToday(date.replaceAll("-", "")))
                        loadClassesForDate(date.replaceAll("-", ""));
                }

                // A day with more than one class goes into manyClassDates as well as its status
                // list, so it can carry two markers.
                if (tableResponse.classes.get(i).classes != null && tableResponse.classes.get(i).classes.size() > 1) {
                    manyClassDates.add(date);
                }

                // Status 0, 1 and 2 pick booked, attended and missed; any other status, or a day
                // with no classes, gets no status marker.
                if (tableResponse.classes.get(i).classes != null && tableResponse.classes.get(i).classes.size() > 0) {
                    if (tableResponse.classes.get(i).status == 0) {//已预约
                        bookedDates.add(date);
                    } else if (tableResponse.classes.get(i).status == 1) {//已出席
                        attendedDates.add(date);
                    } else if (tableResponse.classes.get(i).status == 2) {//缺席
                        missedDates.add(date);
                    }
                }
            }
        }

        // Markers are applied only after the loop, so each addMarks call receives a complete list.
        mKcalendar.setHaveManyList(manyClassDates);
        mKcalendar.addMarks(bookedDates, courseMarker);
        mKcalendar.addMarks(attendedDates, attendedMarker);
        mKcalendar.addMarks(missedDates, missedMarker);
        mKcalendar.addMarks(manyClassDates, manyClassMarker);
        // Cleared here so later refreshes no longer force today's list open.
        firstLoad = false;
    }

    @Override
    public void showLoadingView(String message) {
        DialogUtils.showLoadingDialog(this, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table;
    }

    /**
     * Personal classes open BookPrivateCourseActivity with 1 as its second argument plus the
     * class, user class and user subject ids. Other classes open MakeAnAppointmentWithFightClass
     * with the subject show id, the same ids and a final true.
     */
    @Override
    public void adjust(LittleClassesEntity entity) {
        //调转预约
        if (entity.is_personal) {//一对一
            BookPrivateCourseActivity.startActivity(this, 1, entity.classes_id, entity.user_classes_id,entity.user_subject_uuid);
        } else {
            //团体课
            MakeAnAppointmentWithFightClass.startActivity(this, entity.subject_show_id, entity.user_subject_uuid, entity.classes_id,entity.user_classes_id, true);
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);

        // Event 21 carries a Boolean and closes the screen only when it is true; a payload of
        // another type throws on the cast. Event 37 reloads the month as cancelBookSuccess does,
        // and events 51 and 55 close the screen. Other codes get only the base class handling
        // above.
        int code = event.code;
        switch (code) {
            case 21:
                boolean isPrivate = (boolean) event.data;
                if (isPrivate) {
                    finish();
                }
                break;
            case 37:
                if (llList != null)
                    llList.setVisibility(View.GONE);
                if (mTvNoCourseTip != null)
                    mTvNoCourseTip.setVisibility(View.GONE);
                presenter.getTableList(currentYear, currentMonth);
                break;
            case 51:
            case 55:
                finish();
                break;
        }


    }
}
