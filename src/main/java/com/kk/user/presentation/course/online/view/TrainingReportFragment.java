/*
 * Fills a report page from the "poll_result" argument: a body picture chosen by the user's stored
 * sex value, six name and value rows, and a target line. loadData reads the sex value first, and 0
 * or -1 shows a toast and finishes the host activity before any argument is read. Otherwise each
 * pair of text views gets the key and value of one entry of the entity.
 */
package com.kk.user.presentation.course.online.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.online.model.PollResultEntity;

public class TrainingReportFragment extends BaseFragment {


    @BindView(R.id.training_reort_iv)
    ImageView mTrainingReortIv;
    @BindView(R.id.program_target)
    TextView mProgramTarget;
    @BindView(R.id.program_nmber_name)
    TextView mProgramNmberName;
    @BindView(R.id.program_nmber_nameTwo)
    TextView mProgramNmberNameTwo;
    @BindView(R.id.program_nmber_nameThr)
    TextView mProgramNmberNameThr;
    @BindView(R.id.program_nmber_value)
    TextView mProgramNmberValue;
    @BindView(R.id.program_nmber_valueTwo)
    TextView mProgramNmberValueTwo;
    @BindView(R.id.program_nmber_valueThr)
    TextView mProgramNmberValueThr;
    @BindView(R.id.program_nmber_nameFive)
    TextView mProgramNmberNameFive;
    @BindView(R.id.program_nmber_nameSix)
    TextView mProgramNmberNameSix;
    @BindView(R.id.program_nmber_nameServen)
    TextView mProgramNmberNameServen;
    @BindView(R.id.program_nmber_valueFive)
    TextView mProgramNmberValueFive;
    @BindView(R.id.program_nmber_vlaueSix)
    TextView mProgramNmberVlaueSix;
    @BindView(R.id.program_nmber_valueServen)
    TextView mProgramNmberValueServen;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_reort;
    }

    @Override
    protected void loadData() {

        // The stored sex value must parse as an integer. 0 and -1 count as an incomplete profile.
        int sex = Integer.valueOf(UserProfileManager.getSexValue());
        if (sex == 0 || sex == -1) {
            ToastUtils.showToast(R.string.userinfo_not_complete);
            this.getActivity().finish();
            return;
        }
        // A value of 1 gives the male picture. Any other value reaching the else branch parses to
        // the same number, which is not 1, so it gives the female picture.
        if (sex == 1) {
            mTrainingReortIv.setBackgroundResource(R.drawable.ic_custom_course_male);
        } else {
            String gender = UserProfileManager.getSexValue();
            if (!gender.isEmpty()) {
                int gender1 = Integer.valueOf(gender);
                if (gender1 == 1) {
                    mTrainingReortIv.setBackgroundResource(R.drawable.ic_custom_course_male);
                } else {
                    mTrainingReortIv.setBackgroundResource(R.drawable.ic_custom_course_female);
                }
            } else {
                mTrainingReortIv.setBackgroundResource(R.drawable.ic_custom_course_male);
            }
        }

        // Set by TrainingProgramActivity.onSuccess. A null entity leaves every row as laid out.
        PollResultEntity resultEntity = getArguments().getParcelable("poll_result");
        boolean isNull = resultEntity == null;
        if (isNull) return;

        mProgramNmberName.setText(resultEntity.bmi.key);
        // Only the bmi value is turned into text by appending "". Every nested entry used below
        // must be non-null.
        mProgramNmberValue.setText(resultEntity.bmi.value + "");

        mProgramNmberNameTwo.setText(resultEntity.bmiType.key);
        mProgramNmberValueTwo.setText(resultEntity.bmiType.value);


        mProgramNmberNameThr.setText(resultEntity.standardWeight.key);
        mProgramNmberValueThr.setText(resultEntity.standardWeight.value);

        mProgramNmberNameFive.setText(resultEntity.difficulty.key);
        mProgramNmberValueFive.setText(resultEntity.difficulty.value);

        mProgramNmberNameSix.setText(resultEntity.basicCalorie.key);
        mProgramNmberVlaueSix.setText(resultEntity.basicCalorie.value);

        mProgramNmberNameServen.setText(resultEntity.foodCalorie.key);
        mProgramNmberValueServen.setText(resultEntity.foodCalorie.value);

        mProgramTarget.setText(resultEntity.target_text);


    }




}
