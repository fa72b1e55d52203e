/*
 * Inflates the lesson-plan layout into this frame, binds its views, and fills a vertical course
 * list and two title labels from a KKLessonPlanEntity. One ExerciseClickHandler, created during
 * initialization, serves both the more row and the items of every course adapter built later.
 * setKKLessonPlanEntity is the entry point: it hands the course list to setStandarCourse and the
 * course bars to the two titles.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKLessonPlanEntity;
import com.kk.user.widget.adapter.StandarCourseAdapter;
import com.kk.user.widget.kkmain.actions.ExerciseClickHandler;

import java.util.List;

public class KKLessonPlanFrame extends FrameLayout {

    private ExerciseClickHandler clickListener;

    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.myself_select_title)
    TextView myselfSelectTitle;
    @BindView(R.id.myself_more_title)
    TextView myselfMoreTitle;

    public KKLessonPlanFrame(@NonNull Context context) {
        super(context);
        initKKLessonPlanFrame();
    }

    public KKLessonPlanFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKKLessonPlanFrame();
    }

    /**
     * Inflating with this as parent adds the layout's views as children, which ButterKnife.bind
     * then finds; rlMore and the other bound fields stay null until bind runs, so the order here
     * matters.
     */
    public void initKKLessonPlanFrame() {
        LinearLayout.inflate(getContext(), R.layout.frame_main_lessonplan, this);
        ButterKnife.bind(this);
        clickListener = new ExerciseClickHandler(getContext());
        rlMore.setOnClickListener(clickListener);
    }

    public void setKKLessonPlanEntity(KKLessonPlanEntity data) {
        // data.standarCourse must be non-null; the titles below are set even when its course list
        // is null or empty.
        setStandarCourse(data.standarCourse.getStandar_course_list());
        setMyLessonTitle(data.standarCourse);
    }

    private void setMyLessonTitle(ResultIndexv8Entity.StandarCourseEntity standarCourse) {
        myselfSelectTitle.setText(standarCourse.getStandar_course_bar().getBar_text1());
        myselfMoreTitle.setText(standarCourse.getStandar_my_course_bar());
    }

    public void setStandarCourse(List<ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity> standarCourseList) {
        // On a null or empty list the method returns early, leaving any adapter from an earlier
        // call in place; otherwise each call builds a fresh adapter and layout manager.
        if (standarCourseList == null || standarCourseList.isEmpty()){
            return;
        }
        StandarCourseAdapter adapter = new StandarCourseAdapter(standarCourseList,getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list moves with a scrolling parent instead of scrolling
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // clickListener is created in initKKLessonPlanFrame, which both constructors call, so it
        // is set before any adapter gets it.
        adapter.setOnItemClickListener(clickListener);
    }
}
