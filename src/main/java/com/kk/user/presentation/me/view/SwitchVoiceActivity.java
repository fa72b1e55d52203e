/*
 * Lets the user pick one of two voice settings with a radio pair and save the choice. initData
 * checks the button that matches the stored value. The group listener keeps selectedVoice at 1 for
 * the male button and 0 for the female one. The save text in the title bar sends that value to the
 * presenter, and a successful update returns RESULT_OK and closes the screen.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class SwitchVoiceActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener, AvatarUploadView {
    @BindView(R.id.rb_sex_male)
    RadioButton rbSexMale;
    @BindView(R.id.rb_sex_female)
    RadioButton rbSexFemale;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    private ProfilePresenter voicePresenter;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView rightView = new TextView(this);
        rightView.setTextSize(14);
        rightView.setTextColor(getResources().getColor(R.color.public_text_black));
        rightView.setText(R.string.setting_save);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current choice as the string "1" or "0"; voicePresenter is assigned in
                // initData, so the click relies on initData having run.
                voicePresenter.updateVideoVoice(String.valueOf(selectedVoice));
            }
        });
        return buildDefaultConfig(getString(R.string.activity_switch_voice_title)).setRightObject(new View[]{rightView});
    }

    @Override
    protected void findViews() {
        super.findViews();
        rgSex.setOnCheckedChangeListener(this);
    }

    /**
     * The choice to be saved: the stored value at first, then 1 for the male button or 0 for the
     * female one as the listener sees changes.
     */
    private int selectedVoice;

    @Override
    protected void initData() {
        super.initData();
        voicePresenter = (ProfilePresenter) mPresenter;
        // The stored value must be a number string, since Integer.valueOf throws
        // NumberFormatException otherwise. A stored 1 checks the male button, and any other number
        // checks the female one.
        selectedVoice = Integer.valueOf(UserProfileManager.getVideoVoice());
        if (selectedVoice == 1) {
            rbSexMale.setChecked(true);
            rbSexFemale.setChecked(false);
        } else {
            rbSexMale.setChecked(false);
            rbSexFemale.setChecked(true);
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void uploadSuccess() {
        // Reports the saved change to the caller before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void showLoadingDialog(int stringId) {
        DialogUtils.showLoadingDialog(this, getString(stringId));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_sex_male:
                selectedVoice = 1;
                break;
            case R.id.rb_sex_female:
                selectedVoice = 0;
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_voice;
    }
}
