/*
 * Collects a bank name, branch, card number, card holder name and phone for a balance withdrawal,
 * then submits them through BalancePresenter. The amount comes from the launching intent's "money"
 * extra and is shown in etMoney. The bank name arrives from BankListActivity as event 30, and the
 * phone can be filled from a contact picked with request code 100. Submit first runs checkInput,
 * which copies the trimmed fields into the members that submitExtract reads, so validation must
 * come before the call. The presenter answers through onSubmitExtractOk or onGetDataError.
 */
package com.kk.user.presentation.me.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.CheckUtils;
import com.kk.common.utils.FilterUtil;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.presenter.BalancePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

import java.text.DecimalFormat;

public class BalanceExtractActivity extends BaseTitleActivity implements ExtractView {
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.et_bank_branch)
    ForbidEmojiEditText etBankBranch;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_card_name)
    ForbidEmojiEditText etCardName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_select_contact)
    ImageView ivSelectContact;
    @BindView(R.id.et_money)
    ForbidEmojiEditText etMoney;
    @BindView(R.id.cbx_extract_all)
    CheckBox cbxExtractAll;
    @BindView(R.id.ll_extract_all)
    LinearLayout llExtractAll;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.sv_balance_ext)
    ScrollView svBalanceExt;
    @BindView(R.id.iv_success_pic)
    ImageView ivSuccessPic;
    @BindView(R.id.iv_success_label)
    TextView ivSuccessLabel;
    @BindView(R.id.tv_call_service_line)
    TextView tvCallServiceLine;
    @BindView(R.id.rl_apply_success_panal)
    RelativeLayout rlApplySuccessPanal;

    /**
     * Filled by checkInput from the trimmed form text and read by submitExtract; after a failed
     * check they hold only the fields reached so far.
     */
    private String bankName;
    private String bankBranch;
    private String cardId;
    private String cardName;
    private String phone;
    /**
     * Withdrawal amount read from the intent in initData, with 0 when the extra is missing; it is
     * sent as it is, whatever text etMoney shows.
     */
    private double money;
    /**
     * Formats with at most two decimals and drops trailing zeros, e.g. 100.0 gives "100", 12.5
     * gives "12.5" and 3.456 gives "3.46".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.##");

    /**
     * A single listener serves the bank row, the contact icon and the submit button; findViews
     * attaches it and it branches on the view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_select_bank:
                    toBankListActivity();
                    break;
                case R.id.iv_select_contact:
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    // Request code 100 is what onActivityResult matches to read the chosen
                    // contact's number.
                    startActivityForResult(intent, 100);
                    break;
                case R.id.tv_submit:

                    // The loading dialog and the request happen only when every field passes; the
                    // outcome comes back through onSubmitExtractOk or onGetDataError.
                    if (checkInput()){
                        DialogUtils.showLoadingDialog(BalanceExtractActivity.this, getString(R.string.string_loading));
                        ((BalancePresenter)mPresenter).submitExtract(bankName, bankBranch, cardId, cardName, phone, money);
                    }
                                            break;
            }
        }
    };


    @Override
    protected void findViews() {
        super.findViews();
        llSelectBank.setOnClickListener(clickListener);
        ivSelectContact.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.activity_balance_extract_title))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no "money" extra the amount is 0, which the formatter shows as "0".
        money = getIntent().getDoubleExtra("money", 0);
        etMoney.setText(getString(R.string.string_extract_all_money,moneyFormat.format(money) + ""));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new BalancePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_extract;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick does not return RESULT_OK, so the phone field keeps its current text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //获得通讯录中联系人的电话号码
                    String phoneNum = getContactPhone(data.getData());
                    // The picked number goes through FilterUtil.filterUnNumber before it is shown,
                    // and checkInput checks it again on submit.
                    etPhone.setText(FilterUtil.filterUnNumber(phoneNum));
                    break;
            }
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure with a toast for that field,
     * returning false. Each member is assigned just before its own check, so a failed run still
     * updates the fields checked before it. The amount is not checked here.
     */
    private boolean checkInput(){
        bankName = etBank.getText().toString().trim();

        if (TextUtils.isEmpty(bankName)){
            ToastUtils.showToast(getString(R.string.string_please_select_bank));
            return false;
        }

        bankBranch = etBankBranch.getText().toString().trim();

        if (TextUtils.isEmpty(bankBranch)){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_branch));
            return false;
        }

        // The text is already trimmed, so a space can only sit inside it, and indexOf > 0 catches
        // any such space; e.g. "6222 1234" has a space at index 4 and is rejected.
        if (bankBranch.indexOf(" ")>0){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_no_blank));
            return false;
        }

        cardId = etCardId.getText().toString().trim();

        if (TextUtils.isEmpty(cardId)){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_id));
            return false;
        }

        if (cardId.indexOf(" ")>0){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_id_blan));
            return false;
        }

        cardName = etCardName.getText().toString().trim();

        if (TextUtils.isEmpty(cardName)){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_name));
            return false;
        }

        if (cardName.indexOf(" ")>0){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_name_no_blank));
            return false;
        }

        phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_phone));
            return false;
        }
        if (phone.indexOf(" ")>0){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_phone_no_blank));
            return false;
        }

        // The format check runs last, so an empty phone or one with spaces gets its own message
        // first.
        if (!CheckUtils.checkPhoneNum(phone)){
            ToastUtils.showToast(getString(R.string.string_please_select_bank_phone_illegel));
            return false;
        }

        return true;
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);

        switch (eventMessage.what){
            case 30: //银行列表中选中的银行
                String selectedBank = (String) eventMessage.obj;
                if (!TextUtils.isEmpty(selectedBank))
                    etBank.setText(selectedBank);
                break;
        }
    }

    private void toBankListActivity() {
        // Started without a request code; the chosen bank comes back through the event bus in
        // onEventMain, not through onActivityResult.
        startActivity(new Intent(BalanceExtractActivity.this, BankListActivity.class));
    }



    @Override
    public void onSubmitExtractOk(SubmitEntity submitEntity) {

        if (submitEntity.submit){
            ToastUtils.showToast(submitEntity.reason);
            svBalanceExt.setVisibility(View.GONE);
            rlApplySuccessPanal.setVisibility(View.VISIBLE);
        }else {
            ToastUtils.showToast(submitEntity.reason);
        }
    }

    @Override
    public void onGetDataError(String msg) {
        ToastUtils.showToast(msg);
    }

    //这里只获取了NUMBER 和 DISPLAY字段
    private String getContactPhone(Uri uri) {
        ContentResolver reContentResolverol = getContentResolver();
        // managedQuery leaves this cursor to the activity to manage, so only the phone cursor is
        // closed below.
        Cursor cursor = managedQuery(uri, null, null, null, null);
        cursor.moveToFirst();
        String phoneNum = null;
        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
        while (phone.moveToNext()) {
            phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phone.close();
        return String.valueOf(phoneNum);
    }

    @Override
    public void onBackPressed() {
        //通知上一页面刷新
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(31,true));
        super.onBackPressed();
    }
}
