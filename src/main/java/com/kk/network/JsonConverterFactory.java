/*
 * Retrofit converter factory that routes every request body and every response body through this
 * package's JSON converters, whatever the declared type. The response converter keeps the target
 * type for parsing. The request converter needs no type because it serializes whatever object it
 * receives.
 */
package com.kk.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

	public static JsonConverterFactory create() {
		return new JsonConverterFactory();
	}

	/**
	 * 返回服务器响应后的转换器
	 */
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
			Retrofit retrofit) {
		return new JsonResponseBodyConverter<Object>(type);
	}

	/**
	 * 返回请求参数时的转换器
	 */
	@Override
	public Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations,
			final Annotation[] methodAnnotations, Retrofit retrofit) {
		return new JsonRequestBodyConverter<Type>();

	}
}
