/*
 * Binds a phone number to the account: the user asks for an SMS code, then submits phone, password
 * and code through BindPhonePresenter. Sending a code starts a Handler countdown that blocks
 * resending and rewrites tvSendCode every second, and a failed code request calls resetTimer to
 * unblock it at once. Confirming needs a code to have been requested on this screen (codeSent); on
 * success the screen dispatches event 10 and finishes.
 */
package com.kk.user.presentation.me.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.CheckUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.me.presenter.BindPhonePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class BindPhoneActivity extends BaseTitleActivity implements BindPhoneView {
  @BindView(R.id.et_phone_num)
  EditText etPhoneNum;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.et_confirm_code)
  EditText etConfirmCode;
  @BindView(R.id.tv_send_code)
  TextView tvSendCode;
  @BindView(R.id.tv_confirm_bind)
  TextView tvConfirmBind;

  /**
   * Set false by startTimer and true again when the countdown ends or resetTimer runs; the send
   * branch returns early while it is false, so repeated taps during the wait do nothing.
   */
  private boolean canSendCode = true;

  private String phone;
  private String password;
  private String confirmCode;
  /**
   * Set true by the first valid send request and never set back, not even by getConfirmCodeFaild,
   * so a single attempt lets the confirm checks go on.
   */
  private boolean codeSent = false;

  private BindPhonePresenter presenter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bind_phone;
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {

    return buildDefaultConfig(getString(R.string.activity_bind_phone_title));
  }

  @Override
  protected void initData() {
    super.initData();
    tvSendCode.setOnClickListener(clickListener);
    tvConfirmBind.setOnClickListener(clickListener);

    // The cast depends on getPresenter returning a BindPhonePresenter.
    presenter = (BindPhonePresenter) mPresenter;
  }

  private KKClickListener clickListener = new KKClickListener() {
    @Override
    protected void onKKClick(View v) {
      switch (v.getId()) {
        case R.id.tv_send_code:
          if (!canSendCode) return; //防止连点
          phone = etPhoneNum.getText().toString().trim();
          if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
          }
          if (!CheckUtils.checkPhoneNum(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
          }
          // The timer starts before the request goes out, so sending is blocked while the code is
          // on its way; getConfirmCodeFaild unblocks it.
          codeSent = true;
          startTimer();
          presenter.getConfirmCode(phone);
          DialogUtils.showLoadingDialog(BindPhoneActivity.this, "正在获取，请稍等...");
          break;
        case R.id.tv_confirm_bind:

          phone = etPhoneNum.getText().toString().trim();
          password = etPassword.getText().toString().trim();
          confirmCode = etConfirmCode.getText().toString().trim();
          // Checks run in order: phone, phone format, password, password rule, code requested,
          // then code text; the first failure shows a toast and returns without calling the
          // presenter.
          if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
          }
          if (!CheckUtils.checkPhoneNum(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
          }
          if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
          }

          if (!CheckUtils.checkPsd(password)) {
            ToastUtils.showToast(R.string.password_is_not_length);
            return;
          }

          if (!codeSent) {
            ToastUtils.showToast(getString(R.string.please_get_sms_code));
            return;
          }

          if (TextUtils.isEmpty(confirmCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
          }

          presenter.bindPhone(phone, password, confirmCode);
          DialogUtils.showLoadingDialog(BindPhoneActivity.this, "正在绑定，请稍等...");
          break;
      }
    }
  };

  @Override
  protected BasePresenter2 getPresenter() {
    return new BindPhonePresenter(this);
  }

  /**
   * The first tick arrives one second later; handleMessage then posts the next tick itself until
   * the countdown ends.
   */
  public void startTimer() {
    canSendCode = false;

    timerHandler.sendEmptyMessageDelayed(111, 1000);
  }

  /**
   * Removing message 111 breaks the chain of self-posted ticks; countdown and label go back to
   * their starting state, so the next send counts from 60 again.
   */
  public void resetTimer() {
    if (timerHandler.hasMessages(111)) {
      timerHandler.removeMessages(111);
    }
    canSendCode = true;
    tvSendCode.setText(R.string.str_get_smscode);
    countdown = 60;
  }

  @Override
  public void getConfirmCodeSuccess() {

  }

  @Override
  public void getConfirmCodeFaild() {
    resetTimer();
  }

  @Override
  public void bindPhoneSuccess() {
    //通知刷新个人信息
    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(10));
    finish();
  }

  @Override
  public void bindPhoneFaild() {

  }

  @Override
  protected void onDestroy() {
    // Dropping pending ticks stops the handler from changing tvSendCode after the activity is
    // destroyed.
    timerHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Seconds left in the current wait; set back to 60 when the wait ends normally and in
   * resetTimer.
   */
  private int countdown = 60;

  /**
   * Reacts to code 111: from 60 the label shows 59, 58 down to 0 on successive seconds, and the
   * tick that takes countdown to -1 allows sending again, so one wait lasts about 61 seconds.
   */
  private Handler timerHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 111) {
        countdown--;
        if (countdown == -1) {
          canSendCode = true;
          tvSendCode.setText(R.string.str_get_smscode);
          countdown = 60;
        } else {
          String second = getString(R.string.str_wait_seconds, countdown);
          tvSendCode.setText(second);
          sendEmptyMessageDelayed(111, 1000);
        }
      }
    }
  };
}
