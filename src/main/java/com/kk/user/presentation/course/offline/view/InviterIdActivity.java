/*
 * Lets the user enter and verify an inviter id, then returns the resulting discount over EventBus.
 * The verify button trims the input, records it as the id under check and asks InviterIdPresenter
 * to look it up, and the presenter answers through setName, setAvatar and setPriceOff. Confirm
 * succeeds only when the current input equals the last verified id and a name has been shown. It
 * then dispatches an event carrying the discount and the id, and closes the page.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.presenter.InviterIdPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

public class InviterIdActivity extends BaseTitleActivity implements PriceOffView {
    private InviterIdPresenter presenter;
    @BindView(R.id.iv_inviter)
    ImageView ivInviter;
    @BindView(R.id.inviter_id)
    TextView inviterId;
    @BindView(R.id.et_inviter_id)
    ForbidEmojiEditText etInviterId;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.inviter)
    TextView inviter;
    @BindView(R.id.tv_inviter)
    TextView tvInviter;
    @BindView(R.id.iv_inviter_avatar)
    ImageView ivInviterAvatar;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_confirm_use)
    TextView tvConfirmUse;
    /**
     * Id most recently sent for checking. It is set before the lookup answers, so confirm also
     * requires a shown name.
     */
    private String verifiedInviterId;
    private String inputInviterId;
    /**
     * Discount from the latest answer, reset to 0 on every new verify so an earlier answer's value
     * is not sent with a new id.
     */
    private int priceOff;
    private boolean isPackage;

    /**
     * isPackage goes with every verification request; an empty inviterId leaves the input box as
     * laid out.
     */
    public static void startInviterIdActivity(Context context, String inviterId,boolean isPackage) {
        Intent intent = new Intent(context, InviterIdActivity.class);
        intent.putExtra("inviter_id", inviterId);
        intent.putExtra("is_package", isPackage);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_inviter_id_title));
    }


    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    protected void initData() {
        super.initData();

        inputInviterId = getIntent().getStringExtra("inviter_id");
        isPackage = getIntent().getBooleanExtra("is_package", false);

        if (!TextUtils.isEmpty(inputInviterId)) {
            etInviterId.setText(inputInviterId);
        }

        tvVerify.setOnClickListener(clickListener);
        tvConfirmUse.setOnClickListener(clickListener);
        presenter = new InviterIdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviter_id;
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_verify:
                    inputInviterId = etInviterId.getText().toString().trim();
                    if (TextUtils.isEmpty(inputInviterId)) {
                        ToastUtils.showToast("请输入邀请人ID");
                        return;
                    } else {
                        verifiedInviterId = inputInviterId;
                        // Clearing the shown name makes confirm refuse until this lookup sets a
                        // new one.
                        tvInviter.setText("");
                        priceOff = 0;
                        presenter.checkInviterId(inputInviterId,isPackage);
                    }
                    break;
                case R.id.tv_confirm_use:
                    inputInviterId = etInviterId.getText().toString().trim();
                    String inviterName = tvInviter.getText().toString().trim();
                    if (TextUtils.isEmpty(inputInviterId)) {
                        ToastUtils.showToast("请输入邀请人ID");
                        return;
                    } else if (TextUtils.isEmpty(verifiedInviterId) || !TextUtils.equals(verifiedInviterId, inputInviterId)) {
                        ToastUtils.showToast("请验证邀请人ID");
                        return;
                    } else if (TextUtils.isEmpty(inviterName)) {
                        ToastUtils.showToast("邀请人ID有误，请重新输入");
                        return;
                    }
                    // The event has type 35 and carries the stored discount and the confirmed id.
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(35, priceOff,inputInviterId));
                    finish();
                    break;
            }
        }
    };

    @Override
    public void showLoadingView(String loadingText) {
        DialogUtils.showLoadingDialog(this, loadingText);
    }

    @Override
    public void setAvatar(String avatarUrl) {
        ImageLoader.loadSquareAvatar(this, avatarUrl, R.drawable.ic_default_user_avatar, ivInviterAvatar);

    }

    @Override
    public void setName(String name) {
        tvInviter.setText(name);
    }

    @Override
    public void getCheckSuccess() {
    }

    /**
     * Keeps the integer discount for the confirm event, and shows keepPrice behind a fixed symbol
     * character.
     */
    @Override
    public void setPriceOff(String keepPrice, int fashionKeepSecondOff) {
        this.priceOff = fashionKeepSecondOff;
        tvDiscountPrice.setText("\uffe5" + keepPrice);
    }
}
