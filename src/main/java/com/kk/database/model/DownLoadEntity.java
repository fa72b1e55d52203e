/*
 * Plain data holder with public fields, shared by the header probe, DownLoadTask and DownLoadDao.
 */
package com.kk.database.model;

import java.util.List;

/**
 * A file to download to filePath, and the stored progress of an earlier download of the same url
 * (fragments), which is resumed when the server's etag still matches.
 */
public class DownLoadEntity {

    public String url;
    public String filePath;
    /**
     * For a file, this is where a ranged download starts, and 0 makes DownLoadTask empty the file
     * first; a stored fragment instead holds the length of its one chunk.
     */
    public long downloadedLength;
    /**
     * DownLoadTask treats null as no answer from the server and fails that entity before any
     * request.
     */
    public Long contentLength;
    public String etag;
    public boolean acceptRanges;
    public List<DownLoadEntity> fragments;

    public DownLoadEntity() {
    }

    public DownLoadEntity(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }
}
