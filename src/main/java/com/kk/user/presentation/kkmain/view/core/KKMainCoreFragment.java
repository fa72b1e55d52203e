/*
 * Drives the main home tab: it binds four content frames plus a run button and a menu icon, asks
 * an IndexPresenter for data on every resume, and fills each frame through the presenter's
 * callbacks, making that frame visible. A popup menu routes taps to feature screens, and some of
 * them send logged-out users to the login screen first. QR scans go through a camera permission
 * and a capture screen with request code 100, then to a presenter sign-in call chosen by scanType.
 * When data loads, an install-permission step and then a storage-permission step run and end in an
 * update check. Request codes 500 and 800 carry that chain across permission and settings results.
 */
package com.kk.user.presentation.kkmain.view.core;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.ui.CaptureActivity;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.core.listener.DataCenterPopupListener;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.main.KKAdvertisingEntity;
import com.kk.user.entity.main.KKExperienceEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.entity.main.KKLessonPlanEntity;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.presentation.common.messagepop.view.MessagePopActivity;
import com.kk.user.presentation.common.messagepop.view.SportReportActivity;
import com.kk.user.presentation.equip.view.AddEquipActivity;
import com.kk.user.presentation.equip.view.MyEquipActivity;
import com.kk.user.presentation.equip.view.WeRunActivity;
import com.kk.user.presentation.kkmain.home.IndexPresenter;
import com.kk.user.presentation.kkmain.view.ActivityResultCallback;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.view.VerifyExchangeCodeActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.SignResultDialogs;
import com.kk.user.utils.UserSpCache;
import com.kk.user.widget.MainPopupWindow;
import com.kk.user.widget.MyDistanceScrollView;
import com.kk.user.widget.kkmain.core.KKAdvertisingFrame;
import com.kk.user.widget.kkmain.core.KKExperienceFrame;
import com.kk.user.widget.kkmain.core.KKIntroductionFrame;
import com.kk.user.widget.kkmain.core.KKLessonPlanFrame;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class KKMainCoreFragment extends BaseFragment
        implements IndexPresenter.IndexListener,ActivityResultCallback,
        KKAdvertisingFrame.OnScanQRCodeListener{
    /**
     * Same object as the base class presenter, cast once in initView so IndexPresenter methods can
     * be called directly.
     */
    private IndexPresenter presenter;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which is why the data callbacks check them before use.
     */
    Unbinder unbinder;

    @BindView(R.id.kk_advertising_frame)
    KKAdvertisingFrame mKkAdvertisingFrame;
    @BindView(R.id.kk_experience_frame)
    KKExperienceFrame mKkExperienceFrame;
    @BindView(R.id.kk_introduction_frame)
    KKIntroductionFrame mKkIntroductionFrame;
    @BindView(R.id.kk_LessonPlan_frame)
    KKLessonPlanFrame mKkLessonPlanFrame;

    @BindView(R.id.scrollView)
    MyDistanceScrollView mScrollView;
    @BindView(R.id.iv_run)
    ImageView mIvRun;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    private boolean firstLoad = true;
    private MainPopupWindow popupMenu;
    /**
     * Handles the popup menu items. Most handlers check isAdded before building an Intent, since
     * getActivity returns null once the fragment is detached.
     */
    private DataCenterPopupListener popupMenuListener = new DataCenterPopupListener() {
        @Override
        public void onClickAlarm() {
            super.onClickAlarm();
            if (!isAdded()) return;
            startActivity(new Intent(getActivity(), AlarmScheduleActivity.class));
        }

        @Override
        public void onClickWeight() {
            super.onClickWeight();
            if (!isAdded()) return;
            // Weight info needs a logged-in session; without one the login screen opens instead,
            // and the exchange item below uses the same rule.
            if (!LoginSession.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), WeightInfoActivity.class));
            }
        }

        @Override
        public void onRunRecord() {
            super.onRunRecord();
        }
        @Override
        public void onClickExchange() {
            super.onClickExchange();
            if (!isAdded()) return;
            if (LoginSession.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), VerifyExchangeCodeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
        @Override
        public void onToBusiness() {
            super.onToBusiness();
        }
        @Override
        public void onShareApp(View view) {
            super.onShareApp(view);
            // The callback is registered before getAppResource is called, so a listener is waiting
            // for the result; only the success case acts, and fail and voice results are ignored.
            AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {

                @Override
                public void onKKAppResourseOK(int request_id, AppResourceEntity entity) {
                    if (!isAdded()){
                        return;
                    }
                    // The cast assumes the host is MainActivity, whose mRlRoot view is passed to
                    // the share helper together with the fetched title and text.
                    CommonUtils.gotoShareApp(getActivity(), ((MainActivity) getActivity()).mRlRoot, entity.getTitle(), entity.getText());
                    MobclickAgent.onEvent(getActivity(), "Shareapp3");
                }

                @Override
                public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {

                }
                @Override
                public void onKKAppResourseFail(String msg) {

                }
            });
            AppResourceManager.getInstance().getAppResource(263);
        }
        @Override
        public void onGoMyEquip() {
            super.onGoMyEquip();
            if (!isAdded())return;
            // When the device check returns false the handler stops, and no equipment screen
            // opens.
            if (!CommonUtils.isSupportEquipBooth(getActivity().getApplicationContext())) {
                return;
            }
            String macAddress = UserProfileManager.getMacAddress();
            // TextUtils.isEmpty treats null and "" alike, so either leads to the add-equipment
            // screen; any stored address opens the equipment list instead.
            if (TextUtils.isEmpty(macAddress)) {
                startActivity(new Intent(getActivity(), AddEquipActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), MyEquipActivity.class);
                startActivity(intent);
            }
        }
        @Override
        public void onScanQRCode() {
            super.onScanQRCode();
            // Type 0 selects the weight sign-in branch in onActivityResult once the capture screen
            // returns.
            startActivityResult(0);
        }
    };
    private KKClickListener menuClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            switch (view.getId()) {
                case R.id.iv_run:
                    if (!isAdded()) {
                        return;
                    }
                    startActivity(new Intent(getActivity(),WeRunActivity.class));
                    break;
                case R.id.iv_menu:
                    // The popup is created here if it is still null; initView normally builds it.
                    // A tap while it is showing dismisses it, so the icon toggles the menu.
                    if (popupMenu == null) {
                        popupMenu = new MainPopupWindow(getContext());
                    }
                    if (popupMenu.isShowing()) {
                        popupMenu.dismiss();
                    } else {
                        showPopupMenu(mIvMenu);
                    }
                    break;
            }

        }
    };
    private void showPopupMenu(View view) {
        if (!isAdded())return;
        MobclickAgent.onEvent(getActivity(), "HomePagemore");
        int pop_width = 0;
        popupMenu.getContentView().measure(0, 0); // 求出popupwindow的宽度
        // The negative x offset shifts the popup left of the icon: with a measured content width
        // of 300 px and a 48 px icon, pop_width = 300 - 48 + 10 = 262, and the popup shows at
        // offset -262. Before layout the icon width is 0, so the 76 dp fallback is used.
        if (popupMenu.getContentView().getMeasuredWidth() > 0 && mIvMenu.getWidth() > 0) {
            pop_width = popupMenu.getContentView().getMeasuredWidth() - mIvMenu.getWidth() + 10;
        } else {
            pop_width = DensityUtils.dpTopx(getContext(), 76);
        }
        // The window is dimmed before showing, and the dismiss listener restores full alpha, so
        // whatever dismisses the popup also undoes the dim.
        setBackgroundAlpha(0.3f);
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popupMenu.showPopupWindow(view, -pop_width, 0);
    }
    /**
     * Changes the whole activity window, not just the fragment. A value of exactly 1 clears
     * FLAG_DIM_BEHIND and any other value sets it; the new alpha only takes effect when
     * setAttributes runs at the end.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        if (!isAdded())return;
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * Created in loadData, so scanning and the update check need loadData to have run first.
     */
    private PermissionRequester permissionHelper;

    @Override
    protected void initView() {
        super.initView();
        presenter = (IndexPresenter) super.presenter;
        mIvMenu.setOnClickListener(menuClickListener);
        mIvRun.setOnClickListener(menuClickListener);
        // The menu is built once per view setup and wired to popupMenuListener here.
        popupMenu = new MainPopupWindow(getContext());
        popupMenu.setMainPopClickListener(popupMenuListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (!isAdded()) return;
        // Order matters: the permission helper must exist before checkInstallPermission starts its
        // request chain, and the presenter listener is registered before onGetNoticePopup so its
        // result reaches onStartNoticePopup.
        permissionHelper = new PermissionRequester(getActivity());
        presenter.setOnIndexV8Listener(this);
        mKkExperienceFrame.setIKKNewMain(this);
        presenter.onGetNoticePopup();
        checkInstallPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index data is fetched on every resume, not just once, so the frames refresh when the
        // user returns from other screens; the advertising frame is resumed and paused along with
        // the fragment.
        presenter.getAppIndexV8();
        mKkAdvertisingFrame.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mKkAdvertisingFrame.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy and unbinding nulls this field, so the check avoids
        // calling onClear on null.
        if (mKkAdvertisingFrame!=null){
            mKkAdvertisingFrame.onClear();
        }
    }
    @Override
    protected BasePresenter2 createPresenter() {
        return new IndexPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_core_main;
    }

    /**
     * Each index callback fills one frame and then makes it visible, so a frame keeps its layout
     * visibility until its data arrives; the null check skips the update once the views are
     * unbound.
     */
    @Override
    public void onKKAdvertisingEntity(KKAdvertisingEntity entity) {
        if (mKkAdvertisingFrame!=null){
            mKkAdvertisingFrame.setKKAdvertisingEntity(entity);
            mKkAdvertisingFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKKExperienceEntity(KKExperienceEntity entity) {
        if (mKkExperienceFrame!=null) {
            mKkExperienceFrame.setKKExperienceEntity(entity);
            mKkExperienceFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKKIntroductionEntity(KKIntroductionEntity entity) {
        if (mKkIntroductionFrame!=null) {
            mKkIntroductionFrame.setKKIntroductionEntity(entity);
            mKkIntroductionFrame.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onKKLessonPlanEntity(KKLessonPlanEntity entity) {
        if (mKkLessonPlanFrame!=null) {
            mKkLessonPlanFrame.setKKLessonPlanEntity(entity);
            mKkLessonPlanFrame.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onKKTheStudentSignin(SignResultEntity signResultEntity) {
        // After the sign-in result is shown, the index is fetched again so the frames reflect the
        // new state.
        SignResultDialogs.onKKTheStudentSignin(this,signResultEntity);
        presenter.getAppIndexV8();
    }

    @Override
    public void onKKTheStudentWeightSignin(SignResultEntity signResultEntity) {
        SignResultDialogs.onKKTheStudentWeightSignin(this,signResultEntity);
    }

    @Override
    public void onStartNoticePopup(NoticePopupBaseEntity items) {
        if (items!=null){
            // A notice whose id matches the stored notice.last.id is skipped whole, even if
            // physical or report data came with it. Physical or notice data opens the message
            // popup; only when both are absent does a report open the sport report screen.
            if (items.getNotice()!=null&& ((Long)UserSpCache.get("notice.last.id",0L)).longValue()==items.getNotice().getId()){
                return;
            }
            if (!isAdded())return;
            if (items.getPhysical()!=null||items.getNotice()!=null){
                MessagePopActivity.startMessagePopActivity(getActivity(),items);
            }else if (items.getReport()!=null){
                SportReportActivity.startSportReportActivity(getActivity(),items.getReport().getClasses_id());
            }
        }
    }

    @Override
    public void onRecommendGym(List<JumpEntity> items) {
        if (mKkExperienceFrame!=null){
            mKkExperienceFrame.setRecommendGym(items);
        }
    }

    @Override
    public void onScanQRCode() {
        // Entry point for the advertising frame's scan button; it always uses type 0 and follows
        // the same steps as startActivityResult.
        scanType = 0;
        permissionHelper.requestCamera().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                if (isGranted) {
                    // Request code 100 routes the scan result to onActivityResult.
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), 100);
                }
            }
        });
    }

    private void requestStoragePermission() {
        // Last step of the install-permission chain: a granted storage permission lets the
        // presenter check for an update, and a denial ends the chain without a message.
        permissionHelper.requestStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                if (!isAdded())return;
                if (isGranted) {
                    presenter.checkUpdate(getActivity());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // UrlBuilder turns the scanned text into a request number; null means the code was
                // not recognised, and a failure toast is shown instead of a presenter call.
                String requestNumber = UrlBuilder.getReqeust(data.getStringExtra("QRCode"));
                if (requestNumber != null) {
                    if (scanType == 0) {//量体重
                        presenter.getTheStudentWeightSignin(requestNumber);
                    }else if (scanType == 1) {//签到
                        presenter.getTheStudentSignin(requestNumber);
                    }
                } else {
                    ToastUtils.showToast(getContext().getString(R.string.kkmain_scan_failed));
                }
            } else {
                switch (resultCode) {
                    case 17:// 摄像头没初始化
                        ToastUtils.showToast(getContext().getString(R.string.kkmain_scan_not_init));
                        break;
                    case 18:// 没有打开摄像头
                        ToastUtils.showToast(getContext().getString(R.string.kkmain_scan_not_open));
                        break;
                    default:
                        break;
                }
            }
        }else if (requestCode==800){
            // Back from the unknown-sources settings screen opened by showAndroidOreo; rerunning
            // the check continues to the storage step if install access was granted, or asks again
            // if not.
            checkInstallPermission();
        }
    }

    /**
     * Picks the presenter call after a scan, 0 for weight sign-in and 1 for sign-in; it is set
     * just before each camera launch.
     */
    private int scanType;
    /**
     * The type is stored before asking for the camera because onActivityResult reads it later,
     * after the capture screen returns.
     */
    @Override
    public void startActivityResult(int type) {
        // 0  量体重 1 签到
        scanType = type;
            permissionHelper.requestCamera().launcher(new PermissionCallback() {
                @Override
                public void launch(boolean isGranted) {
                    if (isGranted) {
                        startActivityForResult(new Intent(getContext(), CaptureActivity.class), 100);
                    }
                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // The binding uses the view returned by the base class, so the bound fields are ready once
        // onCreateView returns; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so later presenter callbacks rely on their own null
        // checks.
        unbinder.unbind();
    }

    //检查安装包权限
    private void checkInstallPermission() {
        // The install permission only exists from API 26; older versions go straight to the
        // storage request. If installs may not yet be requested, a runtime request with code 500
        // is sent and handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean install = getContext().getPackageManager().canRequestPackageInstalls();
            if (install) {
                requestStoragePermission();
            } else {
                requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 500);
            }
        } else {
            requestStoragePermission();
        }
    }
    /**
     * Shown when the install request is denied: the positive button opens the system
     * unknown-sources settings with request code 800, and the negative button closes the dialog,
     * which ends the chain.
     */
    public void showAndroidOreo() {
        new AlertDialog.Builder(getContext())
                .setMessage("安装应用需打开非第三方商店来源权限,请开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, 800);
                    }
                })
                .show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 500 is handled here. An empty result array, which Android delivers when the
        // request is interrupted, counts as a denial and shows the settings dialog.
        if (requestCode == 500) {
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                requestStoragePermission();
            }else {
                showAndroidOreo();
            }
        }
    }
}
