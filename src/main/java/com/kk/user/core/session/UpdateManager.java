/*
 * Checks the server for a newer app build and installs a downloaded APK. checkUpdate sends the
 * installed version code as request 1040, and onDataReady compares the returned build with it,
 * either toasting that the app is current or showing an update dialog. The constructor registers
 * with EventBus, and an event with code 27 carrying a file path triggers installApk. release must
 * be called to unregister and drop the Activity.
 */
package com.kk.user.core.session;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.kk.common.utils.AppInfo;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.UpdateCheckTask;
import com.kk.user.core.listener.IndexView;
import com.kk.user.entity.update.RequestUpdateEntity;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.utils.DialogUtils;

import java.io.File;

public class UpdateManager implements DataCallback<ResponseVersionUpdateEntity>, EventBus.EventSubscriber {
    private final String TAG = "UpdateManager";

    private UpdateCheckTask checkTask = new UpdateCheckTask();
    private FragmentActivity activity;
    /**
     * Set by checkUpdate; toasts are shown only while it is non-null.
     */
    private IndexView view;

    public UpdateManager(FragmentActivity activity){
        EventBus.getInstance().register(this);
        this.activity = activity;
    }

    @Override
    public void onDataReady(ResponseVersionUpdateEntity t) {
        // A build of -1 or a missing file URL means no update, and a build equal to the installed
        // one also toasts. A higher build opens the dialog in mode 2 when forced and mode 1
        // otherwise: installed 30 and server 31 with force false gives mode 1. A server build
        // below the installed one does nothing.
        if (t.getBuild() == -1 || t.getFileurl() == null) {//没有更新
            if (view != null) {
                view.showToast("已是最新版本");
            }
        } else if (t.getBuild() == AppInfo.getVersionCode(activity)) {//是最新版本
            if (view != null) {
                view.showToast("已是最新版本");
            }
        } else if (t.getBuild() > AppInfo.getVersionCode(activity)) {//需要升级
            if (t.isForce()) {
                DialogUtils.showVersionUpdateDialog(activity, t, 2);
            } else {
                DialogUtils.showVersionUpdateDialog(activity, t, 1);
            }
        }
    }


    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            view.showToast(error);
        }
    }

    public void checkUpdate(IndexView view) {
        this.view = view;
        checkTask.execute(new RequestUpdateEntity(TAG, 1040, UpdateManager.this, AppInfo.getVersionCode(activity)));
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        if (event.code == 27) {
            installApk(event.data.toString());
        }
    }

    private void installApk(String filePath) {

        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // From Android N a file Uri cannot be passed to another app, so the file goes through
            // the FileProvider authority with read permission granted. Older versions use the file
            // Uri directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri data = FileProvider.getUriForFile(activity, "com.kk.user.fileprovider", file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data = Uri.fromFile(file);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            }

            // Starting only when some activity resolves the intent avoids
            // ActivityNotFoundException.
            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                activity.startActivity(intent);
            }
        }
        // Event 28 is sent whether or not the file existed or an installer started.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(28));
    }

    public void release() {
        // After release the task and Activity are null, so this manager cannot check or install
        // again.
        checkTask.unSubscribe(TAG);
        checkTask = null;
        activity = null;
        EventBus.getInstance().unRegister(this);
    }
}
