/*
 * Builds and runs blocking OkHttp calls from an OkHttpParameter, sharing one static OkHttpClient
 * across all requests. The client is created with 20/12/12-second connect/write/read timeouts on
 * the first request, unless initBuilder has already set one. doing picks doGet, doPost, doDelete
 * or doPut from the parameter's method and reads the response body as a string. Each do method
 * checks the URL, builds the request, adds headers, logs it through OkHttpUtils.e and executes it
 * on the calling thread.
 */
package org.zalvoria.lib.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络连接工厂－底层实现
 * 
 * 
 */
@SuppressWarnings("deprecation")
public final class OkHttpFactory {

	/**
	 * Read by OkHttpUtils.e; while true, every request builder logged here is written at error
	 * level.
	 */
	protected static boolean debug = true;
	static String tag = "OkHttpFactory";

	/**
	 * Shared by every request and replaced by either initBuilder, so calls made after that use the
	 * new settings.
	 */
	private static OkHttpClient okClient = null;

	/**
	 * 检测OkHttpClient.Builder
	 */
	private static void checkBuilder() {
		if (okClient == null) {
			// These match the fallbacks in initBuilder(int, int, int), which replaces any argument
			// of zero or less: initBuilder(0, 30, -1) gives 20, 30 and 12 seconds.
			initBuilder(20, 12, 12);
		}
	}

	/**
	 * 设置是否要显示调试信息
	 * 
	 * @param d
	 */
	public static void debug(boolean d) {
		debug = d;
	}

	/**
	 * 获取网络数据</br>
	 * Delete方法</br>
	 * 
	 * @param param
	 *            数据对象
	 * @return 返回Response数据
	 * @throws IOException
	 */
	@SuppressWarnings("static-access")
	public static Response doDelete(OkHttpParameter param) throws IOException {
		Response response = null;

		if (null != param && OkHttpUtils.isUrl(param.getUrl())) {

			checkBuilder();

			// 网络访问参数对象
			Request.Builder rb = new Request.Builder();
			rb.url(param.getUrl());

			RequestBody body = null;
			// JSON text wins over plain text, which wins over form fields, and any file switches
			// the form to multipart; with bodyJson and bodyString both set, only the JSON is sent.
			if (param.getBodyJson() != null) {
				body = OkHttpUtils.createPostJsonBody(param.getBodyJson());
			} else if (param.getBodyString() != null) {
				body = OkHttpUtils.createPostStringBody(param.getBodyString());
			} else {
				body = (param.getFiles().size() == 0) ? OkHttpUtils
						.createPostBody(param.getParams()) : OkHttpUtils
						.createPostBody(param.getParams(), param.getFiles());
			}

			// Wrapping the body reports upload progress to the parameter's listener, and the
			// wrapper skips the callback when the listener is null.
			rb.delete(new OkRequestBodyWithListener(body, param.getListtener()));

			// header
			if (param.getHeader().size() > 0) {
				// header() replaces any earlier value for the same name, and HashMap iteration
				// gives no fixed order.
				for (String key : param.getHeader().keySet()) {
					rb.header(key, param.getHeader().get(key));
				}
			}

			OkHttpUtils.e(tag, "doDelete()->" + rb.toString());

			// Get response
			Call call = okClient.newCall(rb.build());
			// execute() blocks the calling thread, and the returned Response is left open for the
			// caller.
			response = call.execute();
		}

		// Null only when the guard above fails; otherwise execute() either returns a response or
		// throws.
		return response;
	}

	/**
	 * 获取网络数据</br>
	 * Get方法</br>
	 * 
	 * @param param
	 *            数据对象
	 * @return 返回Response数据
	 * @throws IOException
	 */
	public static Response doGet(OkHttpParameter param) throws IOException {
		Response response = null;

		if (null != param && OkHttpUtils.isUrl(param.getUrl())) {

			checkBuilder();

			// 网络访问参数对象
			Request.Builder rb = new Request.Builder();

			// get param--url
			rb.url(OkHttpUtils.wrapperGetUrl(param.getUrl(), param.getParams()));

			// header
			if (param.getHeader().size() > 0) {
				for (String key : param.getHeader().keySet()) {
					rb.header(key, param.getHeader().get(key));
				}
			}

			OkHttpUtils.e(tag, "doGet()->" + rb.toString());

			// translate
			Call call = okClient.newCall(rb.build());
			// GET sends no body, so the parameters travel only in the query string built by
			// wrapperGetUrl.
			response = call.execute();
		}

		return response;
	}

