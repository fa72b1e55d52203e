/*
 * Lets the user choose a sex in a radio group, preselecting the stored value, and sends the
 * checked button's tag to the presenter's updateSex. Next without a selection shows a toast. The
 * presenter must be set through setPersonInfoPresenter before Next is tapped, and the title needs
 * a PersonInfoActivity host.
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
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.widget.KKAppBar;

public class InfoTwoFragment extends BaseFragment2 {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.btn_next)
    TextView mBtnNext;

    private ProfilePresenter personInfoPresenter;

    public InfoTwoFragment setPersonInfoPresenter(ProfilePresenter personInfoPresenter) {
        this.personInfoPresenter = personInfoPresenter;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_presonal_info_two;
    }

    @Override
    protected void initView() {
        super.initView();
        // Stored "1" checks child 0 and "2" checks child 2; any other value leaves the group
        // unchecked. Using index 2 rather than 1 means child 1 is some other view, which the loop
        // below skips through its instanceof check.
        if (!TextUtils.isEmpty(UserProfileManager.getSexValue())) {
            if (UserProfileManager.getSexValue().equals("1")) {
                mRadioGroup.check(mRadioGroup.getChildAt(0).getId());//男
            } else if (UserProfileManager.getSexValue().equals("2")) {
                mRadioGroup.check(mRadioGroup.getChildAt(2).getId());//女
            }
        }

        mBtnNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                String sex = "";
                // The loop does not stop at the first match; a RadioGroup keeps at most one button
                // checked, so the result is the same.
                for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                    View tempA = mRadioGroup.getChildAt(i);
                    if (tempA instanceof RadioButton) {
                        RadioButton temp = (RadioButton) tempA;
                        if (temp.isChecked()) {
                            // 选中项的 tag 即性别值
                            sex = temp.getTag().toString();
                        }
                    }
                }

                // sex stays "" when no button is checked.
                if (!TextUtils.isEmpty(sex)) {
                    personInfoPresenter.updateSex(sex);
                } else {
                    ToastUtils.showToast("请选择性别!");
                }

            }
        });

    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.title_personal_fragment,
                ((PersonInfoActivity) getActivity()).getTitleContent()));
    }
}
