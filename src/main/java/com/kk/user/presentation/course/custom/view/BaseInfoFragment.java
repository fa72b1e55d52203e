/*
 * First step of the custom course flow: the user picks height and weight on two horizontal scales.
 * Next stores them in the answer set for the user's sex, held by the activity's
 * CustomCoursePresenter, then moves to the following step. The scale callbacks keep the height and
 * weight fields current, so Next sends the last scrolled values. The scales start at the saved
 * profile values, or at per-sex defaults when the profile is empty or unparsable.
 */
package com.kk.user.presentation.course.custom.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.BaseScaleView;
import com.kk.user.widget.HorizontalScaleScrollView;
import com.kk.user.widget.KKAppBar;

public class BaseInfoFragment extends BaseFragment2 {

    @BindView(R.id.iv_height)
    ImageView mIvHeight;
    @BindView(R.id.scaleview_height)
    HorizontalScaleScrollView mScaleviewHeight;
    @BindView(R.id.tv_scale_height)
    TextView mTvScaleHeight;
    @BindView(R.id.iv_weight)
    ImageView mIvWeight;
    @BindView(R.id.scaleview_weight)
    HorizontalScaleScrollView mScaleviewWeight;
    @BindView(R.id.tv_scale_weight)
    TextView mTvScaleWeight;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.page_bg)
    RelativeLayout mPageBg;
    /**
     * Both stay zero until a scale reports a scroll position.
     */
    private int height = 0;
    private double weight = 0;
    private int sex;
    private int screenWidth;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.base_info_title))
                .setLeftOnClickListener(backClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baseinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sex 0 or -1 means the profile lacks it, so no question set can be chosen and the
        // activity is closed with a message.
        sex = Integer.valueOf(UserProfileManager.getSexValue());
        if (sex == 0 || sex == -1 ) {
            ToastUtils.showToast(R.string.userinfo_not_complete);
            getActivity().finish();
            return;
        }
        // Any value other than 1 is treated as female and gets the female background.
        if (sex != 1) {
            mPageBg.setBackgroundResource(R.drawable.bg_custom_course_female);
        }
        mTvNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (sex == 1) {
                    MaleQuestionsEntity.m1 m1 = new MaleQuestionsEntity.m1();
                    m1.setHeight(height);
                    m1.setWeight(weight);
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions().setM1(m1);
                    ((CustomCourseActivity) getActivity()).showFragment(1);
                } else {
                    FemaleQuestionsEntity.f1 f1 = new FemaleQuestionsEntity.f1();
                    f1.setHeight(height);
                    f1.setWeight(weight);
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF1(f1);
                    // Female users branch on DensityUtils.getBmi of the picked values: under 19
                    // opens step 5 and anything else opens step 6. Male users always go to step 1.
                    if (DensityUtils.getBmi(weight, height) < 19) {
                        ((CustomCourseActivity) getActivity()).showFragment(5);

                    } else {
                        ((CustomCourseActivity) getActivity()).showFragment(6);
                    }
                }
            }
        });
        mScaleviewHeight.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int scroll) {
                // The scale position maps straight to whole centimetres; the label changes only
                // for non-negative positions.
                height = scroll;
                if (scroll >= 0)
                    mTvScaleHeight.setText(scroll + "cm");
            }
        });
        mScaleviewWeight.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int scroll) {
                if (scroll >= 0) {
                    // The weight scale has two ticks per kilogram, so position 131 gives 65.5 kg;
                    // negative positions keep the previous weight.
                    weight = scroll / 2d;
                    mTvScaleWeight.setText((scroll / 2d) + "kg");
                }
            }
        });

        screenWidth = DensityUtils.getScreenWidthpx(getActivity());
        // An empty height or a weight of exactly "0.0" counts as no usable profile values, so the
        // per-sex defaults are used.
        if (TextUtils.isEmpty(UserProfileManager.getHeight()) || UserProfileManager.getWeight().equals("0.0")) {
            setDefaultNumbers();
        } else {
            try {
                // Profile values are turned into scale positions. Weight is doubled to match the
                // half-kilogram ticks, so 62.5 kg becomes 125, and height is truncated to whole
                // centimetres.
                int scaleWeight = (int) (Double.valueOf(UserProfileManager.getWeight()) * 2);
                int scaleHeigth = (int) (Double.valueOf(UserProfileManager.getHeight()) * 1);
                mScaleviewHeight.setDefaultNumber(scaleHeigth, screenWidth);
                mScaleviewWeight.setDefaultNumber(scaleWeight, screenWidth);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                setDefaultNumbers();
            }
        }
    }

    private void setDefaultNumbers() {
        // Defaults are scale positions: 170 cm and weight position 130, meaning 65 kg, for male
        // users; 165 cm and position 110, meaning 55 kg, for others.
        if (sex == 1) {
            mScaleviewHeight.setDefaultNumber(170, screenWidth);
            mScaleviewWeight.setDefaultNumber(130, screenWidth);
        } else {
            mScaleviewHeight.setDefaultNumber(165, screenWidth);
            mScaleviewWeight.setDefaultNumber(110, screenWidth);
        }
    }

}
