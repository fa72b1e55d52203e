/*
 * Thin wrapper over the DownLoadManager singleton. Every download it starts is tagged with the tag
 * given at construction.
 */
package com.kk.user.presentation.common;

import com.kk.download.DownLoadListener;
import com.kk.download.DownLoadManager;
import com.kk.database.model.DownLoadEntity;
import com.kk.user.base.BasePresenter;

import java.util.List;

public class DownloadPresenter extends BasePresenter {

    private String tag;

    public DownloadPresenter(String tag) {
        this.tag = tag;
    }

    /**
     * 下载
     */
    public void download(DownLoadEntity aDownLoadEntity, DownLoadListener aListener) {
        // Forwards to the manager together with this presenter's tag.
        DownLoadManager.getInstance().downLoad(aDownLoadEntity, tag, aListener);
    }

    /**
     * 批量下载
     */
    public void download(List<DownLoadEntity> aDownLoadEntity, DownLoadListener aListener) {
        // Same as the single-item overload, but hands the whole list over in one call.
        DownLoadManager.getInstance().downLoad(aDownLoadEntity, tag, aListener);
    }

    /**
     * 取消下载任务
     */
    public void cancel() {
        // Unlike the download calls, no tag is passed here, so the cancel call cannot name this
        // presenter's downloads.
        DownLoadManager.getInstance().cancel();
    }
}
