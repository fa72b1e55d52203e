/*
 * Logs the user in by phone and password, WeChat or QQ, handing each attempt to LoginPresenter and
 * getting results back through the LoginView callbacks. Phone login starts from the button after
 * the presenter validates the input. WeChat's authorisation code comes back as an EventBus message
 * and QQ's as an activity result, and both are passed on to the presenter. Registration and
 * password reset return credentials that are logged in straight away. A third-party account
 * without a phone goes through the register protocol page first.
 */
package com.kk.user.presentation.login.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.KeyboardUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.service.PushService;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.presenter.LoginPresenter;
import com.kk.user.presentation.personal.view.PersonInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

/**
 * 登录：手机号和密码、微信或QQ。成功后关闭本页回到打开它的页面；本页是任务里唯一的页面时（从引导页来）
 * 打开首页。资料没填完时接着打开资料填写。
 */
public class LoginActivity extends BaseTitleActivity implements LoginView {
    /** The register protocol page opened when a third-party account still has no phone. */
    private static final int BIND_TELE_REQUEST = 200;
    /**
     * Shared by registration and password reset, so both results land in one branch of
     * onActivityResult.
     */
    private static final int REGISTER_REQUEST = 300;

    private EditText mEdtPhone;
    private EditText mEdtPwd;
    /**
     * The same object as mPresenter, kept with its concrete type for the login-specific calls.
     */
    private LoginPresenter presenter;

    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.login));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // getPresenter always builds a LoginPresenter, which is what makes this cast hold.
        presenter = (LoginPresenter) mPresenter;
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        mEdtPwd = (EditText) findViewById(R.id.edt_pwd);
        // clickListener is a field initialiser, so it already exists when findViews runs.
        findViewById(R.id.bt_login).setOnClickListener(clickListener);
        findViewById(R.id.tv_register).setOnClickListener(clickListener);
        findViewById(R.id.tv_forget_psd).setOnClickListener(clickListener);
        findViewById(R.id.tv_login_we_chat).setOnClickListener(clickListener);
        findViewById(R.id.tv_login_qq).setOnClickListener(clickListener);
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.bt_login:
                    // The phone is trimmed but the password is not, so spaces typed in a password
                    // are sent as they are.
                    login(mEdtPhone.getText().toString().trim(), mEdtPwd.getText().toString());
                    break;
                case R.id.tv_register:
                    startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), REGISTER_REQUEST);
                    break;
                case R.id.tv_forget_psd:
                    // Opens the register screen with the "forget" extra set and the same
                    // REGISTER_REQUEST, so its result also logs in.
                    startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("forget", true), REGISTER_REQUEST);
                    break;
                case R.id.tv_login_we_chat:
                    presenter.onWXLogin();
                    break;
                case R.id.tv_login_qq:
                    presenter.onQQLogin(LoginActivity.this);
                    break;
            }
        }
    };

    private void login(String phone, String password) {
        // When the presenter rejects the input, nothing else happens: the keyboard stays, no
        // loading dialog appears and no request is sent.
        if (!presenter.checkEffective(phone, password)) {
            return;
        }
        KeyboardUtils.dismissSoftKeyBoard(this);
        DialogUtils.showLoadingDialog(this, getString(R.string.logining));
        presenter.onTeleLogin(phone, password);
    }

    /**
     * A registration or a password reset comes back with the account's phone ("uid") and password
     * ("psd"), which log in at once; an accepted protocol page logs the third-party account in
     * without a phone; every other result goes to the QQ SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REGISTER_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                // The fields are filled first so the form shows the account that is being logged
                // in.
                mEdtPhone.setText(data.getStringExtra("uid"));
                mEdtPwd.setText(data.getStringExtra("psd"));
                login(data.getStringExtra("uid"), data.getStringExtra("psd"));
            }
        } else if (requestCode == BIND_TELE_REQUEST) {
            if (resultCode == RESULT_OK) {
                presenter.onLoginNoBind();
            }
        } else {
            // Any request code not claimed above is treated as QQ's, so new request codes must be
            // handled before this branch.
            presenter.onQQActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        // Codes other than 1 and 44 are left to the base class.
        super.onEventMain(message);
        switch (message.code) {
            case 1:
                // The WeChat authorisation code.
                presenter.onWXLogin((String) message.data);
                break;
            case 44:
                ToastUtils.showToast("已取消微信授权");
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        DialogUtils.closeLoadingDialog();
        startService(new Intent(this, PushService.class));
        // True when this screen is the only activity in its task, so there is nothing to return to
        // and the main screen is opened instead.
        if (isTaskRoot()) {
            MainActivity.startMainActivity(this);
        }
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * A step other than 0 is the first of the base info still to fill in.
     */
    @Override
    public void onGotoBaseInfo(int step) {
        // Step 0 means the base info is complete, so nothing opens; the steps are numbered as in
        // ResponseLoginEntity.onCheckUserBaseInfo.
        if (step != 0) {
            PersonInfoActivity.startPersonInfoActivity(this, step);
        }
    }

    @Override
    public void onGotoBindTele() {
        // RESULT_OK from this page makes onActivityResult log in without a phone; any other result
        // leaves the user on this screen.
        KKWebViewActivity.startWebViewActivityForResult(this,
                CommonUtils.getRequest("querydocs", "type", "register_protocol"),
                "disclaimer_protocol", BIND_TELE_REQUEST);
    }
}
