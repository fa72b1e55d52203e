/*
 * A summary header for sport data that inflates view_top_sport and fills four stat fields from a
 * UserSportDataEntity, falling back to placeholder strings. Clicks and filter changes (all, day,
 * week and month, mapped to 0 to 3) are forwarded to a SportDataEventListener. caculateDate turns
 * a filter type and a period offset into a date string and toggles the previous/next arrows so
 * paging stays between a start date and the current period. sportData, set by initData, is shared
 * by the click handler and caculateDate. Until setOnTopSportClick registers a listener, clicks and
 * filter changes are ignored.
 */
package com.kk.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.DateUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.core.listener.SportDataEventListener;
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.appindexv7.UserSportDataEntity;

import java.util.Date;

public class TopSportView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    private RelativeLayout rootLayout;
    private Context context;
    private TextView topTitleView;
    private TextView holdTimeView;
    private TextView completeView;
    private TextView totalDaysView;
    private TextView calorieView;
    public SegmentedGroup segmentedGroup;
    public ImageView preButton;
    public ImageView nextButton;
    private TextView reportTitleView;
    private View lineView;
    private LinearLayout recordPanel;
    private LinearLayout jumpReportLayout;

    /**
     * Holds the last non-null entity given to initData. A later null call leaves it unchanged.
     */
    private UserSportDataEntity sportData;
    /**
     * While null, clicks do nothing, and onCheckedChanged also skips its visibility updates.
     */
    private SportDataEventListener listener = null;


    public TopSportView(Context context) {
        this(context, null);
    }

    public TopSportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this view so the findViewById calls below resolve; any setter
        // used before initViews has run would find null fields.
        LayoutInflater.from(context).inflate(R.layout.view_top_sport, this, true);

        segmentedGroup = (SegmentedGroup) findViewById(R.id.sg_filter);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        topTitleView = (TextView) findViewById(R.id.tv_top_title);
        holdTimeView = (TextView) findViewById(R.id.tv_hold_time);
        completeView = (TextView) findViewById(R.id.tv_complete);
        totalDaysView = (TextView) findViewById(R.id.tv_total);
        reportTitleView = (TextView) findViewById(R.id.tv_report_title);
        lineView = findViewById(R.id.view_line);
        preButton = (ImageView) findViewById(R.id.iv_pre);
        nextButton = (ImageView) findViewById(R.id.iv_next);

        calorieView = (TextView) findViewById(R.id.tv_cal);

        recordPanel = (LinearLayout) findViewById(R.id.ll_record_panel);
        jumpReportLayout = (LinearLayout) findViewById(R.id.ll_jump_report);

        rootLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        preButton.setOnClickListener(clickListener);
        jumpReportLayout.setOnClickListener(clickListener);
        // The view itself handles segment changes, which onCheckedChanged maps to filter types 0
        // to 3.
        segmentedGroup.setOnCheckedChangeListener(this);

    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // Root and report clicks pass sportData along, which is still null if initData has
            // never received data.
            if (listener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.rl_root:
                    listener.onTopSportClick(sportData);
                    break;
                case R.id.iv_pre:
                    listener.onPreClick();
                    break;
                case R.id.iv_next:
                    listener.onNextClick();
                    break;
                case R.id.ll_jump_report:
                    listener.onReportClick(sportData);
                    break;

            }
        }
    };

    public void initData(UserSportDataEntity data, boolean showFilter) {

        // Clickability is reset on every call, because the logged-in branch without a filter turns
        // it off and that would otherwise persist.
        nextButton.setClickable(true);
        //是否展示全部/日/周/月 切换按钮
        if (showFilter) {
            segmentedGroup.setVisibility(VISIBLE);
        } else {
            segmentedGroup.setVisibility(GONE);
            // Without the filter, logged-in users see the next arrow but cannot press it. For
            // logged-out users it is made INVISIBLE, so it keeps its space.
            if (LoginSession.getInstance().isLogin()) {
                nextButton.setClickable(false);
                nextButton.setVisibility(VISIBLE);
            } else {
                nextButton.setVisibility(INVISIBLE);
            }
        }
        if (data != null) {
            this.sportData = data;

            //顶部标题
            if (!TextUtils.isEmpty(data.getSportTitle())) {
                topTitleView.setText(data.getSportTitle());
                topTitleView.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the stats below do not
                // shift.
                topTitleView.setVisibility(INVISIBLE);
            }

            // str is reused for each of the four stats in turn; an empty value from the entity is
            // replaced by its placeholder resource.
            String str = "";
            //累计时长
            str = sportData.getTotalMinutesStr();
            if (!TextUtils.isEmpty(str)) {
                SpannableUtils.formatString(holdTimeView, str, "#7f3913", 1.8f, 0);

            } else {
                SpannableUtils.formatString(holdTimeView, context.getString(R.string.top_sport_hold_time), "#7f3913", 2, 0);

            }
            //累计完成单元/目标完成/获得卡片
            str = sportData.getTotalCountStr();
            if (!TextUtils.isEmpty(str)) {
                SpannableUtils.formatString(completeView, str, "#000000", 1.2f, 0);

            } else {
                SpannableUtils.formatString(completeView, context.getString(R.string.top_sport_complete_time), "#7f3913", 1.8f, 0);

            }
            //完成天数/复习完成/心情日记
            str = sportData.getTotalDayStr();
            if (!TextUtils.isEmpty(str)) {
                SpannableUtils.formatString(totalDaysView, str, "#000000", 1.2f, 0);

            } else {
                SpannableUtils.formatString(totalDaysView, context.getString(R.string.top_sport_complete_days), "#7f3913", 1.8f, 0);

            }
            //累计卡路里
            str = sportData.getCalorieStr();
            if (!TextUtils.isEmpty(str)) {
                SpannableUtils.formatString(calorieView, str, "#000000", 1.2f, 0);

            } else {
                SpannableUtils.formatString(calorieView, context.getString(R.string.top_sport_cal), "#7f3913", 1.8f, 0);

            }

            //请求日/周报
            if (!TextUtils.isEmpty(sportData.getReport_title())) {
                jumpReportLayout.setVisibility(VISIBLE);
                reportTitleView.setText(sportData.getReport_title());
            } else {
                jumpReportLayout.setVisibility(GONE);
            }
        } else {
            // With null data, only the placeholders are shown. sportData, the report entry and the
            // arrows keep their previous state.
            showDefault(getContext().getString(R.string.top_sport_view_init));
        }

    }

    /**
     * Writes placeholder text to the title and all four stats, and forces the title visible.
     */
    public void showDefault(String topTitle) {
        topTitleView.setText(topTitle);
        topTitleView.setVisibility(VISIBLE);
        //累计时长
        SpannableUtils.formatString(holdTimeView, context.getString(R.string.top_sport_hold_time), "#7f3913", 2, 0);
        //累计完成单元/目标完成/获得卡片
        SpannableUtils.formatString(completeView, context.getString(R.string.top_sport_complete_time), "#FF444444", 1.8f, 0);

        //完成天数/复习完成/心情日记
        SpannableUtils.formatString(totalDaysView, context.getString(R.string.top_sport_complete_days), "#FF444444", 1.8f, 0);
        //累计卡路里
        SpannableUtils.formatString(calorieView, context.getString(R.string.top_sport_cal), "#FF444444", 1.8f, 0);

    }

    public void setRecordPanelVisibility(int visibility) {
        recordPanel.setVisibility(visibility);
    }

    public void setOnTopSportClick(SportDataEventListener listener) {
        this.listener = listener;
    }

    /**
     * Tags 0 and 1 give today, tag 2 gives the Monday of the week shifted by 7 * plus days, and
     * tag 3 gives the first day of the month shifted by plus months. Any other tag returns null
     * and hides both arrows.
     */
    @Nullable
    public String caculateDate(int tag, int plus) {
        String showDate = null;
        switch (tag) {
            case 0://全部
            case 1://日
                showDate = DateUtils.dateFormat.format(new Date());
                break;
            case 2://周
                showDate = DateUtils.getMondayOfWeek(DateUtils.dayOffset(DateUtils.dateFormat.format(new Date()), 7 * plus));
                break;
            case 3://月
                showDate = DateUtils.getFirstDayOfMonth(DateUtils.monthOffset(DateUtils.dateFormat.format(new Date()), plus));
                break;
        }

        String maxDate = "";

        // maxDate is the start of the period after the shown one. With tag 2 and plus = 0 it is
        // next week's Monday, which lies after today, so next is hidden. With plus = -1 it is this
        // week's Monday, so next shows.
        if (tag == 2 || tag == 3) {
            //超出最大日期，不能再加
            if (tag == 2) {
                maxDate = DateUtils.getMondayOfWeek(DateUtils.dayOffset(DateUtils.dateFormat.format(new Date()), 7 * (plus + 1)));
            }
            if (tag == 3) {
                maxDate = DateUtils.getFirstDayOfMonth(DateUtils.monthOffset(DateUtils.dateFormat.format(new Date()), plus + 1));
            }
            // Hyphens are stripped before isAfterToday is called.
            nextButton.setVisibility(DateUtils.isAfterToday(maxDate.replaceAll("-", "")) ? View.INVISIBLE : View.VISIBLE);

            // This fixed value is the lower bound when the entity has no positive start date.
            // Otherwise the start date is formatted with compactDateFormat.
            String minDate = "20151101";
            if (sportData != null && sportData.getStart_date() > 0) {
                minDate = DateUtils.compactDateFormat.format(sportData.getStart_date());
            }
            // Previous stays visible only while isAfterThisDay(minDate, showDate) holds, so paging
            // back stops at the start bound.
            preButton.setVisibility(DateUtils.isAfterThisDay(minDate, showDate) ? View.VISIBLE : View.INVISIBLE);
        } else {
            // All and day do not page, so both arrows are hidden whatever plus is.
            nextButton.setVisibility(View.INVISIBLE);
            preButton.setVisibility(View.INVISIBLE);
        }
        return showDate;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener != null) {
            int filterType = 0;
            switch (checkedId) {
                case R.id.rb_all:
                    filterType = 0;
                    lineView.setVisibility(VISIBLE);
                    totalDaysView.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    preButton.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rb_day:
                    filterType = 1;
                    lineView.setVisibility(INVISIBLE);
                    // Day view drops the total-days stat with GONE, so it takes no space, and
                    // hides the divider line.
                    totalDaysView.setVisibility(GONE);
                    nextButton.setVisibility(View.INVISIBLE);
                    preButton.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rb_week:
                    filterType = 2;
                    lineView.setVisibility(VISIBLE);
                    totalDaysView.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    preButton.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_month:
                    filterType = 3;
                    lineView.setVisibility(VISIBLE);
                    totalDaysView.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    preButton.setVisibility(View.VISIBLE);
                    break;

            }
            listener.onFilterClick(filterType);
        }
    }


}
