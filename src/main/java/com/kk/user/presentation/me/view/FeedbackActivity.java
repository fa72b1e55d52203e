/*
 * Collects feedback text and an optional phone number, checks them, and sends them through
 * FeedbackPresenter. The submit click stores the trimmed inputs in fields and shows a loading
 * dialog before calling the presenter. The presenter reports back through onSubmitOk or
 * onSubmitFailed. The screen closes only when the server result says the submission was accepted.
 */
package com.kk.user.presentation.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.presenter.FeedbackPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class FeedbackActivity extends BaseTitleActivity implements SubmitView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Trimmed copies of the inputs from the latest submit click, passed to the presenter.
     */
    private String content, phone;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_feedback));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvSubmit.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                content = etContent.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                // An empty text gets its own prompt before the length rule. For example, a
                // 4-character text fails the 10-character check below.
                if (content.length() < 1) {
                    ToastUtils.showToast(getString(R.string.string_please_input_you_suggestion));
                    return;
                }
                // Length is counted in chars after trimming, so leading and trailing spaces do not
                // count toward the 10.
                if (content.length() < 10) {
                    ToastUtils.showToast(getString(R.string.string_at_least_10_word));
                    return;
                }
                // The phone number is optional, and only a non-empty one must pass
                // PhoneUtils.checkPhoneNum.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    if (!PhoneUtils.checkPhoneNum(phone)) {
                        ToastUtils.showToast(getString(R.string.string_please_input_correct_phone_number));
                        return;
                    }
                }
                // The loading dialog appears only after all checks pass, so a failed check never
                // leaves a dialog open.
                DialogUtils.showLoadingDialog(FeedbackActivity.this, getString(R.string.string_uploading));
                ((FeedbackPresenter) mPresenter).submit(content, phone);
            }
        });
    }

    @Override
    public void onSubmitOk(SubmitEntity result) {
        // A successful request can still carry submit false, which shows a failure toast and keeps
        // the screen open so the user can retry.
        if (result.submit) {
            ToastUtils.showToast(getString(R.string.string_upload_ok));
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.string_upload_failed));
        }
    }

    @Override
    public void onSubmitFailed(String msg) {
        // The presenter's error message is shown as it is, and the screen stays open.
        ToastUtils.showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
