/*
 * SQLite helper owning five tables, created from SCHEMA the first time the file is opened. Each
 * table has its own insert, query and delete methods, which copy columns one by one between
 * ContentValues or a Cursor and model objects through the text helper. Runs are split across two
 * tables keyed by sessionId: run_collect holds one summary row and run_location holds the fixes,
 * so a run is written with insertRunCollectRecord, then updateRunCollectRecord and insertRunRecord
 * calls, and removing a run needs both delete methods.
 */
package com.kk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kk.database.model.CourseData;
import com.kk.database.model.RunLocationRecord;
import com.kk.database.model.RunRecord;
import com.kk.database.model.StepSyncData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's local database: step records synced from the band, runs (totals and location fixes),
 * course play progress and download fragments (see DownLoadDao).
 */
public class EquipDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "kk_equip.db";
    private static final int DB_VERSION = 1;

    /**
     * Package-private so DownLoadDao, in the same package, can name the download table.
     */
    static final String STEP = "step_sync", RUN = "run_collect", LOCATION = "run_location",
            COURSE = "course_play", DOWNLOAD = "download";

    /**
     * Step values are stored as TEXT; run_collect and course_play use a text primary key for one
     * row per run or course, while run_location and download use autoincrement ids that keep
     * insertion order.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE " + STEP + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT,"
                    + " date TEXT, steps TEXT, distance TEXT, kcal TEXT)",
            // Column names are those WeRunActivity puts in its ContentValues, kcla among them.
            "CREATE TABLE " + RUN + " (sessionId TEXT PRIMARY KEY, startime TEXT, endTime TEXT,"
                    + " ps TEXT, steps INTEGER, kcla INTEGER, distance TEXT, duration TEXT, map_path TEXT)",
            "CREATE TABLE " + LOCATION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, sessionId TEXT,"
                    + " time TEXT, isPause TEXT, steps INTEGER, heartBeats INTEGER, kcal INTEGER,"
                    + " speed TEXT, accuracy INTEGER, lat TEXT, lng TEXT)",
            "CREATE TABLE " + COURSE + " (name TEXT PRIMARY KEY, actionIndex INTEGER, allSize INTEGER,"
                    + " musicPosition TEXT, second INTEGER, cals INTEGER, beforCals INTEGER, courseSharing TEXT)",
            "CREATE TABLE " + DOWNLOAD + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, filePath TEXT,"
                    + " downloadedLength INTEGER, contentLength INTEGER, etag TEXT)"
    };

    public EquipDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs once, when the database file does not yet exist, and executes the
        // statements in array order.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertEquipRecord(StepSyncData data) {
        ContentValues values = new ContentValues();
        values.put("userId", data.getUserId());
        values.put("date", data.getDate());
        values.put("steps", data.getSteps());
        values.put("distance", data.getDistance());
        values.put("kcal", data.getKcal());
        // No unique key on step_sync, so syncing the same day twice stores two rows.
        getWritableDatabase().insert(STEP, null, values);
    }

    public ArrayList<StepSyncData> queryAllSyncData(String userId) {
        ArrayList<StepSyncData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(STEP, null, "userId=?", new String[]{userId},
                null, null, "_id");
        while (c.moveToNext()) {
            StepSyncData data = new StepSyncData();
            data.setUserId(text(c, "userId"));
            data.setDate(text(c, "date"));
            data.setSteps(text(c, "steps"));
            data.setDistance(text(c, "distance"));
            data.setKcal(text(c, "kcal"));
            list.add(data);
        }
        c.close();
        return list;
    }

    public void deleteEquipRecord(String userId) {
        // Removes all of the user's step rows in one statement.
        getWritableDatabase().delete(STEP, "userId=?", new String[]{userId});
    }

    public void insertRunCollectRecord(RunRecord record) {
        ContentValues values = new ContentValues();
        values.put("sessionId", record.getSessionId());
        values.put("startime", record.getStartime());
        // CONFLICT_REPLACE deletes an existing row with that sessionId before inserting, so
        // re-inserting a run resets ps, steps, distance and the other summary columns to null.
        getWritableDatabase().insertWithOnConflict(RUN, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rewrites the columns given in values on the run whose sessionId they hold.
     */
    public void updateRunCollectRecord(ContentValues values) {
        // values must carry sessionId, which picks the row and is rewritten with the same value;
        // the other keys must be run_collect column names.
        getWritableDatabase().update(RUN, values, "sessionId=?",
                new String[]{values.getAsString("sessionId")});
    }

    public ArrayList<RunRecord> queryRunCollectRecords() {
        ArrayList<RunRecord> list = new ArrayList<>();
        // Sorted by sessionId as text, not by start time.
        Cursor c = getReadableDatabase().query(RUN, null, null, null, null, null, "sessionId");
        while (c.moveToNext()) {
            RunRecord record = new RunRecord();
            record.setSessionId(text(c, "sessionId"));
            record.setStartime(text(c, "startime"));
            record.setPs(text(c, "ps"));
            record.setSteps(c.getInt(c.getColumnIndex("steps")));
            // The kcla column is read back into the record's kcal.
            record.setKcal(c.getInt(c.getColumnIndex("kcla")));
            record.setDistance(text(c, "distance"));
            record.setDuration(text(c, "duration"));
            record.setMapPath(text(c, "map_path"));
            list.add(record);
        }
        c.close();
        return list;
    }

    public void deleteRunCollectRecord(String sessionId) {
        getWritableDatabase().delete(RUN, "sessionId=?", new String[]{sessionId});
    }

    public void insertRunRecord(RunLocationRecord record) {
        ContentValues values = new ContentValues();
        values.put("sessionId", record.sessionId);
        values.put("time", record.time);
        values.put("isPause", record.isPause);
        values.put("steps", record.steps);
        values.put("heartBeats", record.heartBeats);
        values.put("kcal", record.kcal);
        values.put("speed", record.speed);
        values.put("accuracy", record.accuracy);
        values.put("lat", record.lat);
        values.put("lng", record.lng);
        getWritableDatabase().insert(LOCATION, null, values);
    }

    /**
     * Removes only the location fixes; the run's summary row stays until deleteRunCollectRecord is
     * called.
     */
    public void deleteRunRecord(String sessionId) {
        getWritableDatabase().delete(LOCATION, "sessionId=?", new String[]{sessionId});
    }

    public ArrayList<RunLocationRecord> queryLocationInfoWithSessionId(String sessionId) {
        ArrayList<RunLocationRecord> list = new ArrayList<>();
        // Fixes come back in _id order, the order they were recorded.
        Cursor c = locations(sessionId);
        while (c.moveToNext()) {
            RunLocationRecord record = new RunLocationRecord();
            record.setSessionId(text(c, "sessionId"));
            record.setTime(text(c, "time"));
            record.setIsPause(text(c, "isPause"));
            record.setSteps(c.getInt(c.getColumnIndex("steps")));
            record.setHeartBeats(c.getInt(c.getColumnIndex("heartBeats")));
            record.setKcal(c.getInt(c.getColumnIndex("kcal")));
            record.setSpeed(text(c, "speed"));
            record.setAccuracy(c.getInt(c.getColumnIndex("accuracy")));
            record.setLat(text(c, "lat"));
            record.setLng(text(c, "lng"));
            list.add(record);
        }
        c.close();
        return list;
    }

    /**
     * The heart rate series of a run: time and heart beats of each fix, in order.
     */
    public ArrayList<Map<String, Object>> queryRunHbWithSessionId(String sessionId) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        Cursor c = locations(sessionId);
        while (c.moveToNext()) {
            // LinkedHashMap keeps the keys in put order: time, then heartBeats.
            Map<String, Object> hb = new LinkedHashMap<>();
            hb.put("time", text(c, "time"));
            hb.put("heartBeats", c.getInt(c.getColumnIndex("heartBeats")));
            list.add(hb);
        }
        c.close();
        return list;
    }

    /**
     * Shared by both location queries so they see the same rows in the same order.
     */
    private Cursor locations(String sessionId) {
        return getReadableDatabase().query(LOCATION, null, "sessionId=?", new String[]{sessionId},
                null, null, "_id");
    }

    public boolean isCoursePlayRecord(String name) {
        // Projects only the name column, since the check needs nothing else.
        Cursor c = getReadableDatabase().query(COURSE, new String[]{"name"}, "name=?",
                new String[]{name}, null, null, null);
        // moveToFirst is true only when a row exists.
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    /**
     * Null when the course has no saved progress.
     */
    public CourseData queryCoursePlayRecords(String name) {
        Cursor c = getReadableDatabase().query(COURSE, null, "name=?", new String[]{name},
                null, null, null);
        CourseData data = null;
        // name is the primary key, so at most one row can match.
        if (c.moveToFirst()) {
            data = new CourseData();
            data.setName(text(c, "name"));
            data.setActionIndex(c.getInt(c.getColumnIndex("actionIndex")));
            data.setAllSize(c.getInt(c.getColumnIndex("allSize")));
            data.setMusicPosition(text(c, "musicPosition"));
            data.setSecond(c.getInt(c.getColumnIndex("second")));
            data.setCals(c.getInt(c.getColumnIndex("cals")));
            data.setBeforCals(c.getInt(c.getColumnIndex("beforCals")));
            data.setCourseSharing(text(c, "courseSharing"));
        }
        c.close();
        return data;
    }

    /**
     * Saves the progress, replacing what was stored under the same name.
     */
    public void insetPlayRecord(CourseData data) {
        ContentValues values = new ContentValues();
        values.put("name", data.getName());
        values.put("actionIndex", data.getActionIndex());
        values.put("allSize", data.getAllSize());
        values.put("musicPosition", data.getMusicPosition());
        values.put("second", data.getSecond());
        values.put("cals", data.getCals());
        values.put("beforCals", data.getBeforCals());
        values.put("courseSharing", data.getCourseSharing());
        // Replacing on the name key overwrites every column of earlier progress, not just the
        // changed ones.
        getWritableDatabase().insertWithOnConflict(COURSE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the progress of courseCode for user uid; its name is the code followed by the uid.
     */
    public void deletePlayRecord(String uid, String courseCode) {
        // For code "A1" and uid "42" the name is "A142", so it must match the name used when the
        // progress was saved.
        getWritableDatabase().delete(COURSE, "name=?", new String[]{courseCode + uid});
    }

    /**
     * getColumnIndex returns -1 for a column missing from the cursor, so every name passed here
     * must be in the query's projection.
     */
    static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }
}
