/*
 * Shows a scrolling list of trial-class courses and opens a detail screen for the one whose image
 * is tapped. findViews gives the RecyclerView an empty ExperienceCourseAdapter and makes this
 * activity its click listener. initData registers this activity with the presenter and starts the
 * request. experienceList later swaps in the returned list, and onClick opens the detail screen.
 * The page also closes itself on some event-bus messages.
 */
package com.kk.user.presentation.experience;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.experience.adapter.ExperienceCourseAdapter;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;

public class ExperienceCourseListActivity extends BaseTitleActivity
        implements ExperienceCoursePresenter.ExperienceListListener, ExperienceCourseAdapter.ItemClickListener {

    private ExperienceCourseAdapter adapter;
    private ExperienceCoursePresenter presenter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.experience_course_list_title));
    }

    /**
     * 启动体验班课程列表
     */
    public static void startExperienceCourseListActivity(Context context) {
        Intent intent = new Intent(context, ExperienceCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so that getItemCount has something to size before
        // any data arrives.
        adapter = new ExperienceCourseAdapter(new ArrayList<ExperienceListResult.ResEntity>());
        adapter.setOnClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // getPresenter builds a new ExperienceCoursePresenter on each call, so this instance is
        // the one that gets the listener and sends the request.
        presenter = (ExperienceCoursePresenter) getPresenter();
        presenter.setOnExperienceListener(this);
        presenter.getExperienceCourseList();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ExperienceCoursePresenter();
    }

    @Override
    public void experienceList(ExperienceListResult result) {
        // Only reached with a non-empty list, because the presenter drops null or empty results.
        adapter.setExperienceListResult(result.getRes());
    }

    @Override
    public void onClick(int subjectShowId, String title) {
        // Opens the detail screen with false, the tapped item's title and its subject show id.
        ExperienceDetailActivity.startActiveDetailActivity(this, false, title, subjectShowId);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // 收到这些事件时关闭页面
        switch (message.type) {
            case 8:
                finish();
                break;
            case 37:
                finish();
                break;
            case 55:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_course_list;
    }
}
