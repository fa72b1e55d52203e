/*
 * Collects birth date, height, current weight, target weight and an optional heart rate through
 * picker dialogs, checks that the four required values are chosen, and uploads them through
 * TargetPresenter. Stored values from UserProfileManager prefill the fields on every onResume.
 * Each picker reports back through a listener that writes both the label and the matching String
 * field. The Save click shows a loading dialog and calls uploadTarget; uploadOK then copies the
 * values into UserProfileManager and finishes with RESULT_OK, while back press finishes with
 * RESULT_CANCELED.
 */
package com.kk.user.presentation.personal.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.personal.profile.TargetPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.ProfileDialogs;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class DiaLogInformationActivity extends BaseActivity implements View.OnClickListener, UploadOkListener {


    /**
     * Chosen values kept as strings, where null means not chosen yet; the Save click checks this
     * for every one except pulse. birthday is stored as year, month and day joined by hyphens.
     */
    private String height, sexValue, birthday, pulse, weight, targetWeight;
    /**
     * Same object as mPresenter, cast once in initData so the upload call can reach
     * TargetPresenter's methods.
     */
    private TargetPresenter dialogPresenter;

    /**
     * The listener classes are static and hold the activity only weakly, so a dialog that keeps a
     * listener does not keep a closed activity reachable; each listener does nothing once the
     * activity is gone.
     */
    private static class BirthdayChangeListener implements ProfileDialogs.BirthdayListener {
        private WeakReference<DiaLogInformationActivity> activityRef;

        public BirthdayChangeListener(DiaLogInformationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onBirthdayChanged(String year, String month, String day) {
            DiaLogInformationActivity activity = activityRef.get();
            if (activity != null) {
                // The label shows e.g. 1990年5月12日 while the field stores 1990-5-12, the same
                // hyphen form that loadUserInfo reads back.
                activity.mTvBirth.setText(year + "年" + month + "月" + day + "日");
                activity.birthday = year + "-" + month + "-" + day;
            }
        }
    }


    private static class HeightChangeListener implements ProfileDialogs.HeightListener {
        private WeakReference<DiaLogInformationActivity> activityRef;

        public HeightChangeListener(DiaLogInformationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onHeightChanged(String height) {
            DiaLogInformationActivity activity = activityRef.get();
            if (activity != null){
                activity.mTvHeight.setText(String.valueOf(height));
                activity.height = height;
            }
        }
    }

    private static class WeightChangeListener implements ProfileDialogs.WeightListener {
        private WeakReference<DiaLogInformationActivity> activityRef;
        /**
         * Selects which field this instance edits: "1" for current weight, "2" for target weight,
         * fixed when onClick creates it.
         */
        private WeakReference<String> valueRef;

        public WeightChangeListener(DiaLogInformationActivity activity, String value) {
            this.activityRef = new WeakReference<>(activity);
            this.valueRef = new WeakReference<>(value);
        }

        @Override
        public void onWeightChanged(String value, boolean isOk) {
            DiaLogInformationActivity activity = activityRef.get();
            if (activity != null){
                // A cancelled pick (isOk false) leaves both the label and the field unchanged.
                if(!isOk)return;
                if (valueRef.get().equals("1")) {
                    activity.mTvWeight.setText(String.valueOf(value));
                    activity.weight = value;
                } else if (valueRef.get().equals("2")) {
                    activity.mTvTargetWeight.setText(String.valueOf(value));
                    activity.targetWeight = value;
                }
            }
        }
    }

    private static class PulseChangeListener implements ProfileDialogs.PulseListener {
        private WeakReference<DiaLogInformationActivity> activityRef;

        public PulseChangeListener(DiaLogInformationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPulseChanged(String pulse) {
            DiaLogInformationActivity activity = activityRef.get();
            if (activity != null){
                activity.mTvHeartRate.setText(pulse + "次/分");
                activity.pulse = pulse;
            }
        }
    }

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_target_weight)
    TextView mTvTargetWeight;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.my_info)
    LinearLayout mMyInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_information;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast relies on getPresenter returning a TargetPresenter.
        dialogPresenter = (TargetPresenter) mPresenter;
        mBtnNext.setOnClickListener(this);
        mTvBirth.setOnClickListener(this);
        mTvHeight.setOnClickListener(this);
        mTvWeight.setOnClickListener(this);
        mTvHeartRate.setOnClickListener(this);
        mTvTargetWeight.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        sexValue = UserProfileManager.getSexValue();
        // Sex "0" or "-1" closes the screen at once with a toast; any other value, including
        // empty, lets it continue.
        if ("0".equals(sexValue) || "-1".equals(sexValue)) {
            ToastUtils.showToast("用户信息不完整！");
            finish();
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new TargetPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so when the activity returns from another one, stored values
        // replace any that were picked but not yet saved.
        loadUserInfo();
    }

    @Override
    public void onBackPressed() {
        // Back press sets RESULT_CANCELED explicitly; tv_cancel finishes without setting any
        // result.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //保存
                if (this.birthday == null) {
                    ToastUtils.showToast("请选择出生日期！");
                    return;
                }
                if (this.height == null) {
                    ToastUtils.showToast("请选择身高！");
                    return;
                }
                if (this.weight == null) {
                    ToastUtils.showToast("请选择体重！");
                    return;
                }
                if (this.targetWeight == null) {
                    ToastUtils.showToast("请选择目标体重！");
                    return;
                }

                DialogUtils.showLoadingDialog(this, getString(R.string.dialog_txt_saving));

                // Pulse is optional and is sent as an empty string when it was never set.
                dialogPresenter.uploadTarget(birthday, height, weight, pulse == null ? "" : pulse, targetWeight);
                break;
            case R.id.tv_birth:
                //生日
                ProfileDialogs.editBirthday(DiaLogInformationActivity.this, birthday, new BirthdayChangeListener(DiaLogInformationActivity.this));
                break;
            case R.id.tv_height:
                //身高
                ProfileDialogs.editHeight(DiaLogInformationActivity.this, height, 249, new HeightChangeListener(DiaLogInformationActivity.this));
                break;
            case R.id.tv_weight:
                //体重
                ProfileDialogs.editWeight(DiaLogInformationActivity.this, weight, 0, 25, 143, new WeightChangeListener(DiaLogInformationActivity.this, "1"));
                break;
            case R.id.tv_target_weight: {
                //目标体重
                String suggestWeight = height == null ? "25.0" :
                        (Integer.valueOf(height) == 0 ? "0.0" : decimalFormat.format(Math.floor(17 * Math.pow((Integer.valueOf(height) / 100.0), 2))));
                // The preselected value is a suggestion from suggestTargetWeight when height is
                // known and no target has been chosen yet; otherwise it is the current target,
                // which may still be null.
                String tempTargetWeight = (!TextUtils.isEmpty(height) && TextUtils.isEmpty(this.targetWeight)) ? suggestTargetWeight() : this.targetWeight;
                // Only the part before the dot is passed, so "49.0" becomes 49; a string without a
                // dot gives 0.
                ProfileDialogs.editWeight(DiaLogInformationActivity.this, tempTargetWeight, 1, suggestWeight.contains(".") ? Integer.parseInt(suggestWeight.substring(0, suggestWeight.indexOf("."))) : 0, 143, new WeightChangeListener(DiaLogInformationActivity.this, "2"));
                break;
            }
            case R.id.tv_heart_rate:
                //心率
                ProfileDialogs.editPulse(DiaLogInformationActivity.this, pulse, new PulseChangeListener(DiaLogInformationActivity.this));
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * One decimal place, e.g. 63.58 is formatted as "63.6".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    public void uploadOK() {

        //同时保存最新体重到本地缓存
        UserProfileManager.setTargetWeight(Float.valueOf(Float.parseFloat(targetWeight)));
        UserProfileManager.setWeight(Float.parseFloat(weight));
        UserProfileManager.setPhaseInitWeight(weight);
        UserProfileManager.setHeight(height);
        UserProfileManager.setBirthDay(birthday);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Suggests a weight as a factor times height in metres squared: 22 for sex "1", 21 for any
     * other non-empty sex, 19 when sex is empty. For height 170 (2.89 m²) this gives "63.6",
     * "60.7" or "54.9"; height 0 returns null.
     */
    private String suggestTargetWeight() {
        String suggestWeight = Integer.valueOf(height) == 0 ? null : decimalFormat.format(19 * Math.pow((Integer.valueOf(height) / 100.0), 2));
        String sex = sexValue;
        if (!TextUtils.isEmpty(sex) && Integer.valueOf(height) != 0) {
            if (sex.equals("1")) {
                // 男
                suggestWeight = decimalFormat.format(22 * Math.pow((Integer.valueOf(height) / 100.0), 2));
            } else {
                // 女
                suggestWeight = decimalFormat.format(21 * Math.pow((Integer.valueOf(height) / 100.0), 2));
            }
        }
        return suggestWeight;
    }

    private void loadUserInfo() {
        // Nothing is prefilled unless at least one of height, weight, target weight or birthday is
        // stored.
        if (!TextUtils.isEmpty(UserProfileManager.getHeight()) || !TextUtils.isEmpty(UserProfileManager.getWeight())
                || !TextUtils.isEmpty(UserProfileManager.getTargetWeight()) || !TextUtils.isEmpty(UserProfileManager.getBirthday())) {
            // Height is taken only when it parses to a positive number.
            if (!TextUtils.isEmpty(UserProfileManager.getHeight()) && Float.valueOf(UserProfileManager.getHeight()) > 0) {
                height = UserProfileManager.getHeight();
                mTvHeight.setText(height);
            }

            if (Float.valueOf(UserProfileManager.getWeight()) > 0) {
                weight = UserProfileManager.getWeight();
                mTvWeight.setText(weight);
            }

            if (UserProfileManager.getBirthday() != null && UserProfileManager.getBirthday().length() > 0) {
                birthday = UserProfileManager.getBirthday();
                // Turns a stored 1990-05-12 into 1990年05月12日 by replacing the first two hyphens.
                mTvBirth.setText(birthday.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
            }

            if (Float.valueOf(UserProfileManager.getTargetWeight()) > 0) {
                float targetValue = Float.parseFloat(UserProfileManager.getTargetWeight());
                // 小于10时视为相对当前体重的减重值
                if (targetValue < 10) {
                    // E.g. a stored weight of 80 and a stored target of 5 give a shown and stored
                    // target of 75.0.
                    mTvTargetWeight.setText("" + (Integer.valueOf(UserProfileManager.getWeight()) - targetValue));
                    targetWeight = String.valueOf(Double.valueOf(Integer.valueOf(UserProfileManager.getWeight()) - targetValue));
                } else {
                    mTvTargetWeight.setText("" + targetValue);
                    targetWeight = UserProfileManager.getTargetWeight();
                }
                // The highlight color marks a target that was loaded from the profile.
                mTvTargetWeight.setTextColor(getResources().getColor(R.color.public_primary_color));
            }

            if (Float.valueOf(UserProfileManager.getPulse()) > 0) {
                pulse = UserProfileManager.getPulse();
                mTvHeartRate.setText(pulse + "次/分");
            } else {
                // A stored pulse that is not positive becomes "0", so the upload then sends "0"
                // rather than an empty string.
                pulse = "0";
            }
        }
    }
}
