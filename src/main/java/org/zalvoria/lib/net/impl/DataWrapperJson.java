/*
 * Converts between JSON text and objects using one shared Gson instance. wrapper parses into the
 * class given at construction and wraps the result as a success TransferObject. The static helpers
 * serialize any object, or parse into a plain class or into a generic TypeToken type.
 */
package org.zalvoria.lib.net.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.zalvoria.lib.rxjava.TransferObject;

/**
 * JSON数据包装(Gson)
 */
public class DataWrapperJson implements DataWrapper {

	/**
	 * A single static Gson serves every instance and helper; Gson instances can be shared across
	 * threads.
	 */
	private static final Gson gson = new Gson();

	private final Class<?> clazz;

	public DataWrapperJson(Class<?> clazz) {
		this.clazz = clazz;
	}

	@Override
	public TransferObject wrapper(String data) {
		// A malformed string throws from fromJson instead of returning an error object.
		return TransferObject.success(gson.fromJson(data, clazz));
	}

	public static String toJsonString(Object object) {
		return gson.toJson(object);
	}

	public static <T> T jsonToType(String json, TypeToken<T> type) {
		return gson.fromJson(json, type.getType());
	}

	public static <T> T jsonToObject(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
