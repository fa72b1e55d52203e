/*
 * Lets the user switch two profile settings on or off and save them through ProfilePresenter.
 * initData sets both switches from UserProfileManager, and the title-bar Save text reads them and
 * calls updatePrivacy. The presenter answers through the AvatarUploadView callbacks: uploadSuccess
 * closes the screen, while uploadFailed and refreshAvatar do nothing, so a failed save leaves the
 * screen open with the user's choices still on the switches.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.KKAppBar;

public class PrivacyActivity extends BaseTitleActivity implements AvatarUploadView {

  @BindView(R.id.csb_privacy) CustomSwitchButton csbPrivacy;
  @BindView(R.id.csb_subscribe) CustomSwitchButton csbSubscribe;

  private boolean subscribeEnabled;
  private boolean privacyEnabled;

  private ProfilePresenter privacyPresenter;

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    TextView saveTextView = new TextView(this);
    saveTextView.setTextSize(14);
    saveTextView.setTextColor(getResources().getColor(R.color.public_text_black));
    saveTextView.setText(R.string.setting_save);

    saveTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // The fields take the switch states only at save time; until then they hold the values
        // loaded in initData.
        subscribeEnabled = csbSubscribe.isChecked();
        privacyEnabled = csbPrivacy.isChecked();

        // The privacy flag is passed first and the subscribe flag second.
        privacyPresenter.updatePrivacy(privacyEnabled, subscribeEnabled);
      }
    });

    return buildDefaultConfig(getString(R.string.string_privacy))
        .setRightObject(new View[]{saveTextView});
  }

  @Override
  protected BasePresenter2 getPresenter() {
    return new ProfilePresenter(this);
  }

  @Override
  protected void findViews() {
    super.findViews();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_privacy;
  }

  @Override
  protected void initData() {
    super.initData();
    // The privacy switch follows isOpenTopicHistory and the subscribe switch follows
    // isCoachstarPopup.
    privacyEnabled = UserProfileManager.isOpenTopicHistory();
    subscribeEnabled = UserProfileManager.isCoachstarPopup();

    csbPrivacy.setChecked(privacyEnabled);
    csbSubscribe.setChecked(subscribeEnabled);

    // The Save listener calls through this field, so it must be set before the user can tap Save.
    privacyPresenter = (ProfilePresenter) mPresenter;
  }

  @Override
  public void refreshAvatar() {

  }

  @Override
  public void uploadSuccess() {
    finish();
  }

  @Override
  public void uploadFailed() {

  }

  @Override
  public void showLoadingDialog(int resId) {
    // Turns the resource id into text before handing it to DialogUtils.
    DialogUtils.showLoadingDialog(this, getString(resId));
  }
}
