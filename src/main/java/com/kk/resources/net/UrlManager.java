/*
 * addAllUrl replaces the list and restarts at its first entry; getUrl returns the entry at index,
 * and next moves round the list, wrapping to the first after the last. All three are synchronized
 * on the single instance.
 */
package com.kk.resources.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's base URLs, tried in turn: when a host can't be reached the next one is used.
 */
public class UrlManager {
    /** A base URL that, when set, replaces the named hosts (e.g. a local server). */
    public static final String URL_PROPERTY = "kk.api.url";
    private static final UrlManager instance = new UrlManager();
    private final List<String> urls = new ArrayList<>();
    private int index;

    public static UrlManager getInstance() {
        return instance;
    }

    public synchronized void addAllUrl(String... all) {
        String url = System.getProperty(URL_PROPERTY);
        urls.clear();
        // When the system property is set and not empty, it alone forms the list and the passed
        // URLs are ignored.
        urls.addAll(url == null || url.isEmpty() ? Arrays.asList(all) : Arrays.asList(url));
        index = 0;
    }

    synchronized String getUrl() {
        return urls.isEmpty() ? null : urls.get(index);
    }

    synchronized void next() {
        // E.g. with three URLs, index goes 0, 1, 2, then back to 0.
        index = (index + 1) % urls.size();
    }
}
