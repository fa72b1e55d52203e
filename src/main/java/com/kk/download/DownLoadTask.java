/*
 * start runs the header probe, sums the entities' lengths and stored progress into the totals
 * given to MainThreadDownloadListener, and hands downloadAll to a single-thread executor.
 * downloadAll walks the entities in order and stops at the first failure or after stop. download
 * either fetches the whole file or loops over ranged fetches, and fetch streams one response into
 * the file at its offset. call, current and stopped are shared between the caller's thread and the
 * worker, which is why they are volatile.
 */
package com.kk.download;

import android.text.TextUtils;

import com.kk.database.DownLoadDao;
import com.kk.database.model.DownLoadEntity;
import com.kk.user.core.session.ApiClient;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a list of files one after another, reporting progress over all of them. Where the
 * server serves ranges, a file is fetched in chunks from its stored length on, and each finished
 * chunk is stored as a fragment so that a later download resumes after it.
 */
class DownLoadTask {
    private final DownLoadDao database;
    private final DownLoadListener listener;
    private final List<DownLoadEntity> entities;
    private final long chunkSize;
    /**
     * A single thread keeps files strictly one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set by start and used from then on by both threads.
     */
    private DownLoadCallback callback;
    /**
     * The request in flight, kept so that stop can cancel it from another thread.
     */
    private volatile Call<ResponseBody> call;
    /**
     * The entity being worked on; passed to onCancel and, after the last file, to onCompleted.
     */
    private volatile DownLoadEntity current;
    /**
     * Checked by the worker between files and before each request.
     */
    private volatile boolean stopped;

    DownLoadTask(DownLoadDao database, DownLoadListener listener, List<DownLoadEntity> entities, long chunkSize) {
        this.database = database;
        this.listener = listener;
        this.entities = entities;
        this.chunkSize = chunkSize;
    }

    /**
     * Probes the files' headers, then downloads on a thread of its own.
     */
    void start() {
        // The probe runs before the totals are summed, because the totals read the contentLength
        // and downloadedLength that the entities hold afterwards.
        new HeaderProbe(database).probeHeaders(entities);
        long total = 0;
        long downloaded = 0;
        for (DownLoadEntity entity : entities) {
            // A null length counts as 0 here, and downloadAll later fails that entity; e.g.
            // lengths 100 and null with 40 stored give total 100 and downloaded 40.
            total += entity.contentLength == null ? 0 : entity.contentLength;
            downloaded += entity.downloadedLength;
        }
        callback = new MainThreadDownloadListener(listener, total, downloaded);
        callback.onStart();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                downloadAll();
            }
        });
        // shutdown lets the submitted job finish but refuses new ones, so a second start is
        // rejected at submit.
        executor.shutdown();
    }

    void stop() {
        // Set before cancelling, so that when the cancelled call fails on the worker, the failure
        // is taken as a stop and not reported as an error.
        stopped = true;
        // Read once into a local because the worker may replace call at any moment.
        Call<ResponseBody> running = call;
        if (running != null) {
            running.cancel();
        }
        // Also interrupts the worker thread.
        executor.shutdownNow();
        // Reported on the caller's thread at once, without waiting for the worker to end.
        callback.onCancel(current);
    }

    private void downloadAll() {
        for (DownLoadEntity entity : entities) {
            current = entity;
            try {
                // A null length means the probe got no answer, so the entity fails before any
                // request.
                if (entity.contentLength == null) {
                    throw new IOException("No answer from " + entity.url);
                }
                download(entity);
            } catch (IOException e) {
                // After stop, the cancelled call's IOException is expected and swallowed.
                if (!stopped) {
                    callback.onError(entity, e);
                }
                // The first failure ends the whole list; later entities are not tried.
                return;
            }
            if (stopped) {
                return;
            }
        }
        // Reached only when every entity finished; it gets the last entity, or null for an empty
        // list.
        callback.onCompleted(current);
    }

    private void download(DownLoadEntity entity) throws IOException {
        // Opened without truncation, so bytes from an earlier run stay where a resume continues.
        RandomAccessFile file = new RandomAccessFile(entity.filePath, "rw");
        try {
            if (entity.downloadedLength == 0) {
                // A fresh download empties the file so that no stale bytes remain past the new
                // end.
                file.setLength(0);
            }
            if (!entity.acceptRanges) {
                // Without ranges the whole body is written from offset 0 in one request, and no
                // fragment is stored.
                fetch(entity, file, 0, null);
                return;
            }
            // With contentLength 25, chunkSize 10 and downloadedLength 0, the ranges are 0-9,
            // 10-19 and 20-24, and from ends at 25; a stored length of 10 would start at 10-19.
            for (long from = entity.downloadedLength; from < entity.contentLength; ) {
                // The Range end is inclusive, hence the -1; the min stops the last chunk at the
                // file's end.
                long to = Math.min(from + chunkSize, entity.contentLength) - 1;
                long length = fetch(entity, file, from, "bytes=" + from + "-" + to);
                // An empty body would leave from unchanged and loop for ever, so it fails instead.
                if (length == 0) {
                    throw new EOFException(entity.url);
                }
                from += length;
                // Without an etag a later download could not tell whether the fragment is current.
                if (!TextUtils.isEmpty(entity.etag)) {
                    // A fragment records one chunk's length, not its offset, together with the
                    // file's length and etag.
                    DownLoadEntity fragment = new DownLoadEntity(entity.url, entity.filePath);
                    fragment.downloadedLength = length;
                    fragment.contentLength = entity.contentLength;
                    fragment.etag = entity.etag;
                    database.insert(fragment);
                }
            }
            // Once the whole file is written, the stored fragments for this url are deleted.
            database.deleteAllByUrl(entity.url);
        } finally {
            // Closed in finally so that a failed or cancelled fetch still releases the file.
            file.close();
        }
    }

    private long fetch(DownLoadEntity entity, RandomAccessFile file, long from, String range) throws IOException {
        // Stored in the shared field before execute so that stop can cancel this request.
        call = ApiClient.getInstance().getDownLoadService().downloadFile(entity.url, range);
        // Covers a stop that came after downloadAll's check but before call was stored: the new
        // call is cancelled, so execute fails at once.
        if (stopped) {
            call.cancel();
        }
        Response<ResponseBody> response = call.execute();
        if (!response.isSuccessful()) {
            // The error body is closed to release the connection before failing.
            response.errorBody().close();
            throw new IOException("HTTP " + response.code() + " from " + entity.url);
        }
        // Writing starts at the offset the range begins at, which is 0 for a whole-file fetch.
        file.seek(from);
        byte[] buffer = new byte[8192];
        long length = 0;
        try (InputStream in = response.body().byteStream()) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                file.write(buffer, 0, read);
                length += read;
                // Progress is reported per buffer with the count just read, not a running total.
                callback.onDownLoading(read);
            }
        }
        // The bytes written, which download adds to from; this can be short of the chunk if the
        // body ended early.
        return length;
    }
}
