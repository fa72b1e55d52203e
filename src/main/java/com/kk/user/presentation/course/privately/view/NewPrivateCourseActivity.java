/*
 * Runs the booking screen for a private course slot. The gym, the date and the candidate start
 * times arrive in a parcelable entity passed through the intent. The user picks a start time from
 * a number-picker dialog and a carpool option from a radio group. Confirming maps the chosen
 * display time back to its subject entry, fills in a missing gym name and location, and shows a
 * hint dialog whose confirm button sends either an adjust request or a new booking request through
 * the presenter. The presenter's result comes back through bookNewPrivateCourseCallBack, and an
 * event-bus message closes the screen.
 */
package com.kk.user.presentation.course.privately.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.privately.model.NewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.presenter.BookNewPrivateCoursePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ChoosePrivateMessageItem;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import com.kk.user.widget.PrivateCourseHintDialog;

import java.util.ArrayList;
import java.util.List;

public class NewPrivateCourseActivity extends BaseTitleActivity implements INewPrivateCourseView {
    /**
     * Key under which startActivity stores the entity and initData reads it back, so both must use
     * this same key.
     */
    private static String INTENT_ENTITY = "intent_entity";
    @BindView(R.id.layout_choose_gym)
    ChoosePrivateMessageItem mLayoutChooseGym;
    @BindView(R.id.layout_choose_date)
    ChoosePrivateMessageItem mLayoutChooseDate;
    @BindView(R.id.layout_choose_time)
    ChoosePrivateMessageItem mLayoutChooseTime;
    @BindView(R.id.tv_gym)
    TextView mTvGym;
    @BindView(R.id.tv_confirm_book)
    TextView mTvConfirmBook;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.iv_introduce)
    ImageView mIvIntroduce;
    /**
     * Tag string of the checked radio button, passed unchanged to the presenter; initData gives it
     * a value before any user change.
     */
    private String mIsCarpool;
    private NewPrivateCourseEntity mNewPrivateCourseEntity;
    /**
     * Holds the list shown by the picker and the confirmed item. The picker dialog writes
     * mConfirmItem into this shared object, and the confirm click reads it from here.
     */
    private NumberPickerEntity mTimeNumberPickerEntity;
    private List<String> mTimeList;
    /**
     * Same list object as the intent entity's. It builds the display times and also maps a chosen
     * display time back to its full entry.
     */
    private List<ResponsePrivateCourseEntity.SubjectsEntity> mAvailableStartTimeEntities;
    private BookNewPrivateCoursePresenter mBookNewPrivateCoursePresenter;
    /**
     * Set only when a confirm click finds a matching entry; otherwise it keeps the value from an
     * earlier click.
     */
    private ResponsePrivateCourseEntity.SubjectsEntity mSubjectsEntity;
    private String mStartTime;
    private RadioButton mRbCheck;

    /**
     * One listener serves both the time row and the confirm button and chooses its action by view
     * id.
     */
    private KKClickListener mKKClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.layout_choose_time:
                    // The dialog gets the shared picker entity; by the time OnConfirmClick fires
                    // it has set mConfirmItem, which is then copied into the time row.
                    NumBerPickerDialog.createDialog(mTimeNumberPickerEntity)
                            .showDialog(getSupportFragmentManager(), "choose")
                            .setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
                                @Override
                                public void OnConfirmClick() {
                                    mLayoutChooseTime.setContent(mTimeNumberPickerEntity.mConfirmItem);
                                }
                            });
                    break;
                case R.id.tv_confirm_book:
                    // An empty confirmed item means no time was picked yet, so the booking stops
                    // before any dialog opens.
                    if (TextUtils.isEmpty(mTimeNumberPickerEntity.mConfirmItem)) {
                        ToastUtils.showToast("请选择上课时间");
                        return;
                    }
                    // The first entry whose classes_start_time equals the chosen display string
                    // wins, and its start_time (not the display string) is what the presenter
                    // receives. For example, if two entries both show "10:00", only the first is
                    // used.
                    for (ResponsePrivateCourseEntity.SubjectsEntity data : mAvailableStartTimeEntities) {
                        if (data.getClasses_start_time() != null && data.getClasses_start_time().equals(mTimeNumberPickerEntity.mConfirmItem)) {
                            mSubjectsEntity = data;
                            mStartTime = data.getStart_time();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(mStartTime)) {
                        ToastUtils.showToast("数据有误");
                    }
                    // Gym location and name are copied from the intent entity only when the
                    // subject lacks them, so the hint dialog built from it has something to show.
                    if (TextUtils.isEmpty(mSubjectsEntity.getGym_location()) && !TextUtils.isEmpty(mNewPrivateCourseEntity.mGymAddress))
                        mSubjectsEntity.setGym_location(mNewPrivateCourseEntity.mGymAddress);
                    if (TextUtils.isEmpty(mSubjectsEntity.getGym_name()) && !TextUtils.isEmpty(mNewPrivateCourseEntity.mGym))
                        mSubjectsEntity.setGym_name(mNewPrivateCourseEntity.mGym);
                    PrivateCourseHintDialog dialog = PrivateCourseHintDialog.createDialogFragment(mSubjectsEntity);
                    dialog.setOnConfirmClickListener(new PrivateCourseHintDialog.OnConfirmClickListener() {
                        @Override
                        public void onClick(String str) {
                            /**
                             * 预约新的私教课程
                             * */
                            if (mNewPrivateCourseEntity.mIntentTag == 1) {
                                // An mIntentTag of 1 takes the adjust path, which also sends the
                                // old user class id, the old class id and the user subject uuid;
                                // any other value books a new course.
                                mBookNewPrivateCoursePresenter.AdjustNewPrivateCourse(
                                        mNewPrivateCourseEntity.mOldUserClassId,
                                        mNewPrivateCourseEntity.mOldClassId,
                                        mNewPrivateCourseEntity.mUserSubjectUuid,
                                        mNewPrivateCourseEntity.mGymId,
                                        mIsCarpool,
                                        mNewPrivateCourseEntity.mDateValue,
                                        mStartTime);
                            } else {
                                mBookNewPrivateCoursePresenter.bookNewPrivateCourse(
                                        mNewPrivateCourseEntity.mGymId,
                                        mNewPrivateCourseEntity.mDateValue,
                                        mStartTime,
                                        mIsCarpool);
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "hint");
                    break;
            }
        }
    };

    /**
     * Packs the entity under INTENT_ENTITY, so the entity must be Parcelable for putExtra to
     * accept it.
     */
    public static void startActivity(Activity activity, NewPrivateCourseEntity entity) {
        Intent intent = new Intent(activity, NewPrivateCourseActivity.class);
        intent.putExtra(INTENT_ENTITY, entity);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_new_private));
    }

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // getPresenter builds a fresh presenter on each call, so the instance cast and kept here
        // is the one used for all booking calls.
        mBookNewPrivateCoursePresenter = (BookNewPrivateCoursePresenter) getPresenter();

        mLayoutChooseTime.setOnClickListener(mKKClickListener);
        mTvConfirmBook.setOnClickListener(mKKClickListener);

        // Preselects the second radio child and reads its tag at once. The change listener is
        // attached only afterwards, so mIsCarpool has a value even if the user never touches the
        // group.
        mRadioGroup.check(mRadioGroup.getChildAt(1).getId());
        mIsCarpool = findViewById(mRadioGroup.getCheckedRadioButtonId()).getTag().toString();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                //根据ID获取RadioButton的实例
                mRbCheck = (RadioButton) findViewById(checkedId);
                // A checked button without a tag leaves the previous mIsCarpool in place.
                if (mRbCheck.getTag() == null) return;
                mIsCarpool = mRbCheck.getTag().toString();
            }
        });

        // Without the entity the method returns early, so the rows, the time list and the picker
        // entity are never set up.
        if (getIntent() == null || getIntent().getParcelableExtra(INTENT_ENTITY) == null) {
            ToastUtils.showToast("数据有误");
            return;
        }
        mNewPrivateCourseEntity = (NewPrivateCourseEntity) getIntent().getParcelableExtra(INTENT_ENTITY);
        mLayoutChooseGym.initLayoutTypeTwo("已选店面", getResources().getColor(R.color.black), false);
        mLayoutChooseDate.initLayoutTypeTwo("选择日期", getResources().getColor(R.color.public_primary_color), false);
        mLayoutChooseTime.initLayoutTypeTwo("选择时间", getResources().getColor(R.color.public_primary_color), true);

        mLayoutChooseTime.setContent(getString(R.string.private_course_choose_time_hint));
        mLayoutChooseGym.setContent(mNewPrivateCourseEntity.mGym);
        mTvGym.setText(mNewPrivateCourseEntity.mGym);
        mLayoutChooseDate.setContent(mNewPrivateCourseEntity.mDate);
        if (!TextUtils.isEmpty(mNewPrivateCourseEntity.url)) {
            ImageLoader.loadFullWidthImage(this, mNewPrivateCourseEntity.url, -1, mIvIntroduce);
        }
        mTimeList = new ArrayList<>();
        mAvailableStartTimeEntities = mNewPrivateCourseEntity.mAvailableStartTimeEntities;
        // Entries with an empty classes_start_time are left out of the picker but stay in
        // mAvailableStartTimeEntities. Because the confirm click requires a non-empty choice, they
        // can never be matched.
        for (ResponsePrivateCourseEntity.SubjectsEntity data : mAvailableStartTimeEntities) {
            if (!TextUtils.isEmpty(data.getClasses_start_time()))
                mTimeList.add(data.getClasses_start_time());
        }
        // The picker entity is created last, after mTimeList is complete, and the click listener
        // relies on it existing.
        mTimeNumberPickerEntity = new NumberPickerEntity();
        mTimeNumberPickerEntity.mChooseList = mTimeList;

    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new BookNewPrivateCoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_private_course;
    }

    @Override
    public void showLoadingDialog(String message) {
        // An empty message shows no dialog at all.
        if (TextUtils.isEmpty(message)) return;
        DialogUtils.showLoadingDialog(this, message);
    }

    @Override
    public void bookNewPrivateCourseCallBack(ResponsePrivateCourseSubscribeEntity entity) {
        // Called by the presenter once a booking or adjust request returns, passing on its
        // response entity.
        DialogUtils.showSubscribeCourseDialog(this, entity);
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        // The base class handles the message first; this screen then only reacts to type 51 by
        // closing itself.
        super.onEventMain(msg);
        /**
         * 预约私教操作完成
         */
        if (msg.type == 51) {
            finish();
        }
    }
}
