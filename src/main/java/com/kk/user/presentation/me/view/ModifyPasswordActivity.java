/*
 * Screen for changing the account password. On confirm it reads three text boxes and checks them
 * in a fixed order. It then hands MD5 digests of the old and new password to
 * ModifyPasswordPresenter, and closes itself when the view callback modifySuccess arrives.
 * Validation stops at the first failed check and shows a single toast, so the user fixes one
 * problem at a time.
 */
package com.kk.user.presentation.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.kk.common.utils.CryptoUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.me.presenter.ModifyPasswordPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class ModifyPasswordActivity extends BaseTitleActivity implements ModifyView {

    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_confirm_psw)
    EditText etConfirmPsw;
    @BindView(R.id.bt_confirm)
    Button btConfirm;


    private ModifyPasswordPresenter modifyPresenter;

    /**
     * Trimmed copies of the inputs from the latest confirm click; they are overwritten on every
     * click and read only inside the listener.
     */
    private String oldPsw;
    private String newPsw;
    private String confirmPsw;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_modify_password_title));
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            if (view.getId() == R.id.bt_confirm) {
                // Because of trimming, input made only of spaces counts as empty, and leading or
                // trailing spaces never reach the digest.
                oldPsw = etOldPsw.getText().toString().trim();
                newPsw = etNewPsw.getText().toString().trim();
                confirmPsw = etConfirmPsw.getText().toString().trim();
                if (TextUtils.isEmpty(oldPsw)) {
                    ToastUtils.showToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPsw)) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                }
                // The format check runs on the new password only; the toast tells the user it must
                // be 6 to 16 letters or digits.
                if (!PhoneUtils.checkPsd(newPsw)) {
                    ToastUtils.showToast("密码必须为6-16位字母或数字的组合");
                    return;
                }
                if (TextUtils.isEmpty(confirmPsw)) {
                    ToastUtils.showToast("请再次输入新密码");
                    return;
                }
                // This runs only after confirmPsw is known to be non-empty, so an empty
                // confirmation gets its own prompt instead of a mismatch message.
                if (!TextUtils.equals(newPsw, confirmPsw)) {
                    ToastUtils.showToast("两次输入不一致");
                    return;
                }
                // The loading dialog appears before the request is handed to the presenter.
                DialogUtils.showLoadingDialog(ModifyPasswordActivity.this, "正在修改，请稍等...");
                // Only 32-character MD5 digests of the two passwords are passed on, never the
                // plain text.
                modifyPresenter.modifyPassword(CryptoUtils.md5Digest32(oldPsw),  CryptoUtils.md5Digest32(newPsw));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData() {
        super.initData();
        btConfirm.setOnClickListener(clickListener);
        // The cast assumes mPresenter holds the ModifyPasswordPresenter that getPresenter returns;
        // the click listener relies on this field being set.
        modifyPresenter = (ModifyPasswordPresenter) mPresenter;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ModifyPasswordPresenter(this);
    }


    @Override
    public void modifySuccess() {
        finish();
    }

    @Override
    public void modifyFaild() {

    }
}
