/*
 * Shows the about screen: a version label plus clickable rows that check for app updates, open
 * three documents in KKWebViewActivity, offer a call to the service line and start an email.
 * findViews creates the PermissionRequester and attaches one shared click listener, so it must run
 * before any row can be tapped. The update check and the phone call are both gated: each asks for
 * a permission first and goes on only in the callback, when the permission is granted. The
 * UpdateManager is created on the first granted update check, reused afterwards and released in
 * onDestroy.
 */
package com.kk.user.presentation.me.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.AppInfo;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.listener.IndexView;
import com.kk.user.core.session.UpdateManager;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

public class AboutActivity extends BaseTitleActivity implements IndexView {


    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @BindView(R.id.tv_company_introduction)
    TextView tvCompanyIntroduction;
    @BindView(R.id.tv_service_terms)
    TextView tvServiceTerms;
    @BindView(R.id.tv_privacy_protocol)
    TextView tvPrivacyProtocol;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.tv_curren_version)
    TextView tvCurrenVersion;

    /**
     * Null until the first update check with storage permission granted; onDestroy releases it
     * only when it was created.
     */
    private UpdateManager updateManager;

    /**
     * Created in findViews and shared by the update check and the phone-call permission flow.
     */
    private PermissionRequester permissionRequester;

    /**
     * Started from an Activity context, so the intent needs no new-task flag.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_about_us));
    }

    @Override
    protected void findViews() {
        // The listeners below are attached to the @BindView fields, which must already hold their
        // views here, otherwise setOnClickListener throws a NullPointerException.
        super.findViews();
        permissionRequester = new PermissionRequester(this);
        tvCheckUpdate.setOnClickListener(clickListener);
        tvCompanyIntroduction.setOnClickListener(clickListener);
        tvServiceTerms.setOnClickListener(clickListener);
        tvPrivacyProtocol.setOnClickListener(clickListener);
        tvServicePhone.setOnClickListener(clickListener);
        tvEmail.setOnClickListener(clickListener);
        tvCopyright.setOnClickListener(clickListener);

        // The version argument joins name and code with a dash: for example, name 2.3.1 and code
        // 45 give 2.3.1-45, which is then formatted into string_current_version.
        tvCurrenVersion.setText(getString(R.string.string_current_version, AppInfo.getVersionName(this) + "-" + AppInfo.getVersionCode(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // Dispatches on the tapped view's id; a row with no case here does nothing when
            // clicked.
            switch (v.getId()) {
                case R.id.tv_check_update:
                    checkAppUpdate();
                    break;
                // Each document row opens KKWebViewActivity with a tag naming the document and a
                // URL from CommonUtils.getRequest, using the querydocs action and a type of
                // service, company or privacy.
                case R.id.tv_service_terms:
                    Intent intentTerms = new Intent(AboutActivity.this, KKWebViewActivity.class);
                    intentTerms.putExtra("tag", "service_terms");
                    intentTerms.putExtra("url", CommonUtils.getRequest("querydocs", "type", "service"));
                    startActivity(intentTerms);
                    break;
                case R.id.tv_company_introduction:
                    Intent intentIntroduction = new Intent(AboutActivity.this, KKWebViewActivity.class);
                    intentIntroduction.putExtra("tag", "company_introduction");
                    intentIntroduction.putExtra("url", CommonUtils.getRequest("querydocs", "type", "company"));
                    startActivity(intentIntroduction);
                    break;
                case R.id.tv_privacy_protocol:
                    Intent intentPrivate = new Intent(AboutActivity.this, KKWebViewActivity.class);
                    intentPrivate.putExtra("tag", "privacy_protocol");
                    intentPrivate.putExtra("url", CommonUtils.getRequest("querydocs", "type", "privacy"));
                    startActivity(intentPrivate);
                    break;
                case R.id.tv_service_phone:
                    showCallDialog();
                    break;
                case R.id.tv_email:
                    DensityUtils.sendEmail(AboutActivity.this, getString(R.string.string_about_email));
                    break;
            }
        }
    };

    private void callServicePhone() {
        // The service line resource goes through SpannableUtils.filterUnNumber before dialing; if
        // that leaves an empty string, no call is attempted.
        String servicePhone = SpannableUtils.filterUnNumber(getString(R.string.string_kk_service_line));
        if (!TextUtils.isEmpty(servicePhone)) {
            DensityUtils.callPhone(this, servicePhone);
        }
    }

    private void showCallDialog() {
        // Confirmation comes first: OK requests the phone permission and the call waits for the
        // permission result, so cancelling ends the flow without any permission prompt.
        AlertDialogFragment dialogFragment = new AlertDialogFragment(getString(R.string.string_is_allow_call_service_line),getString(R.string.string_kk_service_line),
                getString(android.R.string.ok), getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                requestPhonePermission();
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "Dialog");
    }

    private void requestPhonePermission() {
        permissionRequester.requestPhonePermission()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean success) {
                        // A denied permission drops the call without any message.
                        if (success){
                            callServicePhone();
                        }
                    }
                });
    }

    @Override
    public void updateResult(int result) {

    }

    private void checkAppUpdate() {
        // Storage permission must be granted before an update check runs; when it is denied,
        // nothing happens.
        permissionRequester.requestStoragePermission()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean success) {
                        if (success){
                            // Created on the first granted check and reused by later taps, so
                            // repeated checks share one instance.
                            if (updateManager == null) {
                                updateManager = new UpdateManager(AboutActivity.this);
                            }
                            updateManager.checkUpdate(AboutActivity.this);
                        }

                    }
                });
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because updateManager stays null when no update check was ever granted.
        if (updateManager != null) {
            updateManager.release();
        }
    }

}
