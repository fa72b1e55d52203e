/*
 * Shows an update prompt that cannot be dismissed by cancelling, then downloads and verifies a new
 * apk. createVersionDialog packs the update entity and a type into the arguments. onCreate reads
 * them and derives the target file path, and onCreateDialog wires the buttons; for type 2 with no
 * existing file it goes straight to downloading. doDownLoad gets storage permissions on API 23 and
 * above before downLoad, which either opens a non-apk URL externally or downloads to filePath.
 * Download callbacks are relayed as Messages to UpdateHandler, which shows progress, checks the
 * finished apk's signatures against the installed app and then dispatches its path on EventBus.
 * onDestroy cancels the download and drops queued messages.
 */
package com.kk.user.widget;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.AppInfo;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.database.model.DownLoadEntity;
import com.kk.download.DownLoadListener;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.presentation.common.DownloadPresenter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

public class VersionUpdateDialog extends DialogFragment {


    private DownloadPresenter downloader;
    private ResponseVersionUpdateEntity entity;
    private int type;
    private String filePath;
    /**
     * A Handler built with no Looper argument uses the looper of the thread that constructs this
     * fragment, so every relayed callback is handled there.
     */
    private UpdateHandler handler = new UpdateHandler(this);

    /**
     * These are constant expressions, which lets them serve as case labels in UpdateHandler.
     */
    private final int startMsgWhat = 1000;
    private final int progressMsgWhat = 2000;
    private final int completeMsgWhat = 3000;
    private final int errorMsgWhat = 4000;

