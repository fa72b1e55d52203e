/*
 * One screen handles both sign-up and password reset, and the "forget" intent extra chooses which.
 * Taps on the SMS-code link and on the submit button are checked here in order: phone, then
 * password, then that a code was requested and entered. Only then do the calls go to
 * ForgetPsdPresenter, which calls back through RegisterView to start or reset the 60-second resend
 * countdown and to report success. Reset submits at once, while sign-up first opens the register
 * protocol page for result and submits only when that page returns RESULT_OK. On success the phone
 * and password go back to the caller as result extras.
 */
package com.kk.user.presentation.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.CheckUtils;
import com.kk.common.utils.KeyboardUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.login.presenter.ForgetPsdPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.ChannelUtils;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class RegisterActivity extends BaseTitleActivity implements View.OnClickListener,RegisterView {

    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;
    @BindView(R.id.text_get_sms_code)
    TextView mTextGetSmsCode;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_user_privacy_protocol)
    TextView mTvUserPrivacyProtocol;
    @BindView(R.id.tv_service_protocol)
    TextView mTvServiceProtocol;
    @BindView(R.id.bt_register)
    Button mBtRegister;

    /**
     * Same object as the base class's mPresenter, cast once in findViews so the click handlers can
     * call ForgetPsdPresenter methods.
     */
    private ForgetPsdPresenter presenter;

    /**
     * Drives the resend countdown; onDestroy removes its messages so no tick touches the views
     * after the activity is gone.
     */
    private Handler timerHandler=new TimerHandler(this);
    /**
     * Seconds left before a code can be requested again; each tick lowers it and a reset sets it
     * back to 60.
     */
    private int countdown=60;
    /**
     * Captured by onRegisterClicked and read again in onActivityResult, after the protocol page
     * returns, to submit the sign-up.
     */
    private String phone,password,smsCode;
    /**
     * Message codes for TimerHandler: idleValue means one countdown tick, activeValue means stop
     * and restore the link.
     */
    private final int idleValue=0,activeValue=1;
    /**
     * Set as soon as a code request is issued, before any reply arrives; submit is refused while
     * it is false.
     */
    private boolean smsCodeSent=false;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(isForget() ? R.string.forget_password : R.string.register));
    }

    /** Opened from the login's "forgot password": the same fields reset the password instead. */
    private boolean isForget() {
        return getIntent().getBooleanExtra("forget", false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return new ForgetPsdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (ForgetPsdPresenter) mPresenter;
        mTextGetSmsCode.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        // In reset mode only the button label changes; the fields and checks stay the same.
        if (isForget()) {
            mBtRegister.setText(R.string.reset_password);
        }
        mTvUserPrivacyProtocol.setOnClickListener(this);
        mTvServiceProtocol.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_get_sms_code:
                requestSmsCode();
                break;
            case R.id.bt_register:
                onRegisterClicked();
                break;
            // Both protocol links open the querydocs request in the in-app web view, each with its
            // own type value.
            case R.id.tv_user_privacy_protocol:
                KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest("querydocs","type","privacy"),"privacy_protocol");
                break;
            case R.id.tv_service_protocol:
                KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest("querydocs","type","service"),"disclaimer_protocol");
                break;
        }
    }

    /**
     * Returns the trimmed phone number, or an empty string after a toast when it is empty, still
     * has an inner space, or fails CheckUtils.checkPhoneNum; callers test the result with
     * TextUtils.isEmpty.
     */
    private String getValidPhone(){
        String telNum = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(telNum)) {
            ToastUtils.showToast("请填写手机号");
            return "";
        }
        if (telNum.contains(" ")) {
            ToastUtils.showToast("手机号不能有空格");
            return "";
        }
        if (!CheckUtils.checkPhoneNum(telNum)) {
            ToastUtils.showToast("手机号不合法！");
            return "";
        }
        return telNum;
    }

    /**
     * Checks stop at the first failure, each showing its own toast; phone, password and code are
     * kept in fields because the sign-up branch submits them later from onActivityResult.
     */
    private void onRegisterClicked() {
        phone = getValidPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        password = getValidPassword();
        if (password==null){
            return;
        }
        // A code must first have been requested from this screen; a typed code without a request
        // is rejected.
        if (!smsCodeSent){
            ToastUtils.showToast(getString(R.string.please_get_sms_code));
            return;
        }
        smsCode = mEdtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)){
            ToastUtils.showToast(getString(R.string.please_enter_sms_code));
            return;
        }
        // Reset mode shows a loading dialog and submits at once; nothing else follows the
        // presenter call.
        if (isForget()) {
            DialogUtils.showLoadingDialog(this, getString(R.string.dialog_txt_saving));
            presenter.onModifyPsd(phone, password, smsCode);
            return;
        }
        // Sign-up waits for the register protocol page, opened with request code 100, which
        // onActivityResult matches.
        KKWebViewActivity.startWebViewActivityForResult(this, CommonUtils.getRequest("querydocs","type","register_protocol"), "disclaimer_protocol", 100);
    }

    /**
     * The password is checked here too, so a code is requested only when both fields pass; the
     * local phone and password shadow the fields, which stay unchanged until submit.
     */
    private void requestSmsCode(){
        String phone= getValidPhone();
        if (TextUtils.isEmpty(phone)){
            return;
        }
        String password= getValidPassword();
        if (password==null){
            return;
        }
        smsCodeSent=true;
        DialogUtils.showLoadingDialog(this,getString(R.string.sending_smscode));
        KeyboardUtils.dismissSoftKeyBoard(this);
        presenter.onGetSmsCode(phone);
    }

    /**
     * Returns the untrimmed password, or null after a toast when it is empty, contains a space or
     * fails CheckUtils.checkPsd; here the failure value is null, not an empty string.
     */
    private String getValidPassword(){
        String password = mEdtPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.password_cannot_be_empty);
            return null;
        }
        if (password.contains(" ")) {
            ToastUtils.showToast("密码不能有空格");
            return null;
        }
        if (!CheckUtils.checkPsd(password)) {
            ToastUtils.showToast("密码格式不正确\n密码需以字母开头，长度为6至16个字符");
            return null;
        }
        return password;
    }

    /**
     * Disables the link and sends the first tick at once. Example: countdown 60 shows 59 right
     * away, then one tick per second down to 0, and a second later the reset message restores the
     * link, about 60 seconds in all.
     */
    @Override
    public void startTimer() {
        mTextGetSmsCode.setEnabled(false);
        timerHandler.sendEmptyMessage(idleValue);
    }

    /**
     * Ends the countdown early: the activeValue message drops pending ticks, sets countdown back
     * to 60 and restores the link text.
     */
    @Override
    public void resetTimer() {
        mTextGetSmsCode.setEnabled(true);
        timerHandler.sendEmptyMessage(activeValue);
    }

    @Override
    public void onModifySuccess() {


        // Sends a channel-specific analytics event through MobclickAgent when the channel string
        // matches one of the listed names; an empty or unlisted channel sends nothing.
        String channel = ChannelUtils.getUMengMetadata(this);
        if (!TextUtils.isEmpty(channel)){
            if (channel.equals("xiaomi")){
                MobclickAgent.onEvent(this, "RegistrationSuccessXM31");//1、小米：RegistrationSuccessXM31
            }else if (channel.equals("baidu")){
                MobclickAgent.onEvent(this, "RegistrationSuccessbd31");//2、百度：RegistrationSuccessbd31
            }else if (channel.equals("qihu360")){
                MobclickAgent.onEvent(this, "RegistrationSuccess36031");//3、360：RegistrationSuccess36031
            }else if (channel.equals("tencent")){
                MobclickAgent.onEvent(this, "RegistrationSuccessYYB31");//4、应用宝：RegistrationSuccessYYB31
            }else if (channel.equals("wandoujia")){
                MobclickAgent.onEvent(this, "3D3_RegisterLogin_wandoujia33");//5、豌豆荚：3D3_RegisterLogin_wandoujia33
            }else if (channel.equals("hw")){
                MobclickAgent.onEvent(this, "RegistrationSuccessHW31");//6、华为：RegistrationSuccessHW31
            }else if (channel.equals("ls")){
                MobclickAgent.onEvent(this, "3D3_RegisterLogin_leshi33");//7.乐视：3D3_RegisterLogin_leshi33
            }else if (channel.equals("wandoujia")){
                MobclickAgent.onEvent(this, "3D3_RegisterLogin_wandoujia33");//8、豌豆荚：3D3_RegisterLogin_wandoujia33
            }else if (channel.equals("oppo")){
                MobclickAgent.onEvent(this, "3D3_RegisterLogin_oppo33");//9.Oppo：3D3_RegisterLogin_oppo33
            }
        }


        // Returns the entered phone as uid and the password as psd to the opening activity, then
        // closes this screen.
        Intent intent = new Intent();
        intent.putExtra("uid", mEdtPhone.getText().toString().trim());
        intent.putExtra("psd", mEdtPwd.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the page opened with code 100 submits the sign-up, using the values
        // saved by onRegisterClicked; leaving the page any other way leaves the form as it was.
        if(requestCode==100&&resultCode==RESULT_OK){
            DialogUtils.showLoadingDialog(this,getString(R.string.registering));
            KeyboardUtils.dismissSoftKeyBoard(this);
            presenter.onRegist(phone,password, smsCode);
        }
    }

    /**
     * Inner class, so it reads and writes the activity's countdown and views directly; the weak
     * reference serves only to skip messages once the activity has been collected.
     */
    class TimerHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public TimerHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final Activity activity = activityRef.get();
            if (activity==null){
                return;
            }
            switch (msg.what){
                case idleValue:
                    countdown--;
                    mTextGetSmsCode.setText(getString(R.string.retry_to_get_sms_code,String.valueOf(countdown)));
                    // Ticking continues while countdown is above zero; the tick that reaches 0
                    // schedules the reset one second later instead.
                    int newMsg=countdown==0?activeValue:idleValue;
                    timerHandler.sendEmptyMessageDelayed(newMsg,1000);
                    break;
                case activeValue:
                    // Clears any queued tick or reset so a resetTimer call during the countdown
                    // leaves no stray tick running.
                    timerHandler.removeMessages(idleValue);
                    timerHandler.removeMessages(activeValue);
                    countdown=60;
                    mTextGetSmsCode.setEnabled(true);
                    mTextGetSmsCode.setText(R.string.str_get_smscode);
                    break;
            }
        }

    }
}
