/*
 * Checks UrlBuilder.getReqeust, which joins a root URL with key/value varargs into an encoded
 * query string. An empty root or an odd number of varargs gives null.
 */
package com.kk.user.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {
    @Test
    public void pairsBecomeAnEncodedQuery() {
        // Form encoding turns "a b&c" into "a+b%26c": the space becomes + and & becomes %26. With
        // no pairs, the root comes back unchanged.
        assertEquals("http://h/share?id=7&text=a+b%26c",
                UrlBuilder.getReqeust("http://h/share", "id", "7", "text", "a b&c"));
        assertEquals("https://h/p", UrlBuilder.getReqeust("https://h/p"));
    }

    @Test
    public void emptyRootOrUnpairedKeyGivesNull() {
        assertNull(UrlBuilder.getReqeust("", "id", "7"));
        // The key "id" has no value, so the unpaired key makes the result null.
        assertNull(UrlBuilder.getReqeust("http://h/p", "id"));
    }
}
