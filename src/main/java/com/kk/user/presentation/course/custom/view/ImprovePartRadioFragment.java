/*
 * Lets the user pick a single body part from a radio group and shows that part's overlay image on
 * the body view. initView adds four hidden images to rl_body, and the group listener keeps exactly
 * the image matching the checked button's tag visible. Next reads the same tag into an f2 answer,
 * stores it as F2 on the host activity's female questions, and switches to fragment 3.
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
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

/**
 * Desc:改善身体部位--单选
 */

public class ImprovePartRadioFragment extends BaseFragment2 {
    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.next)
    TextView mNext;

    private int[] radioImageIds = {R.drawable.ic_part_radio1, R.drawable.ic_part_radio2,
            R.drawable.ic_part_radio3, R.drawable.ic_part_radio4};

    /**
     * 自定义标题栏
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.improve_part_title))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }


    @Override
    protected void initView() {
        super.initView();

        //下一步
        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With no button checked, getCheckedRadioButtonId returns -1; the null check stops
                // Next in that case.
                RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                // The radio button's layout tag is parsed as the body id, so it must hold a
                // numeric string.
                int id = Integer.valueOf(radioButton.getTag().toString());
                FemaleQuestionsEntity.f2 answer = new FemaleQuestionsEntity.f2();
                answer.setBody(id);
                ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF2(answer);
                ((CustomCourseActivity) getActivity()).showFragment(3);

            }
        });

        //添加图片控件
        int len = radioImageIds.length;
        // Images go after the layout's own children, so with one existing child they sit at
        // indexes 1 to 4.
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(radioImageIds[i]);
            imageView.setTag(i + 1);
            imageView.setVisibility(View.GONE);
            mRlBody.addView(imageView);
        }
        //单选RadioGroup的选择监听
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The Next background is enabled on any change, before the checked button is
                // looked up.
                mNext.setBackgroundResource(R.drawable.ic_custom_course_enable);
                RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                int id = Integer.valueOf(radioButton.getTag().toString());
                int len = radioImageIds.length;
                // Child index j is compared with the tag, so tags 1 to 4 are expected. For tag 2,
                // child 2 (the second image) is shown and children 1, 3 and 4 are hidden; a tag
                // outside 1 to 4 hides all four.
                for (int j = 1; j < len + 1; j++) {
                    if (id == j) {
                        mRlBody.getChildAt(j).setVisibility(View.VISIBLE);
                    } else {
                        mRlBody.getChildAt(j).setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_improve_radio;
    }

}
