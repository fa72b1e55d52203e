/*
 * Holds a list of course cards and a fallback image in one frame and shows only one of them at a
 * time. Setup inflates the layout, binds both views and attaches an IntelligentContentAdapter that
 * starts with an empty list. setClassVoMaps shows the list, and setDefaultBgPic shows the image
 * instead. The listener must be in place before data arrives, since the adapter binds nothing
 * without one.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.intelligent.adapter.IntelligentContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentContentDisplay extends FrameLayout {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultPic)
    ImageView defaultPic;

    private IntelligentContentAdapter adapter;

    public IntelligentContentDisplay(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentContentDisplay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIntelligentContentDisplay();
    }

    /**
     * Both constructors run this, so the adapter exists before any setter is called. Calling it
     * again would inflate a second copy of the layout into this frame.
     */
    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.intelligent_content_view, this);
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IntelligentContentAdapter(new ArrayList<IntelligentCourseListResult.ClassVoMap>());
        mRecyclerView.setAdapter(adapter);
    }

    public void setClassVoMaps(List<IntelligentCourseListResult.ClassVoMap> classVoMaps) {
        adapter.setClassVoMaps(classVoMaps);
        // Scrolling to the top makes a newly loaded list start at its first card rather than at
        // the old scroll offset.
        mRecyclerView.scrollToPosition(0);
        defaultPic.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    public void setDefaultBgPic(String course_bg_pic) {
        ImageLoader.loadNormalImage(getContext(),course_bg_pic,-1,defaultPic);
        defaultPic.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    public void setOnContentListener(IntelligentContentAdapter.CourseActionListener courseListener) {
        // A null listener is ignored, so once a listener is set this method cannot clear it.
        if (courseListener == null) return;
        adapter.setOnContentListener(courseListener);
    }
}
