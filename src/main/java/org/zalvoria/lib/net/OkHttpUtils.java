package org.zalvoria.lib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.zw.android.framework.impl.FrameworkFacade;

/**
 * Http辅助工具
 * 
 */
@SuppressWarnings("deprecation")
public final class OkHttpUtils {

	// UTF8
	public static final String UTF8 = "UTF-8";

	/**
	 * 创建Parameter Map
	 * 
	 * @return 返回HashMap
	 */
	public static Map<String, String> createParameterMap() {
		return new HashMap<String, String>();
	}

	/**
	 * 创建Post Body内容 (参数格式)</br>
	 * 
	 * @param params
	 *            参数
	 * @return 返回RequestBody
	 */
	public static RequestBody createPostBody(Map<String, Object> params) {
		FormBody.Builder builder = new FormBody.Builder();

		if (params != null && !params.isEmpty()) {
			for (String key : params.keySet()) {
				if (isEmpty(key))
					continue;

				Object o = params.get(key);
				// An array value becomes repeated fields with one key, e.g. {id: [1, 2]} gives
				// id=1&id=2. Null elements become empty strings.
				if (o instanceof Object[]) {
					Object[] items = (Object[]) o;
					for (Object v : items) {
						builder.add(key, valueOfString(v));
					}
				} else {
					builder.add(key, valueOfString(o));
				}
			}
		}

		return builder.build();
	}

	/**
	 * 创建Post Body数值（图片上传格式）</br>
	 * 
	 * @param params
	 *            参数
	 * @param files
	 *            上传文件
	 * @return 返回RequestBody
	 */
	public static RequestBody createPostBody(Map<String, Object> params,
			Map<String, File> files) {
		MultipartBody.Builder multiPartBody = new MultipartBody.Builder("AaB03x")
				.setType(MultipartBody.FORM);

		// params
		if (params != null && !params.isEmpty()) {
			for (String key : params.keySet()) {
				if (isEmpty(key))
					continue;

				Object o = params.get(key);
				if (o instanceof Object[]) {
					Object[] items = (Object[]) o;
					for (Object v : items) {
						// Plain parameter parts are sent with no content type.
						multiPartBody.addPart(
								Headers.of("Content-Disposition",
										"form-data; name=\"" + key + "\""),
								RequestBody.create(null, valueOfString(v)));
					}
				} else {
					multiPartBody.addPart(
							Headers.of("Content-Disposition",
									"form-data; name=\"" + key + "\""),
							RequestBody.create(null, valueOfString(o)));
				}
			}
		}

		// files
		if (files != null && !files.isEmpty()) {
			for (String key : files.keySet()) {
				if (isEmpty(key))
					continue;

				// create file
				File v = files.get(key);
				// Each file is sent as it is, typed image/png whatever its extension, under the
				// map key as field name.
				String name = v.getName();
				// create body
				RequestBody body = RequestBody.create(MediaType.parse("image/png"), v);

				multiPartBody.addFormDataPart(key, name, body);
			}
		}

		return multiPartBody.build();
	}

	/**
	 * 创建Post实体内容 (json格式)</br>
	 * 注意<code>json</code>结构格式正确性
	 * 
	 * @param json
	 * @return 返回RequestBody
	 */
	public static RequestBody createPostJsonBody(String json) {
		// The JSON text is sent as is, without validation.
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
	}

	/**
	 * 创建Post实体内容 (String标准格式)</br>
	 * 
	 * @param body
	 *            文本型数据
	 * @return 返回RequestBody
	 */
	public static RequestBody createPostStringBody(String body) {
		return RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), body);
	}

	/**
	 * 日志输出
	 * 
	 * @param tag
	 * @param message
	 */
	public static void e(String tag, String message) {
		// Output depends on OkHttpFactory.debug, which is on by default, and is written at error
		// level.
		if (OkHttpFactory.debug) {
			Log.e("Zalvoria->" + tag, message);
		}
	}

	/**
	 * 字符串判空
	 * 
	 * @param txt
	 * @return 返回true为空，false则有值
	 */
	public static boolean isEmpty(String txt) {
		// trim() treats every character up to U+0020 as blank. Once trimmed text is non-empty, the
		// loop below always reaches a character other than these four and returns false.
		if (txt == null || "".equals(txt.trim())) {
			return true;
		}

		// check whitespace
		int i, n = txt.length();
		for (i = 0; i < n; i++) {
			char c = txt.charAt(i);
			if (!(c == ' ' || c == '\t' || c == '\r' || c == '\n')) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @return 返回是否
	 */
	public static boolean isNetworkAvailable() {
		boolean flag = false;
		try {
			Context context = FrameworkFacade.getFrameworkFacade().getContext();
			if (context != null) {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();

				flag = false;
				// check null false
				if ((info != null) && info.isConnected()) {
					flag = true;
				}
			}
		} catch (Exception e) {
			// A failing context or service lookup is reported as available, so callers still
			// attempt the request.
			flag = true;
		}
		return flag;
	}

	/**
	 * 检测Url地址是否正确
	 * 
	 * @param url
	 * @return 返回是否
	 */
	public static boolean isUrl(String url) {
		return isEmpty(url) ? false
				: (url.indexOf("http://") == 0 || url.indexOf("https://") == 0);
	}

	/**
	 * Object类型转换为String
	 * 
	 * @param v
	 * @return 返回String数据
	 */
	private static String valueOfString(Object v) {
		return (v != null ? v.toString() : "");
	}

	/**
	 * URL编码 (UTF-8)
	 */
	private static String encode(String v) {
		try {
			return URLEncoder.encode(v, UTF8);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 连接url字符串
	 * 
	 * @param url
	 * @param params
	 * @return 返回String数据
	 */
	public static String wrapperGetUrl(String url, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		sb.append(url);

		if (params != null && !params.isEmpty()) {
			if (url.indexOf("?") < 0) {
				sb.append("?");
			} else {
				sb.append("&");
			}

			int index = 0;
			for (String key : params.keySet()) {
				if (isEmpty(key))
					continue;

				// index counts the pairs already written, so "&" only appears between pairs. Keys
				// and values are URL-encoded as UTF-8.
				if (index > 0) {
					sb.append("&");
				}

				Object o = params.get(key);
				if (o instanceof Object[]) {
					Object[] items = (Object[]) o;
					for (int i = 0; i < items.length; i++) {
						Object v = items[i];

						if (i > 0) {
							sb.append("&");
						}

						sb.append(encode(key));
						sb.append("=");
						// Unlike the form bodies, a null element or value throws
						// NullPointerException here.
						sb.append(encode(v.toString()));

						index += 1;
					}
				} else {
					sb.append(encode(key));
					sb.append("=");
					sb.append(encode(params.get(key).toString()));

					index += 1;
				}
			}
		}
		return sb.toString();
	}
}
