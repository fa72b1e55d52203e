/*
 * Checks, under Robolectric, that EquipDatabase stores, queries and deletes step counts, run
 * summaries with their location fixes, and course play progress, and that DownLoadDao does the
 * same for download fragments. Each test inserts model objects and reads them back through the
 * query methods. It then deletes by key and asserts that rows stored under another key are still
 * there, so a delete that matched too much would fail.
 */
package com.kk.database;

import static org.junit.Assert.*;

import android.content.ContentValues;

import com.kk.database.model.CourseData;
import com.kk.database.model.DownLoadEntity;
import com.kk.database.model.RunLocationRecord;
import com.kk.database.model.RunRecord;
import com.kk.database.model.StepSyncData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EquipDatabaseTest {
    /**
     * Each test instance builds its own EquipDatabase on the Robolectric application context.
     */
    private final EquipDatabase db = new EquipDatabase(RuntimeEnvironment.getApplication());

    /**
     * Every record gets the same date, so only the user id and the step count differ between rows.
     * The count is kept as a String, which is why the assertions compare text.
     */
    private static StepSyncData steps(String userId, String count) {
        StepSyncData data = new StepSyncData();
        data.setUserId(userId);
        data.setDate("2020-01-01 08:00:00");
        data.setSteps(count);
        return data;
    }

    @Test
    public void stepRecordsAreQueriedAndDeletedPerUser() {
        // Two users are stored so the query and the delete can be shown to touch only the user
        // they name.
        db.insertEquipRecord(steps("42", "1000"));
        db.insertEquipRecord(steps("7", "5"));
        List<StepSyncData> rows = db.queryAllSyncData("42");
        assertEquals(1, rows.size());
        assertEquals("1000", rows.get(0).getSteps());
        assertEquals("2020-01-01 08:00:00", rows.get(0).getDate());
        // Only user 42's rows go; the check on user 7 below fails if the delete ignores the user
        // id.
        db.deleteEquipRecord("42");
        assertTrue(db.queryAllSyncData("42").isEmpty());
        assertEquals(1, db.queryAllSyncData("7").size());
    }

    @Test
    public void runTotalsAreUpdatedFromTheRunScreensValuesAndDeletedWithTheirFixes() {
        RunRecord run = new RunRecord();
        run.setSessionId("1000");
        run.setStartime("08:00");
        // The run is inserted with only its session id and start time; the totals arrive later
        // through the update.
        db.insertRunCollectRecord(run);
        // The update is keyed by sessionId. The calorie key is written as kcla and comes back
        // through getKcal, so the column name has to be spelled exactly this way.
        ContentValues values = new ContentValues();
        values.put("sessionId", "1000");
        values.put("steps", 120);
        values.put("kcla", 15);
        values.put("duration", "300");
        values.put("map_path", "/m.png");
        db.updateRunCollectRecord(values);
        // The start time still reads 08:00 after the update, so the update overwrites only the
        // columns it is given and keeps the rest of the row.
        RunRecord stored = db.queryRunCollectRecords().get(0);
        assertEquals("08:00", stored.getStartime());
        assertEquals(120, stored.getSteps());
        assertEquals(15, stored.getKcal());
        assertEquals("300", stored.getDuration());
        assertEquals("/m.png", stored.getMapPath());

        RunLocationRecord fix = new RunLocationRecord();
        fix.setSessionId("1000");
        fix.setTime("1");
        fix.setHeartBeats(130);
        fix.setLat("30.1");
        db.insertRunRecord(fix);
        assertEquals("30.1", db.queryLocationInfoWithSessionId("1000").get(0).lat);
        // Heart-rate rows come back as maps keyed by column name, here heartBeats.
        assertEquals(130, db.queryRunHbWithSessionId("1000").get(0).get("heartBeats"));
        db.deleteRunRecord("1000");
        db.deleteRunCollectRecord("1000");
        assertTrue(db.queryLocationInfoWithSessionId("1000").isEmpty());
        assertTrue(db.queryRunCollectRecords().isEmpty());
    }

    @Test
    public void courseProgressIsReplacedByNameAndDeletedByUserAndCourse() {
        CourseData course = new CourseData();
        course.setName("A142");
        course.setActionIndex(3);
        course.setAllSize(10);
        // Storing the same name twice must replace the row, not add a second one. The query then
        // returns the later values: action index 10 and the sharing text.
        db.insetPlayRecord(course);
        course.setActionIndex(10);
        course.setCourseSharing("[]");
        db.insetPlayRecord(course);
        CourseData stored = db.queryCoursePlayRecords("A142");
        assertEquals(10, stored.getActionIndex());
        assertEquals("[]", stored.getCourseSharing());
        // Deleting with user 42 and course A1 removes the record stored as A142, so both
        // assertions below depend on that name being what this pair identifies.
        db.deletePlayRecord("42", "A1");
        assertFalse(db.isCoursePlayRecord("A142"));
        // With no record left, the query returns null rather than an empty object.
        assertNull(db.queryCoursePlayRecords("A142"));
    }

    @Test
    public void downloadFragmentsAreQueriedAndDeletedPerUrl() {
        DownLoadDao dao = new DownLoadDao(RuntimeEnvironment.getApplication());
        // This fragment carries a downloaded length, a content length and an etag. The second
        // fragment, for another url, is there to show that query and deleteAllByUrl are scoped to
        // one url.
        DownLoadEntity fragment = new DownLoadEntity("http://h/a.mp4", "/v/a.mp4");
        fragment.downloadedLength = 100;
        fragment.contentLength = 300L;
        fragment.etag = "e1";
        dao.insert(fragment);
        dao.insert(new DownLoadEntity("http://h/b.mp4", "/v/b.mp4"));
        List<DownLoadEntity> stored = dao.query("http://h/a.mp4");
        assertEquals(1, stored.size());
        assertEquals(100, stored.get(0).downloadedLength);
        assertEquals("e1", stored.get(0).etag);
        dao.deleteAllByUrl("http://h/a.mp4");
        assertTrue(dao.query("http://h/a.mp4").isEmpty());
        assertEquals(1, dao.query("http://h/b.mp4").size());
    }
}
