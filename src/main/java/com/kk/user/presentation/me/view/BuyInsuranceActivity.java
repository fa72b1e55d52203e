/*
 * Collects a name, phone number and ID card number to buy insurance for one subject, checks them
 * locally and hands them to InsurancePresenter. The caller passes the subject uuid and a type
 * string as extras. initData reads them and pre-fills the fields from UserProfileManager. A submit
 * click runs attemptSubmit, which stops with a toast at the first failing check. The presenter's
 * answer comes back through onBuyInsuranceOk or onGetDataError. The type value "defaut" changes
 * two paths: back is blocked, and success opens MyCourseActivity instead of posting an event.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.presenter.InsurancePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class BuyInsuranceActivity extends BaseTitleActivity implements BuyInsuranceView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.cbx_insurence)
    CheckBox cbxInsurence;
    @BindView(R.id.tv_insurence_rule)
    TextView tvInsurenceRule;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Mirrors the terms checkbox and starts true, so the box is checked on open and submission
     * needs no extra tap unless the user unchecks it.
     */
    private boolean agreed = true;
    private String subjectUuid;
    private String type;

    /**
     * initData reads both extras back under the same keys; an empty uuid makes the new screen
     * close itself.
     */
    public static void startBuyInsuranceActivity(Activity activity, String subjectUuid, String type) {
        Intent intent = new Intent(activity, BuyInsuranceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("user_subject_uuid", subjectUuid);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_buy_insurance_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvInsurenceRule.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
        // The box is set from agreed before the listener is attached, so the initial state does
        // not pass through onCheckedChanged.
        cbxInsurence.setChecked(agreed);
        cbxInsurence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With type "defaut" back only shows a toast and the user stays on the screen; any other
        // type, including null, leaves normally.
        if(type!=null && type.equals("defaut")){
            ToastUtils.showToast("请确保信息提交成功！");
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // An absent or empty uuid shows an error toast and finishes the screen, since submit needs
        // the uuid.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("user_subject_uuid"))) {
            subjectUuid = intent.getStringExtra("user_subject_uuid");
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }
        type = intent.getStringExtra("type");
        // Each field is filled only when the stored profile value is non-empty; otherwise it keeps
        // its layout content.
        if (!TextUtils.isEmpty(UserProfileManager.getTele())) {
            etPhone.setText(UserProfileManager.getTele());
        }

        if (!TextUtils.isEmpty(UserProfileManager.getRealName())) {
            etName.setText(UserProfileManager.getRealName());
        }

        if (!TextUtils.isEmpty(UserProfileManager.getIdCard())) {
            etIdCard.setText(UserProfileManager.getIdCard());
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new InsurancePresenter(this);
    }

    private KKClickListener clickListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_insurence_rule:
                    // Opens the clause document in the in-app web view, built from the querydocs
                    // request with type insurance.
                    KKWebViewActivity.startWebViewActivity(BuyInsuranceActivity.this, CommonUtils.getRequest("querydocs","type","insurance"), "insurance_clause");
                    break;
                case R.id.tv_submit:
                    attemptSubmit();
                    break;
            }
        }
    };

    private void attemptSubmit() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.string_please_input_name));
            return;
        }
        // The text is already trimmed, so any remaining space is inside it at index 1 or later; "A
        // B" has one at index 1 and is rejected.
        if (name.indexOf(" ") > 0) {
            ToastUtils.showToast(getString(R.string.string_name_without_blank));
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.string_please_input_phone));
            return;
        }
        if (phone.indexOf(" ") > 0) {
            ToastUtils.showToast(getString(R.string.string_phone_without_blank));
            return;
        }
        // The empty and space checks run first, so the PhoneUtils format check only sees non-empty
        // text with no spaces.
        if (!PhoneUtils.checkPhoneNum(phone)) {
            ToastUtils.showToast(getString(R.string.string_phone_illegal));
            return;
        }

        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(getString(R.string.string_please_input_id));
            return;
        }
        if (idCard.indexOf(" ") > 0) {
            ToastUtils.showToast(getString(R.string.string_without_blank));
            return;
        }
        if (!PhoneUtils.checkIdCard(idCard)) {
            ToastUtils.showToast(getString(R.string.string_id_is_illegal));
            return;
        }

        if (!agreed) {
            ToastUtils.showToast(getString(R.string.string_please_agree_terms));
            return;
        }
        // The loading dialog is shown before the presenter call; the result arrives in
        // onBuyInsuranceOk or onGetDataError.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_uploading));
        ((InsurancePresenter) mPresenter).submit(subjectUuid, name, phone, idCard);
    }

    @Override
    public void onBuyInsuranceOk(SubmitEntity submitEntity) {
        // A false submit flag shows the entity's reason and keeps the screen open for another try.
        if (submitEntity.submit) {
            ToastUtils.showToast(getString(R.string.string_buy_insurance_ok));

            if(type!=null && type.equals("defaut")){
                startActivity(new Intent(this, MyCourseActivity.class));
                finish();
            }else{
                // Other screens are notified through EventBus with message 21 carrying true, then
                // this screen closes.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(21, true));
                finish();
            }
        } else {
            ToastUtils.showToast(submitEntity.reason);
        }
    }

    @Override
    public void onGetDataError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_insurance;
    }
}
