/*
 * Shows the dates of an intelligent course list in a seven-column grid and reports the chosen date
 * to a DateListener. setIntelligentCourseList hands the dates to the adapter and then reports the
 * current position, either at once or after the first layout pass, because the listener is given
 * the size of a grid cell and cells have no size before layout. Clicks in the adapter return
 * through positions(), which records the index and forwards it with the class list for that date.
 * Nothing is reported until a listener has been set with setOnFightCityListener.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.intelligent.adapter.DateListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加智能排课的日期选择
 */
public class IntelligentSelecteDateView extends FrameLayout implements DateListAdapter.OnDateClickListener {
    /**
     * Filled by ButterKnife in initIntelligentContentDisplay, so it is usable only after that
     * call.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    public interface DateListener {
        void positions(int width, int height, int positions, String date_title1, String date_title2, String date_str, List<IntelligentCourseListResult.ClassVoMap> classVoMap, String defaultBgPic);
        void dateViewShow(String datetime);
    }

    private DateListAdapter adapter;
    private DateListener listener;
    /**
     * True until the first global layout has run initPositions; after that, new results are
     * reported at once.
     */
    private boolean needsLayout;
    private IntelligentCourseListResult courseListResult;
    /**
     * Index of the selected date, 0 at start; positions() changes it only when a listener is set.
     */
    private int position;

    public IntelligentSelecteDateView(@NonNull Context context) {
        super(context);
        position = 0;
        needsLayout = true;
        initIntelligentContentDisplay();
    }

    public IntelligentSelecteDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        position = 0;
        needsLayout = true;
        initIntelligentContentDisplay();
    }

    /**
     * Inflating must come before binding, and binding before findView, because findView uses
     * mRecyclerView.
     */
    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.intelligent_select_date_view, this);
        ButterKnife.bind(this);
        findView();
    }

    public void findView() {
        // Seven dates fill each row of the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter = new DateListAdapter(new ArrayList<>());
        // Makes this view the adapter's click listener, so a tapped date arrives in positions().
        adapter.setOnFightCityListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void setIntelligentCourseList(IntelligentCourseListResult result) {
        courseListResult = result;
        // result and its getRes() must be non-null here.
        adapter.setData(result.getRes().dateVoList);

        if (!needsLayout) {
            initPositions(result);
        }else {
            // This listener is never removed and runs on every later layout pass; needsLayout
            // limits the work to the first pass. If the method is called again before that pass,
            // another listener is added, but only the first one to fire runs initPositions, using
            // the result it captured.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (needsLayout) {
                        initPositions(result);
                        needsLayout = false;
                    }
                }
            });
        }
    }

    /**
     * Reports the currently selected position, which is 0 at start. Returns quietly when the list
     * has no entry at that index, for example when it is empty, or when the entry is null.
     */
    public void initPositions(IntelligentCourseListResult result) {
        if (position >= result.getRes().getDateVoList().size()
                || result.getRes().getDateVoList().get(position) == null) {
            return;
        }
        // Reports through positions(), so the start position is sent in the same way as a click.
        positions(position,
                result.getRes().getDateVoList().get(position).getDate_title1(),
                result.getRes().getDateVoList().get(position).getDate_title2(),
                result.getRes().getDateVoList().get(position).getDate_str()
        );

    }

    public void setOnFightCityListener(DateListener listener) {
        this.listener = listener;
    }
    /**
     * Called by the adapter on a click and by initPositions. The cell size is read from the grid
     * child at the same index, and the class list is looked up in the course result by date_str.
     */
    @Override
    public void positions(int position, String date_title1, String date_title2, String date_str) {
        if (listener != null) {
            this.position = position;
            listener.positions(
                    mRecyclerView.getChildAt(position).getWidth(),
                    mRecyclerView.getChildAt(position).getHeight(),
                    position, date_title1, date_title2, date_str,
                    courseListResult.getRes().getClassVoMap().get(date_str),
                    courseListResult.getRes().defaultBgPic);
        }
    }
}
