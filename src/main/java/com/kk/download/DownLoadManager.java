/*
 * Process-wide entry point that runs downloads on a cached thread pool and keeps each started task
 * under its URL so it can be stopped later. The single-entity overloads wrap the entity in a
 * one-item list. Overloads without a chunk size use the default. All of them end in the
 * four-argument version. That version builds a DownLoadTask on a pool thread, starts it and only
 * then records it under the URL. cancel(url) stops and forgets one task, and cancel() walks every
 * recorded URL.
 */
package com.kk.download;

import com.kk.database.model.DownLoadEntity;
import com.kk.user.core.session.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadManager {
    /**
     * 10485760 bytes is 10 × 1024 × 1024, the default chunk size handed to each task.
     */
    private final long chunkSize = 10485760;

    private ExecutorService executor;
    private com.kk.database.DownLoadDao database;
    /**
     * Keyed by the url argument. A ConcurrentHashMap lets pool threads put entries while cancel
     * removes them, and lets cancel() remove entries while iterating the keys.
     */
    private Map<String, DownLoadTask> runningTasks;

    private DownLoadManager() {
        executor = Executors.newCachedThreadPool();
        database = new com.kk.database.DownLoadDao(ApiClient.getInstance().context);
        runningTasks = new ConcurrentHashMap<>();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final DownLoadManager instance = new DownLoadManager();
    }

    public static final DownLoadManager getInstance() {
        return SingletonHolder.instance;
    }

    public void downLoad(final List<DownLoadEntity> entities, final String url, final DownLoadListener listener) {
        downLoad(entities, url, listener, chunkSize);
    }

    public void downLoad(final List<DownLoadEntity> entities, final String url, final DownLoadListener listener,
                         final long chunkSize) {
        executor
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        DownLoadTask download =
                                new DownLoadTask(database, listener, entities, chunkSize);
                        download.start();
                        // A second download under the same url replaces the earlier entry, so
                        // cancel can reach only the newest task for that url.
                        runningTasks.put(url, download);
                    }
                });
    }

    public void downLoad(final DownLoadEntity entity, final String url, final DownLoadListener listener) {
        List<DownLoadEntity> entities = new ArrayList<>();
        entities.add(entity);
        downLoad(entities, url, listener, chunkSize);
    }

    public void downLoad(final DownLoadEntity entity, final String url, final DownLoadListener listener,
                         final long chunkSize) {
        List<DownLoadEntity> entities = new ArrayList<>();
        entities.add(entity);
        downLoad(entities, url, listener, chunkSize);
    }

    public void cancel() {
        if (!runningTasks.isEmpty()) {
            for (String url : runningTasks.keySet()) {
                cancel(url);
            }

        }
    }

    public void cancel(String url) {
        if (!runningTasks.isEmpty()) {
            if (runningTasks.containsKey(url)) {
                runningTasks.get(url).stop();
                runningTasks.remove(url);
            }
        }
    }

}
