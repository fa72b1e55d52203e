/*
 * Screen that shows a course-code product, lets the user pick a quantity and opens payment.
 * initData shows a loading dialog and asks CourseCodePresenter for the product info. The
 * CourseCodeView methods fill in the image, name, price, hint chips, rule list, Q&A and combo
 * button. getCourseCodeSuccess stores the entity, closes the dialog and reveals the content. The
 * buyAmount counter is changed by the plus and minus buttons, by setBuyAmount and by results
 * returned to onActivityResult, and it is the quantity the confirm button hands to
 * PaymentActivity.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.SpeciaPackageEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeRuleEntity;
import com.kk.user.presentation.course.offline.presenter.CourseCodePresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;

import java.util.List;

/**
 * 购买课码页面
 */

public class BuyCourseCodeActivity extends BaseTitleActivity implements CourseCodeView{

    @BindView(R.id.iv_code_pic)
    ImageView ivCodePic;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.tv_code_price)
    TextView tvCodePrice;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_sub)
    Button btSub;
    @BindView(R.id.tv_buy_amount)
    TextView tvBuyAmount;
    @BindView(R.id.rl_buy_amount_panal)
    RelativeLayout rlBuyAmountPanal;
    @BindView(R.id.tv_combo)
    TextView tvCombo;
    @BindView(R.id.tv_qa_title)
    TextView tvQaTitle;
    @BindView(R.id.tv_qa_text)
    TextView tvQaText;
    @BindView(R.id.tv_confirm_buy)
    TextView tvConfirmBuy;
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.ll_buy_must_know)
    LinearLayout llBuyMustKnow;
    @BindView(R.id.fl_top_hint)
    FlowLayout flTopHint;

    /**
     * The same object as mPresenter, cast in initData; it is null before that.
     */
    private CourseCodePresenter presenter;
    /**
     * Quantity shown in tvBuyAmount. The buttons keep it between 1 and 99, but setBuyAmount and
     * onActivityResult write it without that range check.
     */
    private int buyAmount = 1;
    /**
     * Null until getCourseCodeSuccess. Both buy clicks return early while it is null, so taps
     * before loading finishes do nothing.
     */
    private ResponseCourseCodeEntity courseCodeEntity;
    /**
     * One listener serves all four clickable views and dispatches on the view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.bt_add:
                    // At 99 a tap changes neither the value nor the text, so the counter tops out
                    // at 99.
                    if(buyAmount < 99){
                        buyAmount++;
                        tvBuyAmount.setText(String.valueOf(buyAmount));
                    }
                    break;
                case R.id.bt_sub:
                    // Stops at 1, so the quantity never reaches 0 through this button.
                    if(buyAmount > 1){
                        buyAmount--;
                        tvBuyAmount.setText(String.valueOf(buyAmount));
                    }
                    break;
                case R.id.tv_combo:
                    if (courseCodeEntity == null) return;
                    // Passes 2 and 1 where the confirm button passes 1 and buyAmount, so the combo
                    // goes to payment with 1 in the quantity position whatever the counter shows.
                    PaymentActivity.startCodePaymentActivityForResult(BuyCourseCodeActivity.this,
                            2, 1, courseCodeEntity);
                    break;
                case R.id.tv_confirm_buy:
                    if (courseCodeEntity == null) return;
                    PaymentActivity.startCodePaymentActivityForResult(BuyCourseCodeActivity.this,
                            1, buyAmount, courseCodeEntity);
                    break;
            }
        }
    };

    /**
     * Overload that starts the screen without adding a new-task flag.
     */
    public static void startBuyCourseCodeActivity(Context context) {
        startBuyCourseCodeActivity(context, false);
    }
    public static void startBuyCourseCodeActivity(Context context, boolean newTask) {
        Intent intent = new Intent(context, BuyCourseCodeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
        // context; otherwise Android rejects startActivity.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_offline_course_buy_code_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // All four clickable views share the single listener above.
        btAdd.setOnClickListener(clickListener);
        btSub.setOnClickListener(clickListener);
        tvCombo.setOnClickListener(clickListener);
        tvConfirmBuy.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is closed only in getCourseCodeSuccess.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        // The cast holds only while the base class keeps the result of getPresenter in mPresenter.
        presenter = (CourseCodePresenter) mPresenter;
        presenter.getCourseCodeInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_course_code;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseCodePresenter(this);
    }

    @Override
    public void getCourseCodeSuccess(ResponseCourseCodeEntity courseCodeEntity) {
        // The entity is stored first so the buy buttons respond, then the dialog closes and
        // llParent is shown.
        this.courseCodeEntity = courseCodeEntity;
        DialogUtils.closeLoadingDialog();
        llParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCourseCodeFaild() {

    }

    @Override
    public void setTopPic(String code_pic_oss) {
        ImageLoader.loadNormalImage(this, code_pic_oss, R.drawable.bg_kk_default_rectangle, ivCodePic);
    }

    @Override
    public void setCodeName(String subject) {
        tvCodeName.setText(subject);
    }

    @Override
    public void setCodePrice(double kk_code_price) {
        // Shown with String.valueOf, with no currency formatting; for example, 99.0 appears as
        // "99.0".
        tvCodePrice.setText(String.valueOf(kk_code_price));
    }

    @Override
    public void setServiceHints(List<String> service_hints) {
        // Old chips are cleared so repeated calls don't stack. Each chip is inflated unattached
        // and is added only when its text is non-empty, so ["A", "", "B"] yields two chips.
        flTopHint.removeAllViews();
        for (int i = 0 ; i< service_hints.size(); i++){
            View contentView =  LayoutInflater.from(this).inflate(R.layout.item_buy_code_hint, flTopHint ,false);
            TextView tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
            if(!TextUtils.isEmpty(service_hints.get(i))){
                tvHint.setText(service_hints.get(i));
                flTopHint.addView(contentView);
            }
        }
    }

    @Override
    public void setBuyAmount(int usable_amount) {
        // Takes the incoming value as it is and keeps the counter and its text in step.
        buyAmount = usable_amount;
        tvBuyAmount.setText(String.valueOf(usable_amount));
    }

    @Override
    public void setCodeInfo(List<SubjectCodeRuleEntity> subjectCodeRuleEntities) {
        // Rebuilds the rule rows from scratch. Each row hides its title or content when that part
        // is empty, but a row is still added when both are empty.
        llBuyMustKnow.removeAllViews();
        for (int i = 0; i < subjectCodeRuleEntities.size(); i++) {
            View rule = View.inflate(this, R.layout.item_buy_code_must_know, null);
            TextView title = (TextView) rule.findViewById(R.id.tv_title);
            TextView content = (TextView) rule.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(subjectCodeRuleEntities.get(i).title)) {
                title.setText(subjectCodeRuleEntities.get(i).title);
            } else {
                title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subjectCodeRuleEntities.get(i).text)) {
                content.setText(subjectCodeRuleEntities.get(i).text);
            } else {
                content.setVisibility(View.GONE);
            }
            llBuyMustKnow.addView(rule);
        }
    }

    @Override
    public void setQa(SubjectCodeRuleEntity qa) {
        // Only null is skipped. An empty string still replaces whatever text the view had.
        if (qa.text != null) {
            tvQaText.setText(qa.text);
        }
        if (qa.title != null) {
            tvQaTitle.setText(qa.title);
        }
    }

    @Override
    public void setSpecialPackage(SpeciaPackageEntity specialPackage) {
        // The combo button shows only when there is button text and is hidden otherwise.
        if (!TextUtils.isEmpty(specialPackage.button_text)) {
            tvCombo.setVisibility(View.VISIBLE);
            tvCombo.setText(specialPackage.button_text);
        }else {
            tvCombo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, or that carry no Intent, leave the counter alone.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 100) {
            // Only request code 100 updates the counter. A missing "buy_amount" extra resets it to
            // 1.
            buyAmount = data.getIntExtra("buy_amount", 1);
            tvBuyAmount.setText(String.valueOf(buyAmount));
        }
    }

}
