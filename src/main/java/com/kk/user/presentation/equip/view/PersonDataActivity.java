/*
 * Screen that collects height, weight, birthday and resting pulse, fills them from the stored
 * profile each time it resumes, and uploads them through ProfilePresenter. Each value is picked in
 * a ProfileDialogs dialog. A static nested listener holds a weak reference to the activity and
 * writes the picked value into both the matching field and the matching view. On a successful
 * upload the same fields are written back to UserProfileManager and the activity finishes with
 * RESULT_OK. Cancel and back finish with RESULT_CANCELED.
 */
package com.kk.user.presentation.equip.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.ProfileDialogs;

import java.lang.ref.WeakReference;

public class PersonDataActivity extends BaseActivity implements View.OnClickListener, AvatarUploadView {
    /**
     * Kept as "year-month-day". It stays null until it is picked or prefilled, and a null value
     * blocks the upload.
     */
    private String birthday;
    private TextView btnNext;
    private TextView birthView;
    private TextView heightView;
    private TextView weightView;
    private TextView heartRateView;
    private TextView cancelView;

    /**
     * Bare string values, with no unit text, that are sent by uploadHWBP. Null means not chosen
     * yet, and onClick refuses to upload while any of them is null.
     */
    private String height;
    private String weight;
    private String pulse;

    private TextView msgView;
    private TextView bpmView;

    /**
     * Chooses which tip the next tv_bpm click shows. Because it starts false, the first click
     * shows bpm_tip.
     */
    boolean bpmTipReset = false;

    /**
     * The cast in initData works only if mPresenter is the ProfilePresenter that getPresenter
     * creates.
     */
    private ProfilePresenter presenter;

