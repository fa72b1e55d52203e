/*
 * Asks the user to pick one fitness goal from a radio group and sends the chosen button's tag to
 * the presenter's updateTarget. No goal is preselected, and Next with nothing checked shows a
 * toast. The presenter must be set through setPersonInfoPresenter before Next is tapped.
 */
package com.kk.user.presentation.personal.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.widget.KKAppBar;

public class InfoThreeFragment extends BaseFragment2 {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    private ProfilePresenter personInfoPresenter;

    public InfoThreeFragment setPersonInfoPresenter(ProfilePresenter personInfoPresenter) {
        this.personInfoPresenter = personInfoPresenter;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info_three;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The cast requires a PersonInfoActivity host.
        return new KKAppBar.TitleViewConfig(getString(R.string.title_personal_fragment,
                ((PersonInfoActivity) getActivity()).getTitleContent()));
    }

    @Override
    protected void initView() {
        super.initView();
        mBtnNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {

                String target = "";
                for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                    // Every child of the group is cast to RadioButton, so the group must contain
                    // nothing else.
                    RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        // The tag, not the label, is the value sent; a checked button without a
                        // tag would throw here.
                        target = radioButton.getTag().toString();
                        break;
                    }
                }
                // target stays "" when no button is checked.
                if (!TextUtils.isEmpty(target)) {
                    personInfoPresenter.updateTarget(target);
                } else {
                    ToastUtils.showToast("请选择健身目标!");
                }
            }
        });
    }


}
