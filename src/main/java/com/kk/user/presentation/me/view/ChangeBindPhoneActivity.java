/*
 * Lets the user change the bound phone number: first request an SMS code for the new number, then
 * submit number, password and code to BindPhonePresenter. Sending a code starts a one-second
 * Handler countdown. The countdown disables the send button and updates its label until it runs
 * out, and a failed code request resets it through resetTimer. Confirm is allowed only after a
 * code has been requested on this screen. A successful bind stores the number under user_uid,
 * posts event 10 and closes the screen.
 */
package com.kk.user.presentation.me.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.me.presenter.BindPhonePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class ChangeBindPhoneActivity extends BaseTitleActivity implements BindPhoneView {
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
     * Same object as mPresenter, cast once in initData so both click paths can call its methods.
     */
    private BindPhonePresenter presenter;
    /**
     * False while the countdown runs; clicks on the send button are ignored until it is true
     * again.
     */
    private boolean canSendCode = true;
    /**
     * Seconds left; the handler decrements it before showing it, so the label starts at 59.
     */
    private int countdown = 60;
    private boolean codeSent = false;//标识是否已经获取短信验证码
    private String phone;
    private String confirmCode;
    private String password;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("更换绑定手机号");
    }

    @Override
    protected void initData() {
        super.initData();
        tvSendCode.setOnClickListener(clickListener);
        tvConfirmBind.setOnClickListener(clickListener);
        presenter = (BindPhonePresenter) mPresenter;
    }

    private KKClickListener clickListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_send_code:
                    if(!canSendCode){
                        return;
                    }
                    phone = etPhoneNum.getText().toString().trim();
                    if(TextUtils.isEmpty(phone)){
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }else if(!PhoneUtils.checkPhoneNum(phone)){
                        ToastUtils.showToast("请输入正确的手机号");
                        return;
                    }
                    codeSent = true;
                    // The timer starts before the request, so repeated clicks are blocked even
                    // while the request is still pending.
                    startTimer();
                    presenter.getConfirmCode(phone);
                    DialogUtils.showLoadingDialog(ChangeBindPhoneActivity.this,"正在获取，请稍等...");
                    break;
                case R.id.tv_confirm_bind:
                    phone = etPhoneNum.getText().toString().trim();
                    password = etPassword.getText().toString().trim();
                    confirmCode = etConfirmCode.getText().toString().trim();
                    if(TextUtils.isEmpty(phone)){
                        ToastUtils.showToast("请输入手机号");
                        return;
                    }else if(!PhoneUtils.checkPhoneNum(phone)){
                        ToastUtils.showToast("请输入正确的手机号");
                        return;
                    }
                    if(TextUtils.isEmpty(password)){
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    else if (!PhoneUtils.checkPsd(password)) {
                        ToastUtils.showToast(R.string.password_is_not_length);
                        return;
                    }
                    // Checked after the field checks, so an empty or malformed phone or password
                    // is reported first.
                    if (!codeSent) {
                        ToastUtils.showToast(getString(R.string.please_get_sms_code));
                        return;
                    }
                    if(TextUtils.isEmpty(confirmCode)){
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    presenter.changeBindPhone(phone, password, confirmCode);
                    DialogUtils.showLoadingDialog(ChangeBindPhoneActivity.this,"正在绑定，请稍等...");
                    break;
            }
        }
    };

    @Override
    protected BasePresenter2 getPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }


    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 111 is the only tick; other what values are ignored.
            if (msg.what == 111) {
                countdown--;
                // Starting from 60, the label shows 59 down to 0. The next tick takes countdown to
                // -1, which restores the label and resets the value to 60 for the next round,
                // about 61 seconds after startTimer.
                if (countdown == -1) {
                    canSendCode = true;
                    tvSendCode.setText(R.string.str_get_smscode);
                    countdown = 60;
                } else {
                    String timer = getString(R.string.str_wait_seconds, countdown);
                    tvSendCode.setText(timer);
                    // Only this branch reschedules, so the chain of ticks stops by itself once the
                    // reset branch runs.
                    sendEmptyMessageDelayed(111, 1000);
                }
            }
        }
    };

    public void startTimer() {
        canSendCode = false;
        timerHandler.sendEmptyMessageDelayed(111, 1000);
    }

    public void resetTimer() {
        // Removing the pending tick ends the chain at once; without it the handler would keep
        // counting over the restored label.
        if (timerHandler.hasMessages(111)) {
            timerHandler.removeMessages(111);
        }
        canSendCode = true;
        tvSendCode.setText(R.string.str_get_smscode);
        countdown = 60;
    }


    @Override
    public void bindPhoneSuccess() {
        // Reads the field again rather than the phone captured on click, so the saved value is
        // whatever the field holds at this moment.
        SpHelper.put("user_uid", etPhoneNum.getText().toString().trim());
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(10));
        finish();
    }

    @Override
    public void bindPhoneFaild() {

    }

    @Override
    public void getConfirmCodeFaild() {
        resetTimer();
    }

    @Override
    public void getConfirmCodeSuccess() {
    }
}
