/*
 * Offers WeChat login, plus a link to the regular login screen, after the guide. Button taps go
 * through one KKClickListener, and WeChat login is handed to a LoginPresenter that reports back
 * through the LoginView callbacks implemented here. An event bus message with code 1 passes its
 * data to presenter.onWXLogin, and code 44 shows a cancellation toast. When the presenter asks for
 * phone binding, a protocol web page opens for result. An OK result with request code 200 then
 * calls onLoginNoBind.
 */
package com.kk.user.presentation.common.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.service.PushService;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.presenter.LoginPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.login.view.LoginView;
import com.kk.user.presentation.personal.view.PersonInfoActivity;
import com.kk.user.utils.CommonUtils;

/**
 * 引导页后的登录页面
 */
public class GuideLoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_login_we_chat)
    TextView mTvLoginWeChat;
    @BindView(R.id.tv_login_other)
    TextView mTvLoginOther;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;

    private LoginPresenter presenter;
    private final int loginRequestCode = 200;

    public static void startGuideLoginActivity(Context context) {
        context.startActivity(new Intent(context, GuideLoginActivity.class));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvLoginOther.setOnClickListener(clickListener);
        mTvLoginWeChat.setOnClickListener(clickListener);

        // Casts the base class's mPresenter to LoginPresenter so the click and event handlers can
        // call login-specific methods.
        presenter = (LoginPresenter) mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_login;
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_login_other:
                    startActivity(new Intent(GuideLoginActivity.this, LoginActivity.class));
                    // Finishing leaves LoginActivity in its place on the back stack.
                    GuideLoginActivity.this.finish();
                    break;
                case R.id.tv_login_we_chat:
                    presenter.onWXLogin();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the protocol page started in onGotoBindTele continues login; a
        // cancel or any other request code leaves the screen as is.
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            presenter.onLoginNoBind();
        }
    }

    @Override
    public void onGotoBaseInfo(int sex) {
        // A sex value of 0 closes this screen; any other value opens PersonInfoActivity with that
        // value and keeps this one open.
        if (sex == 0) {
            finish();
        } else {
            PersonInfoActivity.startPersonInfoActivity(this, sex);
        }
    }

    @Override
    public void onLoginFailed(String resultMsg) {
        // Makes the login buttons visible again before showing the error message.
        mLlLogin.setVisibility(View.VISIBLE);
        ToastUtils.showToast(resultMsg);
    }

    @Override
    public void onLoginSuccess() {
        // Starts PushService before entering MainActivity, then finishes so that back does not
        // return to login.
        startService(new Intent(this, PushService.class));
        MainActivity.startMainActivity(this);
        finish();
    }

    @Override
    public void onEventMain(final EventBus.EventMessage message) {
        super.onEventMain(message);
        switch (message.code) {
            case 1:
                presenter.onWXLogin((String) message.data);
                break;
            case 44:
                //取消微信授权
                ToastUtils.showToast("已取消微信授权");
                break;
        }
    }

    @Override
    public void onGotoBindTele() {
        KKWebViewActivity.startWebViewActivityForResult(this,
                CommonUtils.getRequest("querydocs", "type", "register_protocol"),
                "disclaimer_protocol", loginRequestCode);
    }
}
