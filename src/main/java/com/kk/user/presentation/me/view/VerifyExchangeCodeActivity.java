/*
 * Collects a course exchange code, checks it with the presenter and opens the course exchange
 * screen when the code is accepted. The next-step button stays gray and unclickable while the
 * input is empty. submitExchangeCode trims the text, rejects inner spaces, shows a loading dialog
 * and calls the presenter, which answers through onVerifyCodeOk. The title bar's right text opens
 * the exchange history, or the login screen for a user who is not logged in. Other taps open the
 * code guide page or the screen for buying codes.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.LoginSession;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.presenter.ExchangeCodePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

/**
 * 类描述：验证兑换码
 */
public class VerifyExchangeCodeActivity extends BaseTitleActivity implements VerifyCodeResultView {
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_view_intro)
    ImageView ivViewIntro;
    @BindView(R.id.et_exchange_code)
    ForbidEmojiEditText etExchangeCode;
    @BindView(R.id.tv_verified_info1)
    TextView tvVerifiedInfo1;
    @BindView(R.id.tv_verified_info3)
    TextView tvVerifiedInfo3;
    @BindView(R.id.tv_verified_info2)
    TextView tvVerifiedInfo2;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * The trimmed code from the most recent submission.
     */
    private String exchangeCode;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView rightView = new TextView(this);
        rightView.setText(R.string.string_exchange_history);
        rightView.setTextSize(14);
        rightView.setClickable(true);
        rightView.setTextColor(getResources().getColor(R.color.public_text_black));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginSession.getInstance().isLogin()) {
                    Intent intent = new Intent(VerifyExchangeCodeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(VerifyExchangeCodeActivity.this, ExchangedCourseListActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The config is built directly, with mBackOnClickListener on the left and the history text
        // as the only right-hand view.
        return new KKAppBar.TitleViewConfig(getString(R.string.string_verify_exchange_code_title))
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[]{rightView});
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ExchangeCodePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        ivViewIntro.setOnClickListener(clickListener);
        // Starts unclickable; the text watcher below turns it on once the field holds any
        // character.
        tvNextStep.setClickable(false);
        tvVerifiedInfo2.setOnClickListener(clickListener);
        tvNextStep.setOnClickListener(clickListener);
        etExchangeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tests the raw text, so input of only spaces enables the button even though
                // submitExchangeCode trims it to empty and returns without doing anything.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    tvNextStep.setBackgroundColor(getResources().getColor(R.color.public_text_gray));
                    tvNextStep.setClickable(false);
                } else {
                    tvNextStep.setBackgroundColor(getResources().getColor(R.color.public_primary_color));
                    tvNextStep.setClickable(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_exchange_code;
    }

    private KKClickListener clickListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_view_intro:
                    Intent intent = new Intent(VerifyExchangeCodeActivity.this, KKWebViewActivity.class);
                    // Loads the code guide document through querydocs with type
                    // subject_code_readme, tagged subject_code for the web view.
                    intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "subject_code_readme"));
                    intent.putExtra("tag", "subject_code");
                    startActivity(intent);
                    break;
                case R.id.tv_next_step:
                    submitExchangeCode();
                    break;
                case R.id.tv_verified_info2:
                    Intent intent2 = new Intent(VerifyExchangeCodeActivity.this, BuyCourseCodeActivity.class);
                    startActivity(intent2);
                    break;
            }
        }
    };

    private void submitExchangeCode() {
        exchangeCode = etExchangeCode.getText().toString().trim();
        if (TextUtils.isEmpty(exchangeCode)) {
            return;
        }
        // After trimming, any inner space sits at an index above 0; for example "AB CD" has one at
        // 2 and is rejected with a toast. Leading and trailing spaces are already gone.
        if (exchangeCode.indexOf(" ") > 0) {
            ToastUtils.showToast(getString(R.string.string_exchange_code_not_allow_null));
            return;
        }
        // The loading dialog is shown first, then verifyExchangeCode is called with the trimmed
        // code.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_uploading));
        ((ExchangeCodePresenter) mPresenter).verifyExchangeCode(exchangeCode);
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
    }

    @Override
    public void onVerifyCodeOk(VerifyCodeResponseEntity verifyCodeEntity, String code) {
        // When submit is true, the exchange screen opens with the verified code under
        // subject_code; otherwise the response's info1 is shown as a toast.
        if (verifyCodeEntity.submit) {
            Intent intent = new Intent(this, CourseExchangeActivity.class);
            intent.putExtra("subject_code", code);
            startActivity(intent);
        } else {
            ToastUtils.showToast(verifyCodeEntity.info1);
        }
    }
}
