/*
 * Shows the booked-class history for one subject in a pull-to-refresh list, with a bottom button
 * that opens the booking screen. initData reads the subject uuid and show id from the intent and
 * starts the first load through onPullRefresh, which asks CourseBookHistoryPresenter for the
 * history. The presenter answers through onGetHistoryOk or onGetHistoryFaild, which switch between
 * the list and the blank view and restyle the button. Cancel taps from the adapter open the
 * booking screen in change mode with that row's ids, and an event bus message of type 21 carrying
 * true reloads the list.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.me.adapter.CourseBookHistoryAdapter;
import com.kk.user.presentation.me.model.BookedCourseEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.presentation.me.presenter.CourseBookHistoryPresenter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

public class CourseBookHistoryActivity extends BaseTitleActivity
        implements CourseBookHistoryAdapter.OnCourseActionListener, CourseBookHistoryView, KKPullToRefreshView.PullRefreshListener {

    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.llBlank)
    LinearLayout llBlank;

    private CourseBookHistoryAdapter adapter;

    /**
     * 必须字段
     */
    private String userSubjectUuid;
    /**
     * Optional: it is read without a check, so it is null when the extra is absent, and it is
     * passed as is to the booking screen.
     */
    private String subjectShowId;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The title comes from the caller's "title" extra, so each entry point can label the
        // screen differently.
        return buildDefaultConfig(getIntent().getStringExtra("title"));
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvBook.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The same entry point that onCancelClick uses, but with null course ids and
                // false, because here no existing booking is being changed.
                MakeAnAppointmentWithFightClass.startActivity(CourseBookHistoryActivity.this, subjectShowId, userSubjectUuid, null, null, false);
            }
        });

        // The adapter starts with an empty list and takes the list view itself; each response is
        // appended later through addData.
        adapter = new CourseBookHistoryAdapter(this, new ArrayList<>(), recyclerView);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Registering this activity makes a pull gesture call onPullRefresh, the same method
        // initData uses for the first load.
        recyclerView.setPullRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseBookHistoryPresenter(this);
    }


    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // Only user_subject_uuid is checked; without it the screen shows a retry toast and closes
        // before any request is made.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("user_subject_uuid"))) {
            userSubjectUuid = intent.getStringExtra("user_subject_uuid");
            subjectShowId = intent.getStringExtra("subject_show_id");
            // The first load goes through the refresh path, so the initial load and later pulls
            // make the same presenter call.
            onPullRefresh(recyclerView);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }
    }

    @Override
    public void onGetHistoryOk(CourseBookHistoryResponseEntity courseBookHistoryResponseEntity) {
        // The response reaches the adapter before the empty check, so it is added even when
        // classes is null or empty.
        adapter.addData(courseBookHistoryResponseEntity);
        // false here and true in onGetHistoryFaild tell the list view whether the load succeeded.
        recyclerView.onLoadComplete(false);
        if (courseBookHistoryResponseEntity.classes != null && courseBookHistoryResponseEntity.classes.size() > 0) {
            llBlank.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A non-empty leave_times, e.g. "3", is formatted into string_book_course_remain and
            // makes the button clickable; an empty one leaves a plain, non-clickable hint-coloured
            // button.
            if (!TextUtils.isEmpty(courseBookHistoryResponseEntity.leave_times)) {
                tvBook.setClickable(true);
                tvBook.setText(getString(R.string.string_book_course_remain, courseBookHistoryResponseEntity.leave_times));
                tvBook.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
                tvBook.setBackgroundResource(R.drawable.bg_buy_rightnow);
            } else {
                tvBook.setText(R.string.string_book_course);
                tvBook.setClickable(false);
                tvBook.setBackgroundColor(getResources().getColor(R.color.public_text_hint_color));
            }
        } else {
            // With no classes the blank view replaces the list; the button text and colour are
            // reset, but its clickable state is left as it was.
            llBlank.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvBook.setText(R.string.string_book_course);
            tvBook.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
        }
    }

    @Override
    public void onGetHistoryFaild() {
        // Failure shows the same blank state as an empty history.
        recyclerView.onLoadComplete(true);
        llBlank.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvBook.setText(R.string.string_book_course);
        tvBook.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
    }

    @Override
    public void onCancelBookOk(SubmitEntity submit) {
        // Only the submit flag decides the outcome; on failure the server's reason is shown. On
        // success the type 21 event with true makes onEventMain of this activity reload the list.
        if (submit.submit) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(21, true));
            ToastUtils.showToast(getString(R.string.string_cancel_course_book_ok));
        } else {
            ToastUtils.showToast(submit.reason);
        }
    }

    @Override
    public void onItemClick(BookedCourseEntity entity) {
        // A null entity gets the retry toast; an entity whose is_in is false gets the course-over
        // toast.
        if (entity != null) {
            // 上课中或者已上完的就不可以改签了
            if (entity.is_in) {
            } else {
                ToastUtils.showToast(R.string.string_course_is_over);
            }
        } else {
            ToastUtils.showToast(R.string.error_data_delay_try);
        }
    }

    @Override
    public void onCancelClick(long courseId, long userCourseId, String userSubjectId, String subjectShowId) {
        // A zero id counts as missing, so the booking screen is opened only when both the course
        // id and the user course id are set.
        if (courseId == 0 || userCourseId == 0) {
            ToastUtils.showToast(R.string.error_data_delay_try);
        } else {
            MakeAnAppointmentWithFightClass.startActivity(this, subjectShowId, userSubjectId, String.valueOf(courseId), String.valueOf(userCourseId), true);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        // The cast relies on mPresenter being the CourseBookHistoryPresenter created in
        // getPresenter.
        CourseBookHistoryPresenter presenter = (CourseBookHistoryPresenter) mPresenter;
        presenter.getCourseBookHistory(userSubjectUuid);
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Types 37 and 55 close the screen; any other type gets only the base class handling.
        switch (event.type) {
            case 21:
                // The data is unboxed as a Boolean, so senders of type 21 must attach a non-null
                // Boolean.
                if ((Boolean) event.data) {
                    onPullRefresh(recyclerView);
                }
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
        return R.layout.activity_course_book_history;
    }
}
