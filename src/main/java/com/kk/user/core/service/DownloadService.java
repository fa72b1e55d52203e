/*
 * Keeps one shared instance whose setters store the settings of the next download. execute copies
 * them into locals and starts a new thread, so setters called afterwards affect only later
 * downloads. The thread sets its priority, runs download, and sends the code to the receiver
 * captured at execute time.
 */
package com.kk.user.core.service;

import android.os.Process;
import android.os.ResultReceiver;

import com.kk.common.utils.Logger;
import com.kk.user.core.session.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads one file to a given path on a worker thread and reports the outcome to a ResultReceiver:
 * 200 once the whole file is at the path, -1 on any failure (the path is then left as it was).
 * Set the path and url, then the receiver, then call execute; each execute takes the values set
 * before it.
 */
public class DownloadService {
    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_FAILED = -1;

    /**
     * Created on first use, under the class lock that getInstance holds.
     */
    private static DownloadService instance;

    /**
     * Settings stay after execute, so a later execute without setters repeats the same download.
     */
    private String savePath;
    private String url;
    private boolean backgroundDownload = true;
    private ResultReceiver resultReceiver;

    public static synchronized DownloadService getInstance() {
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    private DownloadService() {
    }

    public DownloadService setDownloadSavePathAndUrl(String savePath, String url) {
        this.savePath = savePath;
        this.url = url;
        return this;
    }

    /**
     * A background download runs at background thread priority; a foreground one at the normal
     * priority. Background is the default.
     */
    public DownloadService setIsNeedBackgroundDownload(boolean background) {
        this.backgroundDownload = background;
        return this;
    }

    public DownloadService setResultCallback(ResultReceiver receiver) {
        this.resultReceiver = receiver;
        return this;
    }

    public void execute() {
        final String path = savePath;
        final String fileUrl = url;
        final ResultReceiver receiver = resultReceiver;
        final boolean background = backgroundDownload;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(background ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
                int code = download(fileUrl, path) ? RESULT_SUCCESS : RESULT_FAILED;
                // With no receiver the outcome is dropped; the result Bundle is always null.
                if (receiver != null) {
                    receiver.send(code, null);
                }
            }
        }, "DownloadService").start();
    }

    /**
     * Writes to a temporary file beside the target and renames it at the end, so a broken download
     * never looks like a finished file.
     */
    private static boolean download(String fileUrl, String path) {
        // A missing url or path fails without any network call.
        if (fileUrl == null || path == null) {
            return false;
        }
        File target = new File(path);
        File temp = new File(path + ".tmp");
        try {
            if (target.getParentFile() != null) {
                // The mkdirs result is not checked; a folder that cannot be made shows up as an
                // IOException when the temporary file is opened.
                target.getParentFile().mkdirs();
            }
            // execute() runs the request on this worker thread and blocks until the response
            // arrives.
            Response<ResponseBody> response = ApiClient.getInstance().getDownLoadService().downloadFile(fileUrl, null).execute();
            if (!response.isSuccessful() || response.body() == null) {
                if (response.errorBody() != null) {
                    // Closing the error body releases the connection.
                    response.errorBody().close();
                }
                return false;
            }
            // Both streams close whether the copy finishes or throws; a thrown IOException then
            // reaches the catch, which deletes the temporary file.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            // The old file is deleted first, and renameTo's result decides the reported outcome.
            target.delete();
            return temp.renameTo(target);
        } catch (IOException | RuntimeException e) {
            Logger.e("download failed: " + fileUrl + " " + e.getMessage());
            temp.delete();
            return false;
        }
    }
}
