/*
 * Runs downloads against a MockWebServer whose dispatcher serves a 100-byte body by byte range and
 * tags it with an ETag. It can also fail one named range with a 500. The first test goes through
 * DownLoadManager and checks the chunk requests, the final progress and that the DAO is left empty
 * after success. The second runs DownLoadTask directly with a shared DAO to show two things: a
 * failed download keeps its finished chunks and later requests only the rest while the If-Range
 * etag still matches, and it refetches everything once the etag changes. Listener callbacks set
 * fields that await polls while idling the main looper.
 */
package com.kk.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kk.database.DownLoadDao;
import com.kk.database.model.DownLoadEntity;
import com.kk.resources.net.UrlManager;
import com.kk.user.KKApplication;
import com.kk.user.core.session.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = KKApplication.class)
public class DownLoadManagerTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * setUp fills this with the bytes 0 to 99, so a chunk written at the wrong offset changes the
     * file and fails the comparison.
     */
    final byte[] content = new byte[100];
    /**
     * The dispatcher reads this on the server thread while the test changes it between downloads,
     * hence volatile.
     */
    volatile String etag = "\"v1\"";
    /**
     * The dispatcher thread appends to this. Each entry is the If-Range value and a space, when
     * that header is present, followed by the Range header.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * This names the Range value to answer with a 500; null fails nothing.
     */
    volatile String failing;
    /**
     * These are written by the listener. done is set both on completion and on error, so await
     * also returns for a failed download.
     */
    double progress;
    boolean done;
    Throwable error;
    String url;
    String path;

    final DownLoadListener listener = new DownLoadListener() {
        public void onStart(double p) {
            progress = p;
        }

        public void onDownLoading(double p) {
            progress = p;
        }

        public void onCompleted() {
            done = true;
        }

        public void onError(DownLoadEntity entity, Throwable e) {
            error = e;
            done = true;
        }

        public void onCancel() {
        }
    };

    /** Serves content with its etag, in ranges (but fails the range named failing), and whole where If-Range does not match. */
    @Before
    public void setUp() {
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                String ifRange = request.getHeader("If-Range");
                // For example, a resumed probe is logged as "v1" (with its quotes) followed by
                // bytes=0-0.
                requests.add((ifRange == null ? "" : ifRange + " ") + range);
                // The failure is returned before any ETag or body, so the task sees a plain server
                // error for that chunk only.
                if (range != null && range.equals(failing)) {
                    return new MockResponse().setResponseCode(500);
                }
                MockResponse response = new MockResponse().setHeader("ETag", etag).setHeader("Accept-Ranges", "bytes");
                // A request with no Range, or with an If-Range that no longer matches the current
                // etag, gets the whole 100 bytes with status 200, as HTTP If-Range requires.
                if (range == null || ifRange != null && !ifRange.equals(etag)) {
                    return response.setBody(new Buffer().write(content));
                }
                // For bytes=40-79, substring(6) drops the prefix and leaves 40 and 79. The reply
                // is a 206 with Content-Range bytes 40-79/100 and the 40 bytes content[40] to
                // content[79].
                String[] ends = range.substring(6).split("-");
                int start = Integer.parseInt(ends[0]);
                int end = Integer.parseInt(ends[1]);
                return response.setResponseCode(206).setHeader("Content-Range", "bytes " + start + "-" + end + "/100")
                        .setBody(new Buffer().write(content, start, end - start + 1));
            }
        });
        // The base URL has to point at the mock server before ApiClient.init builds the client.
        System.setProperty(UrlManager.URL_PROPERTY, server.url("/").toString());
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication());
        url = server.url("/course.mp4").toString();
        path = new File(folder.getRoot(), "course.mp4").getPath();
    }

    @After
    public void tearDown() {
        // The property is cleared so no later test inherits this server's address.
        System.clearProperty(UrlManager.URL_PROPERTY);
    }

    /**
     * Polls up to 200 times 50 ms, about ten seconds, and idles the main looper each time so
     * callbacks posted there get to run. It fails if neither completion nor error arrives.
     */
    void await() throws Exception {
        for (int i = 0; i < 200 && !done; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done);
    }

    byte[] read() throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    @Test
    public void aDownloadIsFetchedInChunksWithProgress() throws Exception {
        // Chunk size 40 over 100 bytes yields a one-byte probe, then 0-39 and 40-79, and a last
        // chunk clipped to 80-99.
        DownLoadManager.getInstance().downLoad(new DownLoadEntity(url, path), "course", listener, 40);
        await();
        assertNull(error);
        assertArrayEquals(content, read());
        assertEquals(Arrays.asList("bytes=0-0", "bytes=0-39", "bytes=40-79", "bytes=80-99"), requests);
        assertEquals(1.0, progress, 0);
        // A finished download leaves no fragment rows behind.
        assertTrue(new DownLoadDao(RuntimeEnvironment.getApplication()).query(url).isEmpty());
    }

    /**
     * Resets the shared state and runs a new DownLoadTask over the same DAO. The entity list is a
     * mutable ArrayList rather than the fixed-size list from Arrays.asList.
     */
    void download(DownLoadDao dao, String failing) throws Exception {
        this.failing = failing;
        done = false;
        error = null;
        requests.clear();
        new DownLoadTask(dao, listener, new ArrayList<>(Arrays.asList(new DownLoadEntity(url, path))), 40).start();
        await();
    }

    @Test
    public void aFailedDownloadResumesAfterItsFinishedChunksWhileItsEtagMatches() throws Exception {
        DownLoadDao dao = new DownLoadDao(RuntimeEnvironment.getApplication());
        // When the last chunk fails, the DAO still holds two rows, one for each chunk that
        // finished.
        download(dao, "bytes=80-99");
        assertNotNull(error);
        assertEquals(2, dao.query(url).size());
        download(dao, null);
        // The resumed probe sends If-Range "v1"; because it matches, only the missing range 80-99
        // is fetched.
        assertEquals(Arrays.asList("\"v1\" bytes=0-0", "bytes=80-99"), requests);
        assertArrayEquals(content, read());
        download(dao, "bytes=80-99");
        // Changing the etag after another failed attempt makes the If-Range probe get a full 200
        // reply, so the task fetches every chunk again.
        etag = "\"v2\"";
        download(dao, null);
        assertEquals(Arrays.asList("\"v1\" bytes=0-0", "bytes=0-39", "bytes=40-79", "bytes=80-99"), requests);
        assertArrayEquals(content, read());
    }
}
