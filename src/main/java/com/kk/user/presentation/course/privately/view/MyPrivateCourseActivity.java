/*
 * Shows the user's private courses in a pull-to-refresh list and links out to booking and
 * recharging. findViews wires the click handlers, the adapter and the refresh listener; refresh
 * and load-more gestures ask MyPrivateCoursePresenter for courses, and the presenter answers
 * through success or failed. success switches between the course panel and the recharge-only state
 * and hands each batch to the adapter. initData builds an empty-state view from the app's
 * "personal" resource entry, and three event-bus message types close the page.
 */
package com.kk.user.presentation.course.privately.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.adapter.MyPrivateCourseAdapter;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.presenter.MyPrivateCoursePresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.ColorItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MyPrivateCourseActivity extends BaseTitleActivity implements IMyPrivateCourseView, KKPullToRefreshView.OnRefreshListener {
    /**
     * Holds the latest batch from success, not an accumulated list; load-more reads its last
     * element as the paging cursor.
     */
    private List<ResponsePrivateCourseEntity.SubjectsEntity> mSubjectsEntityList = new ArrayList<>();
    private MyPrivateCourseAdapter mMyPrivateCourseAdapter;
    private MyPrivateCoursePresenter mMyPrivateCoursePresenter;
    /**
     * Built in initData only when the personal app resource exists; otherwise it stays null.
     */
    private View mEmpty;

    @BindView(R.id.pull_refresh)
    KKPullToRefreshView mPullRefresh;
    @BindView(R.id.tv_book_private)
    TextView mTvBookPrivate;
    @BindView(R.id.tv_recharge_private)
    TextView mTvRechargePrivate;
    @BindView(R.id.ll_have_course)
    LinearLayout mLlHaveCourse;
    @BindView(R.id.tv_no_course_recharge)
    TextView mTvNoCourseRecharge;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return this.buildDefaultConfig(getString(R.string.title_my_private));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new MyPrivateCoursePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Casts the base presenter field to the concrete presenter so the refresh callbacks can
        // call getMyPrivateCourse.
        mMyPrivateCoursePresenter = (MyPrivateCoursePresenter) mPresenter;

        mTvBookPrivate.setOnClickListener(mKKClickListener);
        mTvRechargePrivate.setOnClickListener(mKKClickListener);
        mTvNoCourseRecharge.setOnClickListener(mKKClickListener);

        // The adapter receives the list and the refresh view here; success later passes each new
        // batch through setData.
        mMyPrivateCourseAdapter = new MyPrivateCourseAdapter(this, mSubjectsEntityList, mPullRefresh);
        mMyPrivateCourseAdapter.setOnItemClickListener(new MyPrivateCourseAdapter.CourseClickListener() {
            @Override
            public void onClick(ResponsePrivateCourseEntity.SubjectsEntity data) {
                // Tapping a list item passes 1 plus the item's class id, user class id and subject
                // uuid, so the booking screen opens on that course; the top button opens it with
                // no arguments.
                BookPrivateCourseActivity.startActivity(MyPrivateCourseActivity.this, 1, String.valueOf(data.getClasses_id()), String.valueOf(data.getUser_classes_id()), data.getUser_subject_uuid());
            }
        });
        mPullRefresh.setOnRefreshListener(this);
        // Draws a black divider 0.2 dp thick, converted to pixels for the device density.
        mPullRefresh.getRecyclerView().addItemDecoration(new ColorItemDecoration(this, 1, R.color.black, DensityUtils.dpTopx(this, 0.2f)));
        mPullRefresh.setAdapter(mMyPrivateCourseAdapter);
        mPullRefresh.setManualPullRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_private;
    }

    @Override
    protected void initData() {
        super.initData();
        final AppResourceEntity appResourceEntity = AppResourceManager.getInstance().getKKAppResourceBean().getPersonal();
        if (appResourceEntity != null) {
            mEmpty = LayoutInflater.from(this).inflate(R.layout.view_private_course_empty, null);
            // The action button stays hidden unless the resource supplies button text; a tap
            // copies action, type and url into a JumpEntity for JumpHelper.
            if(!TextUtils.isEmpty(appResourceEntity.getButton())){
                TextView tvAction = (TextView) mEmpty.findViewById(R.id.tv_empty_action);
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText(appResourceEntity.getButton());
                tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpEntity jumpEntity = new JumpEntity();
                        jumpEntity.action = appResourceEntity.getAction();
                        jumpEntity.type = appResourceEntity.getType();
                        jumpEntity.url = appResourceEntity.getUrl();
                        JumpHelper.getInstance().jump(MyPrivateCourseActivity.this, jumpEntity);
                    }
                });
            }
            ImageView imageView = (ImageView) mEmpty.findViewById(R.id.iv_empty);
            ImageLoader.loadNormalImageWithBase(this, appResourceEntity.getBackground(), -1, imageView);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        // A pull refresh sends an empty id instead of a course id cursor.
        mMyPrivateCoursePresenter.getMyPrivateCourse("");
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // Pages by the class id of the last course in the current batch; if that item's classes_id
        // is 42, the request carries "42".
        mMyPrivateCoursePresenter.getMyPrivateCourse(String.valueOf(mSubjectsEntityList.get(mSubjectsEntityList.size() - 1).getClasses_id()));
    }

    private KKClickListener mKKClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_book_private:
                    BookPrivateCourseActivity.startActivity(MyPrivateCourseActivity.this);
                    break;
                case R.id.tv_recharge_private:
                // Both recharge buttons fall through to one branch, opening the course detail
                // screen with the argument 3.
                case R.id.tv_no_course_recharge:
                    CourseDetailActivity.startCourseDetailActivity(MyPrivateCourseActivity.this, 3);
                    break;
            }
        }
    };

    @Override
    public void success(List<ResponsePrivateCourseEntity.SubjectsEntity> data) {
        // The empty state appears only when the new batch and the previous one are both empty; any
        // non-empty batch keeps the course panel visible.
        if (data.size() == 0 && mSubjectsEntityList.size() == 0) {
            mPullRefresh.addEmptyView(mEmpty);
            mLlHaveCourse.setVisibility(View.GONE);
            mTvNoCourseRecharge.setVisibility(View.VISIBLE);
        }else{
            mLlHaveCourse.setVisibility(View.VISIBLE);
            mTvNoCourseRecharge.setVisibility(View.GONE);
        }
        // Replaces the field with the new batch, so the next load-more cursor comes from it.
        mSubjectsEntityList = data;
        // The negated current refresh mode tells the adapter how to take this batch.
        mMyPrivateCourseAdapter.setData(mSubjectsEntityList, !mPullRefresh.getCurrentFreshMode());
        // Passes true only when exactly ten items arrived: a batch of 10 gives true, a batch of 7
        // gives false.
        mPullRefresh.onLoadComplete(data.size() == 10);
    }

    @Override
    public void failed() {
        // A failed request ends loading with true, the same flag a batch of ten produces.
        mPullRefresh.onLoadComplete(true);
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // each of these events closes the page
        switch (event.type) {
            // Case 8 breaks while 51 and 55 return; nothing follows the switch, so all three end
            // the same way.
            case 8:
                finish();
                break;
            case 51:
                finish();
                return;
            case 55:
                finish();
                return;
        }
    }
}
