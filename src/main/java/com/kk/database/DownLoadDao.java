/*
 * Data access for download progress rows. Each instance opens its own EquipDatabase helper; insert
 * appends a fragment, query returns every fragment of a url in insertion order, and deleteAllByUrl
 * drops them all so a download can start over.
 */
package com.kk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.kk.database.model.DownLoadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored progress of downloads: one row per downloaded fragment of a url, in EquipDatabase's
 * download table.
 */
public class DownLoadDao {

    private final EquipDatabase database;

    public DownLoadDao(Context context) {
        // Every DownLoadDao builds a separate helper on the same database file.
        database = new EquipDatabase(context);
    }

    public void insert(DownLoadEntity entity) {
        ContentValues values = new ContentValues();
        values.put("url", entity.url);
        values.put("filePath", entity.filePath);
        values.put("downloadedLength", entity.downloadedLength);
        values.put("contentLength", entity.contentLength);
        values.put("etag", entity.etag);
        // A plain insert: the same url can hold many rows, one per fragment.
        database.getWritableDatabase().insert(EquipDatabase.DOWNLOAD, null, values);
    }

    public List<DownLoadEntity> query(String url) {
        List<DownLoadEntity> list = new ArrayList<>();
        Cursor c = database.getReadableDatabase().query(EquipDatabase.DOWNLOAD, null, "url=?",
                new String[]{url}, null, null, "_id");
        while (c.moveToNext()) {
            // The entity's constructor takes url and filePath; the remaining fields are set from
            // the row afterwards.
            DownLoadEntity entity = new DownLoadEntity(url, EquipDatabase.text(c, "filePath"));
            entity.downloadedLength = c.getLong(c.getColumnIndex("downloadedLength"));
            entity.contentLength = c.getLong(c.getColumnIndex("contentLength"));
            entity.etag = EquipDatabase.text(c, "etag");
            list.add(entity);
        }
        // The cursor is closed only after the loop has copied every row into entities.
        c.close();
        return list;
    }

    public void deleteAllByUrl(String url) {
        // Removes every fragment of the url at once, so progress for it is reset completely.
        database.getWritableDatabase().delete(EquipDatabase.DOWNLOAD, "url=?", new String[]{url});
    }
}
