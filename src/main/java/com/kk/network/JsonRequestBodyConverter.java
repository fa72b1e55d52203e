/*
 * Serializes any object with fastjson to JSON bytes and sends them as an application/octet-stream
 * body rather than with a JSON media type.
 */
package com.kk.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
	private static final MediaType mediaType = MediaType.parse("application/octet-stream");

	@Override
	public RequestBody convert(T t) throws IOException {
		// 对数据模型统一转换成json再转成byte[]进行传输
		return RequestBody.create(mediaType, com.alibaba.fastjson.JSON.toJSONBytes(t));
	}
}
