/*
 * Callbacks that a download reports to, with progress given as the fraction of total bytes
 * received.
 */
package com.kk.download;

import com.kk.database.model.DownLoadEntity;

public interface DownLoadListener {
    void onDownLoading(double progress);

    void onCompleted();

    void onStart(double progress);

    void onError(DownLoadEntity entity, Throwable e);

    void onCancel();
}
