/*
 * Sends real ApiRequest calls through HttpManager's Retrofit service to a MockWebServer whose URL
 * reaches UrlManager through a system property, then waits on the main looper for the
 * DataCallback. call() clears the shared result fields, starts a UserTask with request code 7 and
 * polls until a callback has counted an answer, so each assertion reads the latest outcome. The
 * cases cover a parsed success, HTTP and socket failures mapped to string resources, cancelling by
 * tag, and moving to the next base URL after a refused connection.
 */
package com.kk.resources.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.kk.resources.R2;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.ApiRequest;
import com.kk.user.base.BaseResponseEntity;
import com.kk.user.core.session.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Call;
import retrofit2.http.GET;

/** Calls as the app makes them: an ApiRequest over a service that HttpManager creates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KKApplication.class)
public class ApiRequestTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    /**
     * The callbacks set these on the main looper, and the test reads them after call() returns;
     * answers counts both kinds of callback so call() knows when to stop polling.
     */
    BaseResponseEntity<String> data;
    String error;
    String answeredTag;
    int answers;
    boolean onMainThread;

    interface Api {
        @GET("user")
        Call<BaseResponseEntity<String>> user();
    }

    /**
     * createCall ignores its params; the tag and request code reach ApiRequest through the
     * BaseRequest given to execute.
     */
    static class UserTask extends ApiRequest<BaseResponseEntity<String>, BaseRequest<BaseResponseEntity<String>>> {
        @Override
        protected Call<BaseResponseEntity<String>> createCall(BaseRequest<BaseResponseEntity<String>> params) {
            return HttpManager.getInstance().create(Api.class).user();
        }
    }

    @Before
    public void setUp() {
        System.setProperty(UrlManager.URL_PROPERTY, server.url("/kas/").toString());
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Keeps the property out of later tests in the same JVM, where it would still name this
        // test's server after the rule has shut it down.
        System.clearProperty(UrlManager.URL_PROPERTY);
    }

    /**
     * Starts a call without clearing the fields or waiting, so the cancel test can act while the
     * call is still in flight.
     */
    void execute(final String tag) {
        new UserTask().execute(new BaseRequest<>(tag, 7, new DataCallback<BaseResponseEntity<String>>() {
            @Override
            public void onDataReady(BaseResponseEntity<String> response) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                data = response;
                answeredTag = tag;
                answers++;
            }

            @Override
            public void onDataError(int requestCode, String msg) {
                assertEquals(7, requestCode);
                error = msg;
                answers++;
            }
        }));
    }

    /**
     * Polls at most 300 times 50 ms, about 15 s, and each round idles the main looper so callbacks
     * posted there run. On timeout the fields stay null and the test's assertions fail.
     */
    void call(String tag) throws InterruptedException {
        data = null;
        error = null;
        answers = 0;
        execute(tag);
        for (int i = 0; i < 300 && answers == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void answerReachesCallbackOnMainThreadFromTheConfiguredServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"res\":\"alice\"}"));
        call("t");
        assertEquals("alice", data.res);
        assertEquals("ok", data.msg);
        // The body carries no request code, so this 7 is the one given to BaseRequest, copied onto
        // the response.
        assertEquals(7, data.requestCode);
        assertTrue(onMainThread);
        assertEquals("/kas/user", server.takeRequest().getPath());
        assertEquals(server.url("/kas/").toString(), ApiConfig.getInstance().baseURl());
    }

    @Test
    public void failuresReachErrorCallbackWithTheirTexts() throws Exception {
        // Each pair is an HTTP status and the text expected for it; 503 has no text of its own and
        // falls to errDefault.
        int[][] cases = {{404, R2.Strings.err404}, {500, R2.Strings.err500}, {502, R2.Strings.err502},
                {503, R2.Strings.errDefault}};
        for (int[] c : cases) {
            server.enqueue(new MockResponse().setResponseCode(c[0]));
            call("t");
            assertEquals(text(c[1]), error);
        }
        // The server takes the request and never answers, so the client's timeout produces
        // errTimeout; that timeout has to end inside call()'s roughly 15 s window.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        call("t");
        assertEquals(text(R2.Strings.errTimeout), error);
        server.shutdown();
        call("t");
        assertEquals(text(R2.Strings.errDefault), error);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the failure text becomes the network-check message.
        shadowOf(cm).setActiveNetworkInfo(null);
        call("t");
        assertEquals(text(R.string.error_please_check_network), error);
    }

    @Test
    public void unSubscribeCancelsTheCallsOfItsTag() throws Exception {
        // The 300 ms delay keeps call a in flight while unSubscribe runs, and the second response
        // serves b.
        server.enqueue(new MockResponse().setBody("{}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setBody("{}"));
        execute("a");
        // A new UserTask cancels a, so the calls of a tag are found through state that task
        // instances share.
        new UserTask().unSubscribe("a");
        call("b");
        // Waits past the delay, so an uncancelled a would have answered by now; one answer, tagged
        // b, shows that it did not.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers);
        assertEquals("b", answeredTag);
    }

    @Test
    public void anUnreachableHostMovesCallsToTheNextOne() throws Exception {
        System.clearProperty(UrlManager.URL_PROPERTY);
        int[] retries = {0};
        // Port 1 on localhost refuses connections, and the mock server comes second in the list.
        UrlManager.getInstance().addAllUrl("http://localhost:1/kas/", server.url("/kas/").toString());
        // The lambda counts the calls HttpManager makes to it; the two calls below give two.
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication(), () -> retries[0]++);
        server.enqueue(new MockResponse().setBody("{\"res\":\"bob\"}"));
        call("t");
        // The first call fails against port 1 and the second reaches the server, so the failure
        // moved later calls to the next URL.
        assertEquals(text(R2.Strings.errDefault), error);
        call("t");
        assertEquals("bob", data.res);
        assertEquals(2, retries[0]);
    }
}