    /**
     * The type controls flow: 1 always opens on the prompt page, and 2 auto-downloads and exits
     * the process if the download is cancelled.
     */
    public static VersionUpdateDialog createVersionDialog(ResponseVersionUpdateEntity entity, int type) {
        VersionUpdateDialog updateDialog = new VersionUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        bundle.putInt("type", type);
        updateDialog.setArguments(bundle);
        return updateDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloader = new DownloadPresenter("update");
        entity = getArguments().getParcelable("entity");
        type = getArguments().getInt("type");
        // getArguments() and the entity must both be present here, so the dialog has to be created
        // through createVersionDialog. For example, a build of 120 gives the root of external
        // storage plus kktest_120.apk.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kktest_" + entity.getBuild() + ".apk";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_CustomDialog);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_update, null);
        // Binding must come before the listeners below, since it is what fills mBtOk and the other
        // view fields.
        ButterKnife.bind(this, view);
        mBtOk.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // OK is disabled to block repeated starts. It is re-enabled on download start or
                // error, on permission denial and on signature failure.
                mBtOk.setClickable(false);
                doDownLoad();

            }
        });

        mBtCancel.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dismissAllowingStateLoss();
            }

        });

        mBtDownloadCancel.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dismissAllowingStateLoss();
                // For type 2, cancelling the download also ends the process after notifying
                // MobclickAgent.
                if (type == 2) {
                    MobclickAgent.onKillProcess(getActivity());
                    System.exit(0);
                }
            }
        });

        initData();
        builder.setView(view);
        // Back presses and outside taps are ignored, so the dialog closes only through its buttons
        // or the download flow.
        setCancelable(false);

        // An apk already at filePath shows the prompt page instead of downloading. Types other
        // than 1 and 2 without a file keep the switcher's default child.
        if (type == 1 || new File(filePath).exists()) {
            mViewSwitcher.setDisplayedChild(0);
        } else {
            if (type == 2) {
                mViewSwitcher.showNext();
                doDownLoad();
            }
        }
        return builder.create();
    }

    public void doDownLoad() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            int permissionStatus = getActivity().checkSelfPermission(permissions[0]);
            // Both permissions must be granted: the second's status must equal the first's, and
            // the first must be PERMISSION_GRANTED.
            if (permissionStatus == getActivity().checkSelfPermission(permissions[1]) && permissionStatus == PackageManager.PERMISSION_GRANTED) {

                downLoad();
            } else {
                if (shouldShowRequestPermissionRationale(permissions[0]) && shouldShowRequestPermissionRationale(permissions[1])) {

                }
                // Request code 200 is the one onRequestPermissionsResult matches.
                requestPermissions(permissions, 200);
            }
        } else {

            downLoad();
        }
    }

    public void downLoad() {
        // URLs that do not end in .apk, checked without regard to case, are handed to an
        // ACTION_VIEW activity, and the dialog closes without downloading.
        if (!entity.getFileurl().toLowerCase().endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(entity.getFileurl()));
            startActivity(intent);
            dismiss();
            return;
        }

        downloader.download(new DownLoadEntity(entity.getFileurl(), filePath), new DownLoadListener() {
            @Override
            public void onStart(double total) {
                mViewSwitcher.setDisplayedChild(1);
                Message msg = handler.obtainMessage(startMsgWhat);
                // The value is boxed as a Double in msg.obj, which the handler unboxes and scales
                // by 100.
                msg.obj = total;
                handler.sendMessage(msg);
                mBtOk.setClickable(true);
            }

            @Override
            public void onDownLoading(double currentTotal) {
                Message msg = handler.obtainMessage(progressMsgWhat);
                msg.obj = currentTotal;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCompleted() {
                Message msg = handler.obtainMessage(completeMsgWhat);
                handler.sendMessage(msg);
            }

            @Override
            public void onError(DownLoadEntity entity, Throwable e) {
                Message msg = handler.obtainMessage(errorMsgWhat);
                // The message text of the Throwable may be null; the handler turns it into a
                // string either way.
                msg.obj = e.getMessage();
                handler.sendMessage(msg);
                mBtOk.setClickable(true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // The length check guards both indexes, so an empty result from an interrupted request
            // counts as a denial.
            boolean writeP = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeR = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (writeP && writeR) {
                downLoad();
            } else {
                mBtOk.setClickable(true);
                ToastUtils.showToast("用户未授权，取消更新");
            }
        }

    }

    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.progress_value_tv)
    TextView mProgressValueTv;
    @BindView(R.id.dialog_textview_1)
    TextView mDialogTextview1;
    @BindView(R.id.dialog_textview_2)
    TextView mDialogTextview2;
    @BindView(R.id.dialog_textview_3)
    TextView mDialogTextview3;
    @BindView(R.id.cb_never_show)
    CheckBox mCbNeverShow;
    @BindView(R.id.bt_cancel)
    Button mBtCancel;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    @BindView(R.id.view_switcher)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.bt_download_cancel)
    Button mBtDownloadCancel;

    /**
     * Does nothing if entity is null. For a forced update, the never-show box and the cancel
     * button are both hidden.
     */
    public void initData() {
        if (entity != null) {
            mDialogTextview1.setText(getString(R.string.update_current_version_str, AppInfo.getVersionName(KKApplication.getApp())));
            mDialogTextview2.setText(getString(R.string.update_force_alert_str, entity.getVersion()));
            mDialogTextview3.setText(entity.getDesc());
            if (entity.isForce()) {
                mCbNeverShow.setVisibility(View.GONE);
                mBtCancel.setVisibility(View.GONE);
                mBtCancel.setText(R.string.btn_dialog_exit);

            }
        }
    }

    /**
     * Returns false if the archive cannot be parsed, belongs to another package or has no
     * signatures. Otherwise its signatures are compared with the installed app's as sets, so their
     * order does not matter. A missing installed package also gives false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = KKApplication.getApp().getPackageManager();
            String packageName = KKApplication.getApp().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !packageName.equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cancel stops the download, and clearing the queue means no queued message reaches
        // the views after the fragment is destroyed.
        downloader.cancel();
        handler.removeCallbacksAndMessages(null);

    }

    class UpdateHandler extends Handler {

        private final WeakReference<VersionUpdateDialog> dialogRef;

        UpdateHandler(VersionUpdateDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {

            VersionUpdateDialog dialog = dialogRef.get();
            // If the dialog has been collected, the message is dropped.
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                // 开始下载
                case startMsgWhat:
                case progressMsgWhat:
                    // 更新进度
                    mProgressBar1.setProgress((int) ((Double) msg.obj * 100));
                    mProgressValueTv.setText(String.valueOf((int) ((Double) msg.obj * 100)) + "%");
                    break;
                case completeMsgWhat:
                    // 下载完毕后，校验安装包签名，再发送事件
                    if (!isSignedLikeThisApp(filePath)) {
                        new File(filePath).delete();
                        ToastUtils.showToast("安装包校验失败，取消更新");
                        mBtOk.setClickable(true);
                        break;
                    }
                    // Only after verification is the apk path handed to EventBus listeners under
                    // event code 27.
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(
                            27, filePath));
                    dismissAllowingStateLoss();
                    break;
                case errorMsgWhat:
                    // String.valueOf turns a null message into the text "null".
                    String error = String.valueOf(msg.obj);
                    ToastUtils.showToast(error);
                    break;
            }
        }
    }
}
