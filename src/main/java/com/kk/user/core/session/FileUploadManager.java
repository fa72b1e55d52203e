/*
 * Sends an upload parameter map through a shared FileUploadTask and turns the server's
 * FileUploadResponseEntity into image, video or failure calls on one UploadCallback. The manager
 * is a single instance and holds only one callback at a time, so a new uploadFile call replaces
 * the callback that responses to earlier uploads will reach. Requests carry the tag uploadFile and
 * code 1400: onDataReady checks the code, and removeUploadCallback uses the tag to unsubscribe.
 */
package com.kk.user.core.session;

import android.text.TextUtils;

import com.kk.resources.net.DataCallback;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.api.FileUploadTask;
import com.kk.user.core.listener.UploadCallback;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.entity.UploadEntity;

import java.util.Map;

public class FileUploadManager implements DataCallback<FileUploadResponseEntity> {
    /**
     * The holder class delays building the instance until getInstance first runs, and JVM class
     * initialization makes that single creation thread-safe.
     */
    private static class InstanceHolder {
        private static final FileUploadManager INSTANCE = new FileUploadManager();
    }

    public static FileUploadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String uploadTag = "uploadFile";
    private UploadCallback callback;
    private FileUploadTask uploadTask;

    /**
     * 上传入口
     * @param map      上传参数
     * @param callback 上传回调
     */
    public void uploadFile(Map<String, String> map, UploadCallback callback) {
        // A null or empty map returns without calling the callback, so the caller gets no failure
        // notice.
        if (map == null||map.size()<1) {
            return;
        }
        this.callback = callback;
        // The task is created once and reused until removeUploadCallback drops it.
        if (uploadTask == null) {
            uploadTask = new FileUploadTask();
        }
        uploadTask.execute(new UploadEntity(uploadTag, 1400, this, map));
    }


    @Override
    public void onDataReady(FileUploadResponseEntity t) {
        if (t.requestCode == 1400) {
            if (callback == null) {
                return;
            }
            // Images and video are judged separately, so one response can fire both success calls.
            // Only when neither is present does it fall through to onDataError with the generic
            // operation-failed text.
            boolean isImagesOk = t.pics != null && t.pics.size() > 0;
            boolean isVideoOk = t.video != null && !TextUtils.isEmpty(t.video.video);
            if (isImagesOk || isVideoOk) {
                if (isImagesOk) {
                    callback.onUploadImagesOk(t.pics);
                }
                if (isVideoOk) {
                    callback.onUploadVideoOk(t.video);
                }
            } else {
                onDataError(t.requestCode, KKApplication.getApp()
                        .getString(R.string.string_operation_failed));
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (callback == null) {
            return;
        }
        // 上传失败的回调
        callback.onUploadFailed(error);
    }

    /**
     * 移除图片和视频上传回调
     */
    public void removeUploadCallback() {
        // Unsubscribing by the same tag stops pending results from reaching this manager. Nulling
        // the task makes the next upload build a fresh one.
        if (uploadTask != null) {
            uploadTask.unSubscribe(uploadTag);
            uploadTask = null;
        }
        callback = null;
    }
}
