/*
 * Before a download starts, sends a one-byte ranged request for each entity to learn its length,
 * ETag and range support, and reconciles that with fragments already stored for the URL. Probes
 * run on a fixed pool sized to the core count plus one. Each ProbeCallback fills in its entity,
 * and a synchronized counter records finished probes. probeHeaders blocks the caller in a spin
 * loop until the counter equals the list size or a probe gives up and shuts the pool down. It then
 * returns the same list it was given.
 */
package com.kk.download;

import android.text.TextUtils;

import com.kk.common.utils.CpuUtils;
import com.kk.database.model.DownLoadEntity;
import com.kk.user.core.session.ApiClient;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;

class HeaderProbe {
    private ExecutorService executor = Executors.newFixedThreadPool(CpuUtils.getNumCores() + 1);
    private com.kk.database.DownLoadDao database;
    private int completedCount;

    HeaderProbe(com.kk.database.DownLoadDao database) {
        this.database = database;
    }

    List<DownLoadEntity> probeHeaders(List<DownLoadEntity> downloadEntities) {
        for (final DownLoadEntity entity : downloadEntities) {
            // Reset so success() rebuilds the total from stored fragments instead of adding to an
            // old value.
            entity.downloadedLength=0;
            Call<ResponseBody> call = null;
            List<DownLoadEntity> existingFragments = database.query(entity.url);
            if (existingFragments.size() > 0) {
                entity.fragments = existingFragments;
                // When stored fragments carry an ETag, the probe sends If-Range with it, so the
                // server's answer reflects whether the saved parts still belong to the same
                // resource.
                if (!TextUtils.isEmpty(existingFragments.get(0).etag)) {
                    call =
                            ApiClient.getInstance().getDownLoadService().getHttpHeaderWithIfRange(
                                    entity.url, existingFragments.get(0).etag, "bytes=0-0");
                }
            } else {
                // bytes=0-0 asks for only the first byte, which is enough to get the headers
                // without the body.
                call = ApiClient.getInstance().getDownLoadService().getHttpHeader(
                        entity.url, "bytes=0-0");
            }
            submitProbe(call, new ProbeCallback(entity, call));
        }

        // Wait until every probe has reported back or the executor was shut down.
        while (!executor.isShutdown() && getCompletedCount() != downloadEntities.size()) {
        }
        return downloadEntities;
    }

    private void submitProbe(Call<ResponseBody> call, HeaderCallback callback) {
        HeaderTask probe = new HeaderTask(call, callback);
        executor.submit(probe);
    }

    /**
     * Callbacks run on pool threads while probeHeaders polls from the caller's thread, so both
     * accessors lock on this object.
     */
    private synchronized void incrementCompleted() {
        completedCount++;
    }

    private synchronized int getCompletedCount() {
        return completedCount;
    }

    private class ProbeCallback implements HeaderCallback {
        /**
         * The probe may be resubmitted three times after its first failure, four attempts in all.
         */
        int retries = 3;
        private DownLoadEntity entity;
        private Call<ResponseBody> call;

        public ProbeCallback(DownLoadEntity entry, Call<ResponseBody> call) {
            this.entity = entry;
            this.call = call;
        }

        @Override
        public void success(boolean acceptRanges, boolean invalidChunks, String etag,
                            Long contentLength) {
            entity.contentLength = contentLength;
            entity.etag = etag;
            entity.acceptRanges =acceptRanges;
            // If the saved chunks are still valid and the file exists, downloadedLength becomes
            // the sum of their lengths; for example, fragments of 3 and 5 bytes give 8. Otherwise
            // the stored rows are deleted and the fragments cleared, so the download starts over.
            if (!invalidChunks) {
                if (null != entity.fragments) {
                    File file = new File(entity.filePath);
                    if (file.exists()) {
                        for (DownLoadEntity existingFragmentEntry : entity.fragments) {
                            entity.downloadedLength += existingFragmentEntry.downloadedLength;
                        }
                    } else {
                        entity.fragments = null;
                        database.deleteAllByUrl(entity.url);
                    }
                }
            } else {
                entity.fragments = null;
                database.deleteAllByUrl(entity.url);
            }
            incrementCompleted();
        }

        @Override
        public void failed() {
            // After the last retry the probe still counts as completed, and shutting the pool down
            // ends the wait in probeHeaders for every entity.
            if (retries <= 0) {
                incrementCompleted();
                if (!executor.isShutdown()) {
                    executor.shutdownNow();
                }
            } else {
                --retries;
                submitProbe(call, this);
            }
        }
    }
}
