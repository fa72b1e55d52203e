/*
 * Shows subject entries in a five-column grid backed by a GymTitleAdapter. The constructors
 * inflate the layout, bind the RecyclerView and attach an empty adapter. setDate replaces the
 * adapter's entries, and setOnUnitClickListener passes a click listener on to the adapter.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.intelligent.adapter.GymTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentTypeView extends FrameLayout {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initIntelligentContentDisplay, so it is set once any constructor has finished.
     */
    GymTitleAdapter adapter;

    public IntelligentTypeView(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIntelligentContentDisplay();
    }

    /**
     * Binding must come before the grid setup, because the grid setup uses mRecyclerView.
     */
    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.intelligent_type_view, this);
        ButterKnife.bind(this);
        // Five entries fill each row of the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new GymTitleAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
    }

    public void setDate(List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjectShowListBeans) {
        // A null or empty list is ignored, so the entries already shown stay in place.
        if (topSubjectShowListBeans == null || topSubjectShowListBeans.size() == 0) return;
        adapter.setTopSubjectShowListBeans(topSubjectShowListBeans);
    }

    public void setOnUnitClickListener(GymTitleAdapter.OnUnitClickListener listener) {
        if (adapter != null) {
            adapter.setOnUnitClickListener(listener);
        }
    }
}