	/**
	 * 获取网络数据</br>
	 * Post方法</br>
	 * 
	 * @param param
	 *            数据对象
	 * @return 返回Response数据
	 * @throws IOException
	 */
	@SuppressWarnings("static-access")
	public static Response doPost(OkHttpParameter param) throws IOException {
		Response response = null;

		if (null != param && OkHttpUtils.isUrl(param.getUrl())) {

			checkBuilder();

			// 网络访问参数对象
			Request.Builder rb = new Request.Builder();
			rb.url(param.getUrl());

			RequestBody body = null;
			if (param.getBodyJson() != null) {
				body = OkHttpUtils.createPostJsonBody(param.getBodyJson());
			} else if (param.getBodyString() != null) {
				body = OkHttpUtils.createPostStringBody(param.getBodyString());
			} else {
				body = (param.getFiles().size() == 0) ? OkHttpUtils
						.createPostBody(param.getParams()) : OkHttpUtils
						.createPostBody(param.getParams(), param.getFiles());
			}

			// Same body rules as doDelete; only the HTTP method differs.
			rb.post(new OkRequestBodyWithListener(body, param.getListtener()));

			// header
			if (param.getHeader().size() > 0) {
				for (String key : param.getHeader().keySet()) {
					rb.header(key, param.getHeader().get(key));
				}
			}

			OkHttpUtils.e(tag, "doPost()->" + rb.toString());

			// Get response
			Call call = okClient.newCall(rb.build());
			response = call.execute();
		}

		return response;
	}

	/**
	 * 获取网络数据</br>
	 * Put方法</br>
	 * 
	 * @param param
	 *            数据对象
	 * @return 返回Response数据
	 * @throws IOException
	 */
	@SuppressWarnings("static-access")
	public static Response doPut(OkHttpParameter param) throws IOException {
		Response response = null;

		if (null != param && OkHttpUtils.isUrl(param.getUrl())) {

			checkBuilder();

			// 网络访问参数对象
			Request.Builder rb = new Request.Builder();
			rb.url(param.getUrl());

			RequestBody body = null;
			if (param.getBodyJson() != null) {
				body = OkHttpUtils.createPostJsonBody(param.getBodyJson());
			} else if (param.getBodyString() != null) {
				body = OkHttpUtils.createPostStringBody(param.getBodyString());
			} else {
				body = (param.getFiles().size() == 0) ? OkHttpUtils
						.createPostBody(param.getParams()) : OkHttpUtils
						.createPostBody(param.getParams(), param.getFiles());
			}

			// Built like doPost but sent with PUT.
			rb.put(new OkRequestBodyWithListener(body, param.getListtener()));

			// header
			if (param.getHeader().size() > 0) {
				for (String key : param.getHeader().keySet()) {
					rb.header(key, param.getHeader().get(key));
				}
			}

			OkHttpUtils.e(tag, "doPut()->" + rb.toString());

			// Get response
			Call call = okClient.newCall(rb.build());
			response = call.execute();
		}

		return response;
	}

	/**
	 * 获取网络数据</br>
	 * 并返回基于String的数据</br>
	 * 
	 * @param param
	 *            数据对象
	 * @return 返回Response字符串数据
	 * @throws IOException
	 */
	public static String doing(OkHttpParameter param) throws IOException {
		String msg = null;

		// 是否为空
		if (null != param) {
			// create resonse
			Response response = null;

			// A method outside these four, or null, leaves response null, and null is returned.
			if (param.getMethod() == OkHttpParameter.Method.GET) {
				response = doGet(param);
			} else if (param.getMethod() == OkHttpParameter.Method.POST) {
				response = doPost(param);
			} else if (param.getMethod() == OkHttpParameter.Method.DELETE) {
				response = doDelete(param);
			} else if (param.getMethod() == OkHttpParameter.Method.PUT) {
				response = doPut(param);
			}

			// 检测response
			if (response != null) {
				try {
					// string() reads the whole body. A failure here propagates like an IOException
					// from the request itself.
					msg = response.body().string();
				} catch (Exception e) {
					throw e;
				}
			}
		}

		// Null when param is null, the URL is rejected, or no method matched.
		return msg;
	}

	/**
	 * 初始化Builider对象</br>
	 * 
	 * @param connect
	 * @param write
	 * @param read
	 */
	public static void initBuilder(int connect, int write, int read) {
		// create client
		okClient = new OkHttpClient.Builder()
				.connectTimeout(connect > 0 ? connect : 20, TimeUnit.SECONDS)
				.writeTimeout(write > 0 ? write : 12, TimeUnit.SECONDS)
				.readTimeout(read > 0 ? read : 12, TimeUnit.SECONDS).build();
	}

	/**
	 * 初始化Builder对象
	 * 
	 * @param ob
	 */
	public static void initBuilder(OkHttpClient.Builder ob) {
		// A null builder keeps the current client, or leaves the lazy default for the next
		// request.
		if (ob != null) {
			okClient = ob.build();
		}
	}

}
