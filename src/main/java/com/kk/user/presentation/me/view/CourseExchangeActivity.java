/*
 * Redeems a course exchange code: the subject code comes from the intent, the user may add a name,
 * phone and ID card, and submit sends them to CourseExchangePresenter. The three inputs are
 * prefilled from the static fields in findViews and handed to CommonUtils.setExchangeManagerData
 * whenever the user goes back, from the toolbar arrow or the system back key. The presenter
 * answers through onUseCodeOk or onGetDataError; a successful redemption resets the exchange data,
 * broadcasts an event of type 11 and opens MyCourseActivity.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.presenter.CourseExchangePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

public class CourseExchangeActivity extends BaseTitleActivity implements UseCodeView {

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_show_course_detail)
    TextView tvShowCourseDetail;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_true_name)
    ForbidEmojiEditText etTrueName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cbx_insurence)
    CheckBox cbxInsurence;
    @BindView(R.id.tv_insurence_rule)
    TextView tvInsurenceRule;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * 本地数据
     */
    public static String trueName;
    /**
     * Static, so the values belong to the class rather than to one screen instance; findViews
     * copies them into the inputs each time the screen is built.
     */
    public static String phone;
    public static String cardId;


    /**
     * 必须字段
     */
    private String subjectCode;

    /**
     * 非必须字段
     */
    private String submitTrueName;
    /**
     * Filled by isValid just before each submit; these trimmed copies, not the live inputs, are
     * what the presenter receives.
     */
    private String submitPhone;
    private String submitCardId;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.string_course_exchange))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        // The toolbar arrow goes through onBackPressed so the typed values are
                        // handed over on both back paths.
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The inputs are read before super.onBackPressed, while the views still hold the user's
        // text.
        CommonUtils.setExchangeManagerData(etCardId.getText().toString().trim(), etTrueName.getText().toString().trim(), etPhone.getText().toString().trim());
        super.onBackPressed();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseExchangePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();

        etTrueName.setText(trueName);
        etPhone.setText(phone);
        etCardId.setText(cardId);
        tvInsurenceRule.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
    }

    /**
     * 事件处理
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                // 保险条款
                case R.id.tv_insurence_rule:
                    Intent intent = new Intent(CourseExchangeActivity.this, KKWebViewActivity.class);
                    // The insurance terms page is a web view whose address CommonUtils.getRequest
                    // builds from "querydocs" and the insurance type.
                    intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "insurance"));
                    intent.putExtra("tag", "insurance_clause");
                    startActivity(intent);
                    break;
                // 提交
                case R.id.tv_submit:
                    // isValid refreshes the submit fields first; when it fails it has already
                    // shown a toast and nothing is sent.
                    if (isValid()) {
                        ((CourseExchangePresenter) mPresenter).submitExchange(subjectCode, submitTrueName, submitPhone, submitCardId);
                    }
                    break;
            }
        }
    };


    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // Without a subject code there is nothing to redeem, so the screen shows a retry toast and
        // closes.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("subject_code"))) {
            subjectCode = intent.getStringExtra("subject_code");
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }
    }

    /**
     * Reads the optional name, phone and ID card into the submitted fields. One that is typed is
     * checked as BuyInsuranceActivity checks it; the first failure shows its toast.
     */
    private boolean isValid() {
        submitTrueName = etTrueName.getText().toString().trim();
        submitPhone = etPhone.getText().toString().trim();
        submitCardId = etCardId.getText().toString().trim();
        // The chain stops at the first match, so only one toast appears. For a name "Li Ming",
        // indexOf returns 2, which is greater than 0, so the name error wins before phone and ID
        // are checked. An empty phone or ID skips its format check. Because the text is trimmed,
        // "> 0" still catches every inner space.
        int error = submitTrueName.indexOf(" ") > 0 ? R.string.string_name_without_blank
                : submitPhone.indexOf(" ") > 0 ? R.string.string_phone_without_blank
                : !submitPhone.isEmpty() && !PhoneUtils.checkPhoneNum(submitPhone) ? R.string.string_phone_illegal
                : submitCardId.indexOf(" ") > 0 ? R.string.string_without_blank
                : !submitCardId.isEmpty() && !PhoneUtils.checkIdCard(submitCardId) ? R.string.string_id_is_illegal : 0;
        if (error != 0) {
            ToastUtils.showToast(getString(error));
        }
        return error == 0;
    }

    @Override
    public void onUseCodeOk(SubmitEntity entity) {
        if (entity != null) {
            // The server's reason is shown whether or not the redemption succeeded.
            if (!TextUtils.isEmpty(entity.reason)) {
                ToastUtils.showToast(entity.reason);
            }
            if (entity.submit) {
                // The exchange data is reset only on success, so a failed attempt keeps what the
                // user entered.
                CommonUtils.resetExchangeCodeManager();
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(11));
                startActivity(new Intent(this, MyCourseActivity.class));
            }
        }
    }

    @Override
    public void onGetDataError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_exchange;
    }
}