    @Override
    protected BasePresenter2 getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    public void findViews() {
        super.findViews();
        btnNext = (TextView) findViewById(R.id.btn_next);
        birthView = (TextView) findViewById(R.id.tv_birth);
        heightView = (TextView) findViewById(R.id.tv_height);
        weightView = (TextView) findViewById(R.id.tv_weight);
        heartRateView = (TextView) findViewById(R.id.tv_heart_rate);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        msgView = (TextView) findViewById(R.id.msg);
        bpmView = (TextView) findViewById(R.id.tv_bpm);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = (ProfilePresenter) mPresenter;
        btnNext.setOnClickListener(this);
        birthView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        heartRateView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        bpmView.setOnClickListener(this);
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void showLoadingDialog(int percentage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A stored value that is positive replaces whatever is currently in
        // the matching field.
        fillSavedInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Back behaves exactly like the cancel button.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void uploadSuccess() {
        DialogUtils.closeLoadingDialog();
        // The weight was checked for null before the upload started, so parseFloat receives the
        // value that was just sent. The weight is also saved as the phase's initial weight.
        UserProfileManager.setWeight(Float.parseFloat(weight));
        UserProfileManager.setPhaseInitWeight(weight);
        UserProfileManager.setHeight(height);
        UserProfileManager.setBirthDay(birthday);
        UserProfileManager.setPulse(pulse);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadFailed() {
        // The picked values stay in their fields, so the user can press next again to retry.
        DialogUtils.closeLoadingDialog();
        ToastUtils.showToast("上传失败");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The checks run in order: height, weight, birthday, pulse. Only the first missing
            // value is reported, and the method returns before any request is made.
            case R.id.btn_next:
                if (height == null) {
                    ToastUtils.showToast("请选择身高！");
                    return;
                }
                if (weight == null) {
                    ToastUtils.showToast("请选择体重！");
                    return;
                }
                if (birthday == null) {
                    ToastUtils.showToast("请选择出生日期！");
                    return;
                }
                if (pulse == null) {
                    ToastUtils.showToast("请选择安静心跳！");
                    return;
                }

                // This loading dialog is closed again in uploadSuccess or in uploadFailed.
                DialogUtils.showLoadingDialog(this, "正在上传数据...");
                presenter.uploadHWBP(height, weight, birthday, pulse);
                break;
            case R.id.tv_birth:
                ProfileDialogs.editBirthday(this, birthday, new BirthdayChangeListener(this));
                break;
            case R.id.tv_height:
                ProfileDialogs.editHeight(this, height, 249, new HeightChangeListener(this));
                break;
            case R.id.tv_weight:
                // The "1" passed here is the tag WeightChangeListener compares against; with any
                // other tag the picked weight would be ignored.
                ProfileDialogs.editWeight(this, weight, 0, 25, 143, new WeightChangeListener(this, "1"));
                break;
            case R.id.tv_heart_rate:
                ProfileDialogs.editPulse(this, pulse, new PulseChangeListener(this));
                break;
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_bpm:
                // Each click shows one tip and flips the flag, so bpm_tip and bpm_tip_reset
                // alternate.
                if (!bpmTipReset) {
                    msgView.setText(getString(R.string.bpm_tip));
                } else {
                    msgView.setText(getString(R.string.bpm_tip_reset));
                }
                bpmTipReset = !bpmTipReset;
                break;
        }
    }

    /**
     * Each field is taken only when its stored string is non-empty and parses to a value greater
     * than 0. Float.valueOf throws NumberFormatException for text that is not a number.
     */
    private void fillSavedInfo() {
        if (!TextUtils.isEmpty(UserProfileManager.getHeight()) && Float.valueOf(UserProfileManager.getHeight()) > 0) {
            height = UserProfileManager.getHeight();
            heightView.setText(height);
        }

        if (!TextUtils.isEmpty(UserProfileManager.getWeight()) && Float.valueOf(UserProfileManager.getWeight()) > 0) {
            weight = UserProfileManager.getWeight();
            weightView.setText(weight);
        }

        if (!TextUtils.isEmpty(UserProfileManager.getTargetWeight()) && UserProfileManager.getBirthday() != null && UserProfileManager.getBirthday().length() > 0) {
            birthday = UserProfileManager.getBirthday();
            // Replacing the first two hyphens with 年 and 月 and then appending 日 gives the same
            // display text that BirthdayChangeListener sets.
            birthView.setText(birthday.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        }

        if (!TextUtils.isEmpty(UserProfileManager.getPulse()) && Float.valueOf(UserProfileManager.getPulse()) > 0) {
            pulse = UserProfileManager.getPulse();
            // Only the view gets the 次/分 suffix; the field keeps the bare number that is uploaded.
            heartRateView.setText(pulse + "次/分");
        }
    }

    /**
     * Holds the activity only weakly and does nothing once the activity is gone. A weight is
     * applied only when animate is true and the tag is "1".
     */
    private static class WeightChangeListener implements ProfileDialogs.WeightListener {
        private WeakReference<PersonDataActivity> activityRef;
        private WeakReference<String> textRef;

        public WeightChangeListener(PersonDataActivity activity, String text) {
            this.activityRef = new WeakReference<>(activity);
            this.textRef = new WeakReference<>(text);
        }

        @Override
        public void onWeightChanged(String weight, boolean animate) {
            PersonDataActivity activity = activityRef.get();
            if (activity == null)
                return;
            // Callbacks with animate false leave both the field and the view unchanged.
            if (!animate) {
                return;
            }
            if (textRef.get().equals("1")) {
                activity.weightView.setText(String.valueOf(weight));
                activity.weight = weight;
            }
        }
    }

    /**
     * Builds two forms of the date: a display form with 年/月/日 and a stored form with hyphens,
     * which is the form uploaded and later read back by fillSavedInfo.
     */
    private static class BirthdayChangeListener implements ProfileDialogs.BirthdayListener {
        private WeakReference<PersonDataActivity> activityRef;

        public BirthdayChangeListener(PersonDataActivity activity) {
            this.activityRef = new WeakReference<PersonDataActivity>(activity);
        }

        @Override
        public void onBirthdayChanged(String year, String month, String day) {
            PersonDataActivity activity = activityRef.get();
            if (activity == null)
                return;
            activity.birthView
                    .setText(year + "年" + month + "月" + day + "日");
            activity.birthday = year + "-" + month + "-" + day;
        }
    }

    /**
     * Copies the picked height string into both the view and the field, unless the activity is
     * gone.
     */
    private static class HeightChangeListener implements ProfileDialogs.HeightListener {
        private WeakReference<PersonDataActivity> activityRef;

        public HeightChangeListener(PersonDataActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onHeightChanged(String height) {
            PersonDataActivity activity = activityRef.get();
            if (activity == null)
                return;
            activity.heightView.setText(String.valueOf(height));
            activity.height = height;
        }
    }

    /**
     * Stores the bare pulse and shows it with a per-minute suffix, unless the activity is gone.
     */
    private static class PulseChangeListener implements ProfileDialogs.PulseListener {
        private WeakReference<PersonDataActivity> activityRef;

        public PulseChangeListener(PersonDataActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPulseChanged(String pulse) {
            PersonDataActivity activity = activityRef.get();
            if (activity == null)
                return;
            activity.heartRateView.setText(pulse + "次/分");
            activity.pulse = pulse;
        }
    }
}
