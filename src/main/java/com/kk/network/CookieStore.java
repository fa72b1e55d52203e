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
		cookies.put(cookieName, list);
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl httpUrl) {
		List<Cookie> list = cookies.get(cookieName);
		return null == list ? new ArrayList<>() : list;
	}

	public void clearCookie() {
		cookies.clear();
	}
}
