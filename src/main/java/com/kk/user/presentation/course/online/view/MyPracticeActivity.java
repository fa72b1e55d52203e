/*
 * Shows the user's practice courses in a swipe list. Each row opens its course detail when tapped
 * and offers one delete action when swiped. MyPracticePresenter loads the list and performs the
 * delete, and reports back through onGetMyPracticeOk and onDeletePracticeOk. A confirmed delete
 * also removes any local play record for that course and user, then tells listeners through
 * EventBus.
 */
package com.kk.user.presentation.course.online.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.database.EquipDatabase;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.adapter.PracticeCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.presentation.course.online.presenter.MyPracticePresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.swipelistview.SwipeMenu;
import com.kk.user.widget.swipelistview.SwipeMenuCreator;
import com.kk.user.widget.swipelistview.SwipeMenuItem;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * @description: 我的训练  界面
 * @package: com.kk.user.presentation.course.online.view
 */
public class MyPracticeActivity extends BaseTitleActivity implements MyPracticeView {

    @BindView(R.id.mListView)
    SwipeMenuListView mListView;
    private PracticeCoursesAdapter adapter;
    /**
     * Created the first time a delete is confirmed.
     */
    private EquipDatabase database;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_my_practice));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new MyPracticePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        setupSwipeMenu();
        mListView.setOnSwipeItemClick(new SwipeMenuListView.OnSwipeItemClickListener() {
            @Override
            public void onSwipeItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A null item ends the tap without doing anything.
                PracticeCoursesEntity coursesEntity = adapter.getItem(pos);
                if (coursesEntity == null) return;
                VideoDetailActivity.startVideoDetailActivity(MyPracticeActivity.this, 4, coursesEntity.getCourse_code(), coursesEntity.getCourse_circle_id());
            }
        });
    }

    /**
     * Every row gets a single menu item, 90dp wide, titled "删除" (delete), so the click handler
     * only has to handle index 0.
     */
    private void setupSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem showCollect = new SwipeMenuItem(getApplicationContext());
                showCollect.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                showCollect.setWidth(DensityUtils.dpTopx(MyPracticeActivity.this, 90));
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
                        // Rows with no course code are not sent to the presenter. The list
                        // position is sent along so the callback can find the same row again.
                        String code = coursesEntity.getCourse_code();
                        if (!TextUtils.isEmpty(code))
                            ((MyPracticePresenter) mPresenter).deletePractice(position, code);

                        break;
                }
            }
        });
    }

    /**
     * The adapter is created with an empty list before the request starts, so the callbacks always
     * find an adapter.
     */
    @Override
    protected void initData() {
        super.initData();
        ArrayList<PracticeCoursesEntity> data = new ArrayList<>();
        adapter = new PracticeCoursesAdapter(this, data);
        mListView.setAdapter(adapter);
        ((MyPracticePresenter) mPresenter).getMyPractice();
    }

    @Override
    public void onGetMyPracticeOk(ResponseMyPracticeEntity entity) {
        // A null or empty reply leaves the list as it is.
        if (entity == null || entity.getCourses() == null || entity.getCourses().size() <= 0) return;
        adapter.addData(true, entity.getCourses());
    }

    @Override
    public void onDeletePracticeOk(int position, SubmitEntity entity) {
        // The play record key is the course code joined with the user UUID, and the record is
        // deleted by UUID and code. These lookups read adapter.getItem(position), so they must run
        // before removeData. Event 26 goes out only after the row is gone. If submit is false,
        // nothing changes and a "delete failed, try again later" toast is shown.
        if (entity.submit) {
            if (database == null) database = new EquipDatabase(this);
            if (database.isCoursePlayRecord(adapter.getItem(position).getCourse_code() + UserProfileManager.getUserUUID())) {
                if (UserProfileManager.getUserUUID() != null)
                    database.deletePlayRecord(UserProfileManager.getUserUUID(), adapter.getItem(position).getCourse_code());
            }
            adapter.removeData(position);
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(26));
        } else {
            ToastUtils.showToast("删除失败，请稍后重试");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_practice;
    }
}
