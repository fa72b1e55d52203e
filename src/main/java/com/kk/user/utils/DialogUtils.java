/*
 * Static helpers that show dialog fragments from a FragmentActivity. The version-update and
 * course-subscribe dialogs are built by their own factory methods and shown with a tag, and any
 * exception is caught and logged. The loading dialog is a single shared instance kept in static
 * fields across every caller. showLoadingDialog creates it or rewrites its message, and
 * closeLoadingDialog dismisses and clears it, all under the class lock.
 */
package com.kk.user.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.kk.common.utils.Logger;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.widget.LoadingDialogFragment;
import com.kk.user.widget.PrivateCourseHintDialog;
import com.kk.user.widget.VersionUpdateDialog;

public class DialogUtils {
    public static void showVersionUpdateDialog(FragmentActivity activity, ResponseVersionUpdateEntity entity, int upgradeMode){
        try{
            VersionUpdateDialog dialog = VersionUpdateDialog.createVersionDialog(entity, upgradeMode);
            // Shown through the platform fragment manager, unlike the subscribe and loading
            // dialogs, which use the support manager.
            dialog.show(activity.getFragmentManager(), "update_version");
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
    }

    public static void showSubscribeCourseDialog(FragmentActivity activity, ResponsePrivateCourseSubscribeEntity response){
        try{
            PrivateCourseHintDialog dialog = PrivateCourseHintDialog.createDialogFragment(response);
            dialog.show(activity.getSupportFragmentManager(), "subscribe_hint");
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
    }


    /**
     * Set as soon as the add is committed, so it can be true before the dialog window actually
     * appears; isShowing checks the real window instead.
     */
    private static boolean loadingShowing;
    private static LoadingDialogFragment loadingDialog;

    public static synchronized LoadingDialogFragment showLoadingDialog(FragmentActivity activity, String message) {
        // A second call while loading is up reuses the same fragment, so repeated calls never
        // stack loading dialogs.
        if (!loadingShowing) { // 没有dialog，此时显示loading

            loadingDialog = LoadingDialogFragment.createDialogFragment(message);
            loadingDialog.setCancelable(false);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(loadingDialog, "Loading");
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // where a plain commit would throw.
            ft.commitAllowingStateLoss();
        } else { // 若loading正在显示
            loadingDialog.setMessage(message); // 修改dialog内容
        }

        loadingShowing = true;
        // Every caller gets the same shared instance, so closing from anywhere closes it for all.
        return loadingDialog;
    }

    public static synchronized void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            if(loadingDialog.isDetached()) {
                loadingDialog.onDetach();
            }
            // Cleared so the next showLoadingDialog builds a new fragment instead of reusing a
            // dismissed one.
            loadingDialog = null;
        }
        loadingShowing = false;
    }

    public static synchronized boolean isShowing(){
        return loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing();
    }
}
