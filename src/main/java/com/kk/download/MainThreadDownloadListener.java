/*
 * Adapts DownLoadCallback events from worker threads into DownLoadListener calls posted to the
 * main thread, turning byte counts into a progress fraction. Every method is synchronized on the
 * instance, so concurrent chunk threads update the running byte total and the once-only flags one
 * at a time. Start, cancel and error are forwarded at most once each. Progress and completion are
 * forwarded every time they arrive.
 */
package com.kk.download;

import com.kk.database.model.DownLoadEntity;

public class MainThreadDownloadListener implements DownLoadCallback {
    long totalBytes;
    long downloadedBytes;
    private boolean started;
    private boolean errored;
    private boolean cancelled;
    private DownLoadListener listener;

    public MainThreadDownloadListener(final DownLoadListener listener, final long totalBytes,
                                      final long downloadedBytes) {
        this.listener = listener;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    private MainThreadPoster mainThread = MainThreadPoster.getMainThread();

    @Override
    public synchronized void onStart() {
        if (!started) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(downloadedBytes / (double) totalBytes);
                }
            });
        }
        started = true;
    }

    @Override
    public synchronized void onCancel(final DownLoadEntity entity) {
        if (!cancelled) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
        cancelled = true;
    }

    @Override
    public synchronized void onDownLoading(final long read) {
        // Adds this chunk's bytes. For example, with totalBytes 200, 50 already received and read
        // 30, the listener gets 80 / 200.0 = 0.4. The posted runnable reads the field when it
        // runs, so it may report a later total.
        downloadedBytes += read;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownLoading(downloadedBytes / (double) totalBytes);
            }
        });
    }

    @Override
    public synchronized void onCompleted(final DownLoadEntity entity) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted();
            }
        });
    }

    @Override
    public synchronized void onError(final DownLoadEntity entity, final Throwable e) {
        if (!errored) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(entity, e);
                }
            });
        }
        errored = true;
    }
}
