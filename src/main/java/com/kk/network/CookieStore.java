/*
 * In-memory cookie jar for OkHttp that keeps every cookie in one list under a single fixed key,
 * whatever host set it. Saving copies the list, drops any stored cookie with the same name, domain
 * and path as an incoming one, then appends the new cookie. Loading returns only unexpired cookies
 * that match the request URL.
 */
package com.kk.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
	private final String cookieName = "KK_HOST_COOKIES";
	private final HashMap<String, List<Cookie>> cookies;

	public CookieStore() {
		cookies = new HashMap<String, List<Cookie>>();
	}

	@Override
	public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
		List<Cookie> stored = cookies.get(cookieName);
		List<Cookie> merged = null == stored ? new ArrayList<Cookie>() : new ArrayList<Cookie>(stored);
		for (Cookie cookie : list) {
			for (int i = merged.size() - 1; i >= 0; i--) {
				Cookie old = merged.get(i);
				if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
						&& old.path().equals(cookie.path())) {
					merged.remove(i);
				}
			}
			merged.add(cookie);
		}
		cookies.put(cookieName, merged);
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl httpUrl) {
		List<Cookie> list = cookies.get(cookieName);
		List<Cookie> result = new ArrayList<>();
		if (null != list) {
			long now = System.currentTimeMillis();
			for (Cookie cookie : list) {
				if (cookie.expiresAt() > now && cookie.matches(httpUrl)) {
					result.add(cookie);
				}
			}
		}
		return result;
	}

	/**
	 * Empties the store, so later requests send no cookies until a response sets new ones.
	 */
	public void clearCookie() {
		cookies.clear();
	}
}
