/*
 * Lists the user's exchange codes in a pull-to-refresh list and lets each one be redeemed or
 * shared. Data arrives either as a Parcelable passed by startMyCodeActivity or from
 * MyCodePresenter2 through onPullRefresh. Both paths end in onGetedCodeOk, which fills the adapter
 * and stores the server's message hint. Tapping use sends the code to the presenter for
 * verification, and onVerifyCodeOk opens CourseExchangeActivity only when the server allows
 * submission. Tapping give opens a share window whose WeChat, SMS and QQ actions all build their
 * text with parseMessageHint from that stored hint, so sharing depends on an earlier successful
 * load.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.MyCodeAdapter;
import com.kk.user.presentation.me.model.ExchangeCodeEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.presenter.MyCodePresenter2;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ShareWindows;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyCodeActivity extends BaseTitleActivity implements MyCodeAdapter.MyCodeClickListener, VerifyCodeView, KKPullToRefreshView.PullRefreshListener {


    private MyCodeAdapter adapter;
    private KKPullToRefreshView refreshView;
    private String messageHint;


    /**
     * Passing a non-null entity lets the screen render at once without its first network request;
     * initData looks for it under the same "code_entity" key.
     */
    public static void startMyCodeActivity(Activity activity, MyCodeResponseEntity codeEntity) {
        Intent intent = new Intent(activity, MyCodeActivity.class);
        intent.putExtra("code_entity", codeEntity);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Builds the right-hand title menu in code; its click opens the manual code entry screen
        // whatever the list holds.
        TextView menu = new TextView(this);
        menu.setTextSize(14);
        menu.setTextColor(getResources().getColor(R.color.public_text_black));
        menu.setText(R.string.string_course_exchange);
        menu.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                startActivity(new Intent(MyCodeActivity.this, VerifyExchangeCodeActivity.class));
            }
        });
        return buildDefaultConfig(getString(R.string.string_my_code_title)).setRightObject(new View[]{menu});
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The refresh view is created here instead of being inflated, and it becomes the whole
        // content view, so the intro header and the adapter are attached to it directly.
        refreshView = new KKPullToRefreshView(this);
        refreshView.setMode(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshView.setLayoutManager(layoutManager);
        setContentView(refreshView);
        addIntroHeader();
        // The adapter starts with an empty list; onGetedCodeOk supplies the rows.
        adapter = new MyCodeAdapter(this, new ArrayList<>(), refreshView);
        adapter.setOnMyCodeClickListener(this);
        refreshView.setAdapter(adapter);
        refreshView.setPullRefreshListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new MyCodePresenter2(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the entity handed in by startMyCodeActivity when there is one; otherwise it starts
        // a refresh so the list is requested through onPullRefresh.
        if (getIntent() != null && getIntent().getParcelableExtra("code_entity") != null) {
            onGetedCodeOk((MyCodeResponseEntity) getIntent().getParcelableExtra("code_entity"));
        } else {
            refreshView.setManualPullRefresh();
        }
    }

    private void addIntroHeader() {
        View view = View.inflate(this, R.layout.item_code_divider_view, null);
        view.findViewById(R.id.tv_view_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCodeActivity.this, KKWebViewActivity.class);
                // The header link opens the subject-code readme in the in-app web view, built as a
                // querydocs request with type subject_code_readme.
                intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "subject_code_readme"));
                intent.putExtra("tag", "subject_code");
                startActivity(intent);
            }
        });
        refreshView.addHeaderView(view);
    }


    /**
     * Stops the refresh indicator with false, then hands the entity to the adapter. A null entity
     * or an empty subject_codes list means there is nothing to show, so this screen is replaced by
     * the code entry screen and finished; otherwise message_hint is kept for later shares.
     */
    @Override
    public void onGetedCodeOk(MyCodeResponseEntity codeEntity) {
        refreshView.onLoadComplete(false);
        adapter.addData(codeEntity);
        if (codeEntity == null || codeEntity.subject_codes == null || codeEntity.subject_codes.size() <= 0) {
            startActivity(new Intent(this, VerifyExchangeCodeActivity.class));
            finish();
        } else {
            messageHint = codeEntity.message_hint;
        }
    }

    /**
     * Called after the verification started by onUseClick. When submit is true, the verified code
     * string is forwarded to CourseExchangeActivity under "subject_code"; otherwise the server's
     * info1 text is toasted.
     */
    @Override
    public void onVerifyCodeOk(VerifyCodeResponseEntity codeEntity, String codeStr) {
        if (codeEntity.submit) {
            Intent intent = new Intent(this, CourseExchangeActivity.class);
            intent.putExtra("subject_code", codeStr);
            startActivity(intent);
        } else {
            ToastUtils.showToast(codeEntity.info1);
        }
    }

    /**
     * The verification result comes back through onVerifyCodeOk.
     */
    @Override
    public void onUseClick(String codeStr) {
        ((MyCodePresenter2) mPresenter).verifyExchangeCode(codeStr);
    }

    /**
     * A null entity means the row data is not ready, so a retry toast is shown instead of the
     * share window anchored on ll_root.
     */
    @Override
    public void onGiveClick(ExchangeCodeEntity exchangeCodeEntity) {
        if (exchangeCodeEntity != null) {
            showShareDialog(this, findViewById(R.id.ll_root), exchangeCodeEntity);
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
        }
    }

    private void showShareDialog(MyCodeActivity activity, View view, final ExchangeCodeEntity exchangeCodeEntity) {
        // Share callbacks can run after the screen is gone, so each one first checks the weak
        // reference and does nothing if the activity has been collected.
        final WeakReference<MyCodeActivity> activityRef = new WeakReference<>(activity);
        ShareWindows.showExchangeCodeShare(view, new ShareListener() {
            @Override
            public void shareCodeWechat() {
                MyCodeActivity mActivity = activityRef.get();
                if (mActivity != null) {

                    // WeChat gets the substituted message and the extracted link as its two texts.
                    // Both come from parseMessageHint calls on the same hint and code, so they
                    // always match.
                    CommonUtils.share2weixin(0, getString(R.string.string_code_info),
                            parseMessageHint(messageHint, exchangeCodeEntity.subject_code)[0], parseMessageHint(messageHint, exchangeCodeEntity.subject_code)[1],
                            4);
                }
            }

            @Override
            public void shareCodeSMS() {
                MyCodeActivity mActivity = activityRef.get();
                if (mActivity != null) {
                    // An smsto: URI with no number opens the SMS app with only the body filled in.
                    // Only the substituted message is sent, not the separate link.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", parseMessageHint(messageHint, exchangeCodeEntity.subject_code)[0]);
                    startActivity(intent);
                }
            }

            @Override
            public void shareCodeQQ() {
                MyCodeActivity mActivity = activityRef.get();
                if (mActivity != null) {
                    // QQ sharing needs a code; an empty subject_code shows the code-info toast
                    // instead.
                    if (!TextUtils.isEmpty(exchangeCodeEntity.subject_code)) {
                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", KKApplication.getApp());
                        Bundle params = new Bundle();
                        params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, getString(R.string.string_code_info));
                        String[] strs = parseMessageHint(messageHint, exchangeCodeEntity.subject_code);
                        if (strs.length < 2) {
                            ToastUtils.showToast(R.string.string_code_info);
                            return;
                        }
                        // Spaces are stripped from both the summary and the target URL before they
                        // are handed to QQ.
                        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, strs[0].replaceAll(" ", ""));
                        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, strs[1].replaceAll(" ", ""));
                        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
                        params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 0);
                        mTencent.shareToQQ(mActivity, params, null);
                    } else {
                        ToastUtils.showToast(R.string.string_code_info);
                    }
                }
            }
        });
    }

    public String[] parseMessageHint( String messageHint, String subject_code) {
        String[] messageArr = new String[]{"", ""};
        if (TextUtils.isEmpty(messageHint) || !messageHint.contains("%"))
            return messageArr;
        StringBuffer sb = new StringBuffer(messageHint);
        int start = sb.indexOf("%");
        // StringBuffer.replace clamps the end index to the length, so a "%" at the very end
        // removes only that character.
        sb.replace(start, start + 2, "");
        messageArr[0] = sb.insert(start, subject_code).toString();
        // The link search runs on the text after substitution, so a link placed after the "%" is
        // found in the already substituted text.
        int linkStart = sb.indexOf("http://");
        if (linkStart < 0) linkStart = sb.indexOf("https://");
        messageArr[1] = linkStart < 0 ? "" : sb.substring(linkStart);
        return messageArr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Each pull reloads the whole code list; results return through onGetedCodeOk or
     * onGetDataError.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        ((MyCodePresenter2) mPresenter).getCodeData();
    }

    /**
     * Unlike the success path, this completes the load with true before showing the error text.
     */
    @Override
    public void onGetDataError(String str) {
        refreshView.onLoadComplete(true);
        ToastUtils.showToast(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_code;
    }
}
