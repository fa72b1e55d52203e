/*
 * Records the weight-loss type answer as m3 in the host CustomCourseActivity's male questions,
 * then moves on to screen 3. initView finds the views by id, and its radio group listener only
 * switches next to the enabled background. loadData then attaches this fragment as the next
 * button's click listener. The answer is read and stored only on that click.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

/**
 * Acts as its own click listener, and onClick responds only to the next view's id.
 */
public class LoseWeightTypeFragment extends BaseFragment2 implements View.OnClickListener{
    private TextView nextView;
    private RadioGroup typeRadioGroup;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.lose_weight_type_title))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lose_weight_type;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are looked up here rather than bound by annotation, so loadData needs this to
        // have run first.
        nextView = (TextView) findView(R.id.next);
        typeRadioGroup = (RadioGroup) findView(R.id.radio_group);

        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextView.setBackgroundResource(R.drawable.ic_custom_course_enable);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        nextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // If no checked button is found, there is nothing to record and the click is ignored.
            RadioButton radioButton = (RadioButton) findView(typeRadioGroup.getCheckedRadioButtonId());

            if (radioButton == null) {
                return;
            }
            // The tag must hold an integer string; for example, a tag of "2" is stored as type 2.
            String type = radioButton.getTag().toString();
            MaleQuestionsEntity.m3 typeAnswer = new MaleQuestionsEntity.m3();
            typeAnswer.setType(Integer.valueOf(type));
            ((CustomCourseActivity)getActivity()).getCustomCoursePresenter().getMaleQuestions()
                    .setM3(typeAnswer);
            ((CustomCourseActivity)getActivity()).showFragment(3);
        }
    }
}
