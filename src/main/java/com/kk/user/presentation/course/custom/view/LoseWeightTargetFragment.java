/*
 * Asks for the weight-loss target and records it as m2 in the host activity's male questions, then
 * picks the next screen from the answer. The radio group listener only styles the next button. The
 * next button's handler does all of the reading, storing and navigation, so nothing is recorded
 * until next is pressed.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

public class LoseWeightTargetFragment extends BaseFragment2 {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.next)
    TextView mNext;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.lose_weight_target_title))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lose_weight_target;
    }

    @Override
    protected void initView() {
        super.initView();
        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // When no button is found, for example because nothing is selected, the click does
                // nothing.
                RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                // The answer comes from the button's tag, which must parse as an integer or this
                // throws NumberFormatException.
                int targetValue = Integer.valueOf(radioButton.getTag().toString());
                MaleQuestionsEntity.m2 targetAnswer = new MaleQuestionsEntity.m2();
                targetAnswer.setTarget(targetValue);
                ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions()
                        .setM2(targetAnswer);
                // Target 1 leads to screen 2. Any other target skips to screen 3, the same screen
                // LoseWeightTypeFragment moves to.
                if (targetValue == 1){
                    ((CustomCourseActivity)getActivity()).showFragment(2);
                }else{
                    ((CustomCourseActivity)getActivity()).showFragment(3);
                }
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check change gives next its enabled look, before the checked button is
                // looked up below.
                mNext.setBackgroundResource(R.drawable.ic_custom_course_enable);
                RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                int targetValue = Integer.valueOf(radioButton.getTag().toString());
                if (targetValue == 1) {
                } else {
                }
            }
        });
    }
}
