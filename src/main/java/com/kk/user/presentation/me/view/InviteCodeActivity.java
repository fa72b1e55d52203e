/*
 * Shows the signed-in user's invite code, a QR image of that code, and the reward rules and points
 * fetched through InvitePresenter. initData fills in the code and QR image locally, shows a
 * loading dialog and asks the presenter for invite info. The presenter answers through
 * onGetInviteInfoOk or onGetDataError. The title bar's rewards entry is built in
 * getTitleViewConfig and is revealed only after that info arrives. The invite button's share sheet
 * uses the share title, description and URL from the same response.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.ui.QrCodeUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.presentation.me.model.InviteInfoEntity;
import com.kk.user.presentation.me.presenter.InvitePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ShareWindows;
import com.umeng.analytics.MobclickAgent;

/**
 * 邀请码(分享码)页面
 */

public class InviteCodeActivity extends BaseTitleActivity implements InviteInfoView {

    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_id_label)
    TextView tvIdLabel;
    @BindView(R.id.tv_my_id)
    TextView tvMyId;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    /**
     * Built in getTitleViewConfig rather than bound from the layout; onGetInviteInfoOk
     * dereferences it, so the title config must exist before invite info comes back.
     */
    private TextView rewardsEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        rewardsEntry = new TextView (this);
        rewardsEntry.setText(R.string.string_cash_rewards);
        rewardsEntry.setTextSize(14);
        rewardsEntry.setClickable(true);
        // Starts GONE so the rewards record link is not offered before the response reports any
        // reward money.
        rewardsEntry.setVisibility(View.GONE);
        rewardsEntry.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                startActivity(new Intent(InviteCodeActivity.this, RewardsRecordActivity.class));
            }
        });
        return new KKAppBar.TitleViewConfig(getString(R.string.string_invite_code_title))
                .setRightObject(rewardsEntry)
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tvMyId.setText(UserProfileManager.getUserCode());
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        // A failure while rendering the QR image is only logged, so the ID text already set and
        // the invite info request still go ahead.
        try {
            ivGift.setImageBitmap(QrCodeUtils.createQRImage(UserProfileManager.getUserCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((InvitePresenter) mPresenter).getInviteInfo();
    }

    @Override
    public void onGetInviteInfoOk(final InviteInfoEntity info) {
        // A reward_money of zero or less keeps the entry hidden; for example 0 hides it and 5
        // shows it.
        rewardsEntry.setVisibility(info.reward_money > 0 ? View.VISIBLE : View.INVISIBLE);
        tvRules.setText(info.reward_rules);
        tvHistory.setText(info.reward_points);
        // The share action is attached only once info arrives, so the share sheet always carries
        // the response's title, description and URL; before that, this class gives the button no
        // click action.
        tvInviteFriends.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                shareInviteCode(InviteCodeActivity.this, findViewById(R.id.sv_root), info.share_user_code_title, info.share_user_code_desc, info.share_user_code_url, 4, null);
            }
        });
    }

    /**
     * Opens the share window over contentView; each of its three choices logs umentEventTag to
     * analytics and then calls share2weixin with index 0, 1 or 2, plus the same title,
     * description, URL and icon.
     */
    private void shareInviteCode(final Context context, View contentView, final String title, final String desc, final String url, final int icon, final String umentEventTag) {
        ShareWindows.showShare(contentView, new ShareListener() {
            @Override
            public void shareFriends() {
                MobclickAgent.onEvent(context, umentEventTag);
                CommonUtils.share2weixin(0, title, desc, url, icon);
            }

            @Override
            public void shareCircle() {
                MobclickAgent.onEvent(context, umentEventTag);
                CommonUtils.share2weixin(1, title, desc, url, icon);
            }

            @Override
            public void shareCollect() {
                MobclickAgent.onEvent(context, umentEventTag);
                CommonUtils.share2weixin(2, title, desc, url, icon);
            }
        });
    }
    @Override
    public void onGetDataError(String msg) {
        // Reports the presenter's error text as a toast; the locally filled ID and QR image stay
        // on screen.
        ToastUtils.showToast(msg);
    }
}
