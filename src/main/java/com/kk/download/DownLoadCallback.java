/*
 * DownLoadTask calls onStart and onCancel on the caller's thread and the others on its worker;
 * onCancel gets null when stopped before any file began.
 */
package com.kk.download;

import com.kk.database.model.DownLoadEntity;

/**
 * What a download task reports, from its own thread; onDownLoading gets the bytes just read.
 */
interface DownLoadCallback {
    void onStart();

    void onCancel(DownLoadEntity entity);

    void onDownLoading(long read);

    void onCompleted(DownLoadEntity entity);

    void onError(DownLoadEntity entity, Throwable e);
}
