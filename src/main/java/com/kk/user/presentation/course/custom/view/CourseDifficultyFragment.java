/*
 * Difficulty step of the custom course flow: the user picks one radio option, whose tag string is
 * the difficulty number. Next stores it in the male or female answer set of the activity's
 * presenter, then moves to step 4. Checking any option gives Next its enabled background. loadData
 * reads the profile sex, closes the activity when it is missing, and for any value other than 1
 * switches to the female background and body image.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

/**
 * 课程难度
 */
public class CourseDifficultyFragment extends BaseFragment2 {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.page_bg)
    RelativeLayout mPageBg;
    /**
     * Stays 0 until loadData stores the profile value; the Next handler reads it to choose between
     * the male and female answer sets.
     */
    private int sex;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_difficulty_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_difficulty;
    }

    @Override
    protected void initView() {
        super.initView();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the checked option gives Next its enabled look.
                mNext.setBackgroundResource(R.drawable.ic_custom_course_enable);
                RadioButton checkedBtn = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (checkedBtn == null) return;
                int tag = Integer.valueOf(checkedBtn.getTag().toString());
            }
        });
        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                RadioButton checkedBtn = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                // With nothing checked, Next does nothing, so a difficulty must be chosen before
                // moving on.
                if (checkedBtn == null) return;
                String tag = checkedBtn.getTag().toString();
                if (sex == 1){
                    MaleQuestionsEntity.m4 m4 = new MaleQuestionsEntity.m4();
                    // The radio button's tag must parse as an integer, otherwise Integer.valueOf
                    // throws NumberFormatException.
                    m4.setDifficulty(Integer.valueOf(tag));
                    ((CustomCourseActivity)getActivity()).getCustomCoursePresenter().getMaleQuestions().setM4(m4);
                }else {
                    FemaleQuestionsEntity.f4 f4 = new FemaleQuestionsEntity.f4();
                    f4.setDifficulty(Integer.valueOf(tag));
                    ((CustomCourseActivity)getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF4(f4);
                }
                ((CustomCourseActivity) getActivity()).showFragment(4);
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        sex = Integer.parseInt(UserProfileManager.getSexValue());
        // Same missing-sex check as the base info step: 0 or -1 shows a message and closes the
        // activity.
        if (sex == 0 || sex == -1 ) {
            ToastUtils.showToast("\u7528\u6237\u4fe1\u606f\u4e0d\u5b8c\u6574\uff01");
            getActivity().finish();
            return;
        }
        if (sex != 1) {
            mPageBg.setBackgroundResource(R.drawable.bg_custom_course_female);
            mIvBody.setImageResource(R.drawable.ic_custom_course_female);
        }
    }
}
