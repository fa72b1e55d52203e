/*
 * Shows the phone number currently bound to the account, read from the "tele" extra, with an entry
 * point to ChangeBindPhoneActivity. startHasBindPhoneActivity is the helper that supplies that
 * extra. The screen closes itself when an EventBus message with what equal to 10 arrives on the
 * main thread.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.KKAppBar;

/**
 * 已绑定号码页面
 */
public class HasBindPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.tv_tele)
    TextView tvTele;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    /**
     * Bound number from the intent. When it is null, the screen shows nothing and has no change
     * action.
     */
    private String tele;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_change_phone_num));
    }

    @Override
    protected void initData() {
        super.initData();
        tele = getIntent().getStringExtra("tele");
        // Returning early leaves the change-phone button without a listener, so a missing number
        // also blocks changing it.
        if (tele == null) {
            return;
        }
        tvChangePhone.setOnClickListener(changePhoneClickListener);
        tvTele.setText(tele);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Message 10 closes this screen, so it does not stay in the back stack with an outdated
        // number.
        if (message.what == 10) {
            finish();
        }
    }

    /**
     * The listener checks the view id, so it only acts when attached to the change-phone button.
     */
    private KKClickListener changePhoneClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            if (v.getId() == R.id.tv_change_phone) {
                startActivity(new Intent(HasBindPhoneActivity.this, ChangeBindPhoneActivity.class));
            }
        }
    };

    /**
     * Puts the number under the "tele" key that initData reads, so callers do not need to know
     * that key.
     */
    public static void startHasBindPhoneActivity(Context context, String tele) {
        Intent intent=new Intent(context,HasBindPhoneActivity.class);
        intent.putExtra("tele",tele);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_bind_phone;
    }
}
