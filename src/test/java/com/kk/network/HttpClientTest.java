/*
 * Calls a small Retrofit interface through the client HttpManager builds, against MockWebServer.
 * The first test checks that a Set-Cookie is sent on later requests until clearCookie, and that a
 * bare JSON array body fills the array field of Items. The second checks that a 401 carrying a
 * WWW-Authenticate nonce is answered with an Authorization header derived from the stored login,
 * and that repeated challenges give up with a null body.
 */
package com.kk.network;

import static org.junit.Assert.*;

import com.kk.common.utils.SpHelper;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.HttpManager;
import com.kk.resources.net.UrlManager;
import com.kk.user.KKApplication;
import com.kk.user.core.session.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;

/** The pieces of com.kk.network in the client HttpManager builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KKApplication.class)
public class HttpClientTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /**
     * The relative path items is resolved against the base URL that setUp points at the mock
     * server.
     */
    interface Api {
        @GET("items")
        Call<Items> items();
    }

    /**
     * A top-level JSON array such as [1,2] lands in this field, and an object body {} leaves it
     * unset.
     */
    public static class Items extends BaseResponse {
        public List<Integer> array;
    }

    @Before
    public void setUp() {
        // The base URL must be set before ApiClient.init, or the client built there does not reach
        // the mock server.
        System.setProperty(UrlManager.URL_PROPERTY, server.url("/").toString());
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(UrlManager.URL_PROPERTY);
    }

    /**
     * Returns the parsed body, which is null when the final response was not successful.
     */
    Items items() throws Exception {
        return HttpManager.getInstance().create(Api.class).items().execute().body();
    }

    @Test
    public void cookiesTheServerSetsAreSentUntilClearedAndArraysAreParsed() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=42").setBody("[1,2]"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals(Arrays.asList(1, 2), items().array);
        items();
        HttpManager.getInstance().clearCookie();
        items();
        // Requests are taken in order: the first carries no cookie, the second carries sid=42 from
        // the first reply, and the third has none after clearCookie.
        assertNull(server.takeRequest().getHeader("Cookie"));
        assertEquals("sid=42", server.takeRequest().getHeader("Cookie"));
        assertNull(server.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void aChallengeIsAnsweredWithTheStoredLoginAndGivenUpAfterThreeTries() throws Exception {
        SpHelper.init(RuntimeEnvironment.getApplication(), SpHelper.DEFAULT_NAME);
        SpHelper.put("login_name", "alice");
        SpHelper.put("login_psw", "secret");
        server.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "nonce-1"));
        server.enqueue(new MockResponse().setBody("[3]"));
        assertEquals(Arrays.asList(3), items().array);
        assertNull(server.takeRequest().getHeader("Authorization"));
        // The expected response is the MD5 of the nonce, the login name and this literal, written
        // as 32 hex digits with %032x keeping leading zeros, then Base64-encoded.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("nonce-1alice" + "c2VjcmV0").getBytes("UTF-8"));
        String hex = String.format("%032x", new java.math.BigInteger(1, md5));
        assertEquals("user=\"alice\",response=\"" + Base64.getEncoder().encodeToString(hex.getBytes()) + "\"",
                server.takeRequest().getHeader("Authorization"));
        // Three challenges in a row end in a null body. Five requests in total means the earlier
        // call's two plus one original and two retries for this one.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "nonce-2"));
        }
        assertNull(items());
        assertEquals(5, server.getRequestCount());
    }
}
