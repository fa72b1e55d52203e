/*
 * A singleton that keeps no URL of its own: every baseURl call asks UrlManager again, so it
 * reflects a move to the next host at once.
 */
package com.kk.resources.net;

/**
 * The base URL that relative server paths are joined to.
 */
public class ApiConfig {
    private static final ApiConfig instance = new ApiConfig();

    public static ApiConfig getInstance() {
        return instance;
    }

    /**
     * The base URL in use, or null before UrlManager has been given any.
     */
    public String baseURl() {
        return UrlManager.getInstance().getUrl();
    }
}
