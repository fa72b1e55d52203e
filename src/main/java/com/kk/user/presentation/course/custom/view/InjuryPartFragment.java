/*
 * Lets the user mark injured body parts for a custom course, showing a highlight image over a body
 * figure for each checked part, then hands the chosen part codes to the host
 * CustomCourseActivity's presenter for upload. initView collects the seven part check boxes, and
 * loadData must run after it: loadData picks sex-specific artwork, adds one hidden overlay per
 * part and wires the listeners. Checking a part clears the separate mCheckNo box, and checking
 * mCheckNo clears every part. Each change ends in updateNextButton, which rebuilds selectedParts
 * and the overlays from the current check states; the next button acts only while selectedParts is
 * non-empty.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a CustomCourseActivity, because the next button's handler casts getActivity()
 * to it.
 */
public class InjuryPartFragment extends BaseFragment2 {

    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.page_bg)
    RelativeLayout mPageBg;
    @BindView(R.id.check_no)
    CheckBox mCheckNo;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.injury_part_title))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_injury_part;
    }

    /**
     * Filled in partCheckIds order, so index i here matches overlay i from bodyImageIds and child
     * i + 1 of mRlBody.
     */
    private List<CheckBox> partCheckBoxes = new ArrayList<>();
    private int[] partCheckIds = {R.id.check1, R.id.check2, R.id.check3, R.id.check4, R.id.check5, R.id.check6, R.id.check7};
    /**
     * Chosen in loadData by sex. Its length must match partCheckIds, because overlays are reached
     * through the check box index.
     */
    private int[] bodyImageIds;
    /**
     * Part codes read from each checked box's tag, kept in the order they were checked with no
     * duplicates; while mCheckNo is checked it holds only 5.
     */
    private List<Integer> selectedParts = new ArrayList<>();
    /**
     * Parsed from the profile in loadData. A value of 1 selects the male artwork and answer m5;
     * any other value selects the female set and f5.
     */
    private int sexValue;

    @Override
    protected void initView() {
        super.initView();
        for (int i = 0; i < partCheckIds.length; i++) {
            partCheckBoxes.add((CheckBox) findView(partCheckIds[i]));
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        sexValue = Integer.parseInt(UserProfileManager.getSexValue());
        // sex（0：未设置；1：男；其他数字：女）
        if (sexValue == 0 || sexValue == -1) {//未设置性别
            ToastUtils.showToast(R.string.userinfo_not_complete);
            getActivity().finish();
        }
        if (sexValue != 1) {
            mPageBg.setBackgroundResource(R.drawable.bg_custom_course_female);
            mIvBody.setImageResource(R.drawable.ic_custom_course_female);
            bodyImageIds = new int[]{R.drawable.ic_injury_girl1, R.drawable.ic_injury_girl2, R.drawable.ic_injury_girl3
                    , R.drawable.ic_injury_girl4, R.drawable.ic_injury_girl5, R.drawable.ic_injury_girl6, R.drawable.ic_injury_girl7};
        } else {
            bodyImageIds = new int[]{R.drawable.ic_injury_man1, R.drawable.ic_injury_man2, R.drawable.ic_injury_man3
                    , R.drawable.ic_injury_man4, R.drawable.ic_injury_man5, R.drawable.ic_injury_man6, R.drawable.ic_injury_man7};
        }
        // Each overlay is tagged with its 1-based position and starts hidden. updateNextButton
        // reaches overlay i through getChildAt(i + 1), so mRlBody must hold exactly one child
        // before these are appended.
        for (int i = 0; i < bodyImageIds.length; i++) {
            ImageView checkBox = new ImageView(getActivity());
            checkBox.setImageResource(bodyImageIds[i]);
            checkBox.setTag(i + 1);
            checkBox.setVisibility(View.GONE);
            mRlBody.addView(checkBox);
        }
        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (selectedParts == null || selectedParts.size() == 0) {
                    return;
                }
                // Unboxes the codes into a plain int array in selection order, for example [2, 4]
                // becomes int[]{2, 4}.
                Integer[] injuryPart = selectedParts.toArray(new Integer[selectedParts.size()]);
                int[] injury = new int[injuryPart.length];
                for (int i = 0; i < injuryPart.length; i++) {
                    injury[i] = injuryPart[i];
                }
                // The same sexValue that chose the artwork decides whether the answer is stored in
                // the male or the female questions.
                if (sexValue == 1) {
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions()
                            .setM5(injury);
                } else {
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions()
                            .setF5(injury);
                }
                DialogUtils.showLoadingDialog(getActivity(), getString(R.string.generating_plan));
                ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().uploadCustomCourseQuestion(sexValue);
            }
        });

        for (int i = 0; i < partCheckBoxes.size(); i++) {
            // Checking a part while mCheckNo is set clears mCheckNo first. That fires mCheckNo's
            // own listener, so updateNextButton runs once there and again here.
            partCheckBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && mCheckNo.isChecked()) {
                        mCheckNo.setChecked(false);
                    }
                    updateNextButton();
                }
            });
        }

        mCheckNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking each part re-enters that part's listener, and updateNextButton then
                // only resets selectedParts to [5]. That path skips the visibility loop, so the
                // overlay is hidden here directly.
                if (isChecked) {
                    for (int i = 0; i < partCheckBoxes.size(); i++) {
                        if (partCheckBoxes.get(i).isChecked()) {
                            mRlBody.getChildAt(i + 1).setVisibility(View.GONE);
                            partCheckBoxes.get(i).setChecked(false);
                        }
                    }
                }
                updateNextButton();
            }
        });
    }

    /**
     * Rebuilds selectedParts and overlay visibility from the check states, then restyles next as
     * enabled or disabled. For example, with the boxes at index 1 and 4 checked and mCheckNo
     * clear, children 2 and 5 of mRlBody become visible and selectedParts gains those two boxes'
     * tags.
     */
    private void updateNextButton() {
        if (mCheckNo.isChecked()) {
            selectedParts.clear();
            selectedParts.add(5);
        } else {
            if (selectedParts.contains(5)) {
                // Passing a boxed value makes this remove(Object) rather than remove(int index);
                // the tag removals below rely on the same overload.
                selectedParts.remove(Integer.valueOf("5"));
            }
            for (int i = 0; i < partCheckBoxes.size(); i++) {
                if (partCheckBoxes.get(i).isChecked()) {
                    mRlBody.getChildAt(i + 1).setVisibility(View.VISIBLE);
                    if (!selectedParts.contains(Integer.valueOf(partCheckBoxes.get(i).getTag().toString()))) {
                        selectedParts.add(Integer.valueOf(partCheckBoxes.get(i).getTag().toString()));
                    }
                } else {
                    mRlBody.getChildAt(i + 1).setVisibility(View.GONE);
                    if (selectedParts.contains(Integer.valueOf(partCheckBoxes.get(i).getTag().toString()))) {
                        selectedParts.remove(Integer.valueOf(partCheckBoxes.get(i).getTag().toString()));
                    }
                }
            }
        }
        // An empty selection gets the disabled colours, matching the early return in the next
        // button's click handler.
        if (selectedParts == null || selectedParts.size() == 0) {
            mNext.setTextColor(getResources().getColor(R.color.custom_course_generate_scheme));
            mNext.setBackgroundResource(R.drawable.bg_square_custom_unable_border_btn);
        } else {
            mNext.setBackgroundResource(R.drawable.bg_square_white_border_btn);
            mNext.setTextColor(getResources().getColor(R.color.white));
        }
    }


}
