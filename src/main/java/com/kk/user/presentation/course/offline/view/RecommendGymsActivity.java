/*
 * Shows a list of gyms handed over through intent extras and routes the user's actions on them.
 * initData reads the list and a selection flag, then wires a GymAdapter into the pull-to-refresh
 * view with this activity as its click listener. Picking a gym posts EventBus event type 9 with
 * the chosen entity. Detail and distance taps open GymDetailActivity and CourseMapActivity. Event
 * types 8, 9, 37 and 55 finish the screen, so a posted selection that reaches this activity's
 * onEventMain also closes it.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.adapter.GymAdapter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RecommendGymsActivity extends BaseTitleActivity implements GymAdapter.GymClickListener {
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;

    private List<GymsEntity> gyms;
    private GymAdapter adapter;
    private boolean isSelect = false;

    /**
     * The list is cast to ArrayList for the Parcelable extra, so callers must pass an ArrayList,
     * not another List type, or the cast throws ClassCastException.
     */
    public static void startRecommendGymsActivity(Context context, List<GymsEntity> gyms, boolean isSelect){
        Intent intent = new Intent(context, RecommendGymsActivity.class);
        intent.putParcelableArrayListExtra("gym_list", (ArrayList<? extends Parcelable>) gyms);
        intent.putExtra("is_select", isSelect);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_offline_course_recommend_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_gyms;
    }

    @Override
    protected void initData() {
        super.initData();
        gyms = getIntent().getParcelableArrayListExtra("gym_list");
        // With no list, or an empty one, the method returns before reading is_select and before
        // creating the adapter. isSelect then stays false and the list view gets no adapter.
        if(gyms == null || gyms.isEmpty()) return ;
        isSelect = getIntent().getBooleanExtra("is_select", false);
        adapter = new GymAdapter(this, gyms, recyclerView);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(GymsEntity entity) {
        // Event type 9 carries the chosen GymsEntity to any subscribers. It is also one of the
        // types onEventMain below reacts to by finishing.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(
                9, entity
        ));
    }

    @Override
    public void onDetailClick(String id) {
        GymDetailActivity.startGymDetailActivity(this, id);
    }

    @Override
    public void onDistanceClick(String gymId) {
        // Passes on the is_select value read in initData, so the map screen opens in the same mode
        // this list was started with.
        CourseMapActivity.startCourseMapActivity(this, gymId, isSelect, true);
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        // The base class handling runs first, before the type check that may finish this screen.
        super.onEventMain(msg);
        // these event types close this screen
        switch (msg.type) {
            case 8:
            case 9:
            case 37:
            case 55:
                finish();
                break;
        }
    }
}
