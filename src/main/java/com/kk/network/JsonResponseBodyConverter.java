/*
 * Turns a response body into the requested type with fastjson, logging the raw text along the way.
 */
package com.kk.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.Okio;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Type type;

	public JsonResponseBodyConverter(Type type) {
		this.type = type;
	}

	/**
	 * Reads the body as UTF-8 and parses it with fastjson; a top-level array is
	 * wrapped as {"array": ...}. Returns null if parsing fails.
	 */
	@Override
	public T convert(ResponseBody responseBody) throws IOException {
		// Reads the whole body into memory as one string, so large responses are fully buffered
		// before parsing.
		String response = Okio.buffer(responseBody.source()).readUtf8();
		Log.e("convert", response);
		// Wrapping gives array responses an object shape, so the target type needs an array field
		// to receive them; for example, [1,2] becomes {"array":[1,2]}.
		if (response.trim().startsWith("[")) {
			response = "{\"array\":" + response + "}";
		}
		Logger.e("convert" + response);
		try {
			Logger.json(response);
			return JSON.parseObject(response, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
