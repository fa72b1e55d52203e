/*
 * Fragment form of the practice list. It uses the same MyPracticePresenter flow as
 * MyPracticeActivity: load the list, tap a row to open its course detail, swipe to delete. It also
 * switches between the list and the recycler_no_date placeholder. The placeholder shows when the
 * load returns nothing, and again when a delete empties the list. A confirmed delete removes the
 * local play record for the course and user, then dispatches EventBus event 26.
 */
package com.kk.user.presentation.course.online.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.database.EquipDatabase;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.adapter.PracticeCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.presentation.course.online.presenter.MyPracticePresenter;
import com.kk.user.widget.swipelistview.SwipeMenu;
import com.kk.user.widget.swipelistview.SwipeMenuCreator;
import com.kk.user.widget.swipelistview.SwipeMenuItem;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 描述： 我的练习
 */
public class MyPracticeFragment extends BaseFragment implements MyPracticeView {

    @BindView(R.id.mListView)
    SwipeMenuListView mListView;
    @BindView(R.id.recycler_no_date)
    LinearLayout recycler_no_date;
    private PracticeCoursesAdapter adapter;
    private EquipDatabase database;

    /**
     * The base class calls this and stores the result in presenter, which the menu handler and
     * loadData cast back to MyPracticePresenter.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return new MyPracticePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setupSwipeMenu();
        mListView.setOnSwipeItemClick(new SwipeMenuListView.OnSwipeItemClickListener() {
            @Override
            public void onSwipeItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                PracticeCoursesEntity coursesEntity = adapter.getItem(pos);
                if (coursesEntity == null) return;
                // Uses getContext(), so it relies on the fragment still being attached when a row
                // is tapped.
                VideoDetailActivity.startVideoDetailActivity(getContext(), 4, coursesEntity.getCourse_code(), coursesEntity.getCourse_circle_id());
            }
        });
    }


    /**
     * Builds one delete item per row, 90dp wide, sized with the host activity's density. The click
     * handler therefore reacts only to index 0.
     */
    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem showCollect = new SwipeMenuItem(getContext());
                showCollect.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                showCollect.setWidth(DensityUtils.dpTopx(getActivity(), 90));
                showCollect.setTitleSize(18);
                showCollect.setTitleColor(Color.WHITE);
                showCollect.setTitle("删除");
                menu.addMenuItem(showCollect);
            }
        };

        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        PracticeCoursesEntity coursesEntity = adapter.getItem(position);
                        if (coursesEntity == null) return;
                        String code = coursesEntity.getCourse_code();//课程编码
                        if (!TextUtils.isEmpty(code))
                            ((MyPracticePresenter) presenter).deletePractice(position, code);

                        break;
                }
            }
        });
    }

    /**
     * The adapter is attached with an empty list before getMyPractice runs, so the callbacks below
     * always have one to update.
     */
    @Override
    protected void loadData() {
        super.loadData();
        ArrayList<PracticeCoursesEntity> data = new ArrayList<>();
        adapter = new PracticeCoursesAdapter(getActivity(), data);
        mListView.setAdapter(adapter);
        ((MyPracticePresenter) presenter).getMyPractice();
    }

    @Override
    public void onGetMyPracticeOk(ResponseMyPracticeEntity entity) {
        // A null reply, a null course list or an empty course list all hide the list and show the
        // placeholder. Otherwise the courses are added and the list is shown.
        if (entity == null || entity.getCourses() == null || entity.getCourses().size() <= 0) {
            mListView.setVisibility(View.GONE);
            recycler_no_date.setVisibility(View.VISIBLE);
        } else {
            adapter.addData(true, entity.getCourses());
            recycler_no_date.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeletePracticeOk(int position, SubmitEntity entity) {
        // The play record check and the delete use adapter.getItem(position), so they must run
        // before removeData. The key is the course code plus the user UUID. When the removed row
        // was the last one, the list is swapped for the placeholder. If submit is false, only a
        // "delete failed, try again later" toast is shown.
        if (entity.submit) {
            if (database == null) database = new EquipDatabase(getActivity());
            if (database.isCoursePlayRecord(adapter.getItem(position).getCourse_code() + UserProfileManager.getUserUUID())) {
                if (UserProfileManager.getUserUUID() != null)
                    database.deletePlayRecord(UserProfileManager.getUserUUID(), adapter.getItem(position).getCourse_code());
            }
            adapter.removeData(position);
            if (adapter.getCount() == 0) {
                mListView.setVisibility(View.GONE);
                recycler_no_date.setVisibility(View.VISIBLE);
            }
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(26));
        } else {
            ToastUtils.showToast("删除失败，请稍后重试");
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as MyPracticeActivity. That layout must also contain
        // recycler_no_date, or binding fails.
        return R.layout.activity_my_practice;
    }

}
