/*
 * Collects everything one HTTP request needs for OkHttpFactory to turn into an OkHttp request:
 * URL, method, query or form parameters, headers, files, a raw JSON or text body and a progress
 * listener. Instances come only from the newGet, newPost, newPut and newDelete factories, and
 * every put and set method returns this so calls can be chained. The maps are created once and the
 * getters hand out the fields themselves, so the caller and the factory see the same live
 * contents.
 */
package org.zalvoria.lib.net;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络参数对象 </br>
 * 包括url参数 </br>
 * </br>
 * 对于上传的参数Name值就必须和服务器参数标量一致 </br>
 * 对于body数据，暂时只支持两种静态String/Json </br>
 * 
 */
public class OkHttpParameter {
	/**
	 * doing in OkHttpFactory dispatches on these four values.
	 */
	public static enum Method {
		GET, POST, DELETE, PUT
	}

	// URL地址
	private String url;
	// 访问方式
	private Method method;
	// 参数
	private final Map<String, Object> params = new HashMap<String, Object>();
	// 头部参数域
	private final Map<String, String> header = OkHttpUtils
			.createParameterMap();

	// 上传文件
	private final Map<String, File> files = new HashMap<String, File>();

	// 参数为Json字符串
	private String bodyJson;
	// 提交数为直接String
	private String bodyString;
	// 进度接口
	private OkRequestBodyListener listtener;

	private OkHttpParameter(String url, Method method) {
		super();
		setUrl(url);
		setMethod(method);
	}

	public static OkHttpParameter newDelete(String url) {
		return new OkHttpParameter(url, Method.DELETE);
	}

	public static OkHttpParameter newGet(String url) {
		return new OkHttpParameter(url, Method.GET);
	}

	public static OkHttpParameter newPost(String url) {
		return new OkHttpParameter(url, Method.POST);
	}

	public static OkHttpParameter newPut(String url) {
		return new OkHttpParameter(url, Method.PUT);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public String getBodyJson() {
		return bodyJson;
	}

	public String getBodyString() {
		return bodyString;
	}

	public Map<String, File> getFiles() {
		return files;
	}

	public Map<String, String> getHeader() {
		return header;
	}

	public OkRequestBodyListener getListtener() {
		return listtener;
	}

	public Method getMethod() {
		return method;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public OkHttpParameter putFile(String name, File path) {
		// Names that are null, empty or only whitespace, and null files, are dropped without
		// notice, and a repeated name replaces the earlier file. Any file makes the body
		// multipart.
		if (!OkHttpUtils.isEmpty(name) && path != null) {
			files.put(name, path);
		}
		return this;
	}

	public OkHttpParameter putHeader(String key, String value) {
		// A repeated key overwrites the earlier value, so each header name carries one value.
		if (!OkHttpUtils.isEmpty(key)) {
			header.put(key, value);
		}

		return this;
	}

	public OkHttpParameter putParameter(String name, Object obj) {
		// Values may be arrays. OkHttpUtils sends an Object[] as one field or query pair per
		// element, so {"a","b"} under tag gives tag=a&tag=b.
		if (!OkHttpUtils.isEmpty(name)) {
			params.put(name, obj);
		}

		return this;
	}

	public OkHttpParameter putParameter(String name, String value) {
		if (!OkHttpUtils.isEmpty(name)) {
			params.put(name, value);
		}

		return this;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public OkHttpParameter setBodyJson(String bodyJson) {
		// For POST, PUT and DELETE, a JSON or text body replaces the form and file data, and when
		// both are set only the JSON is sent. GET ignores both.
		this.bodyJson = bodyJson;
		return this;
	}

	public OkHttpParameter setBodyString(String bodyString) {
		this.bodyString = bodyString;
		return this;
	}

	public OkHttpParameter setListtener(OkRequestBodyListener listtener) {
		this.listtener = listtener;
		return this;
	}

	public OkHttpParameter setMethod(Method method) {
		this.method = method;
		return this;
	}

	public OkHttpParameter setUrl(String url) {
		this.url = url;
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append("\n");
		sb.append("Method: " + method.toString());
		sb.append("\n");
		sb.append("-----------------");
		sb.append("\n");
		sb.append("Header:");
		sb.append("\n");
		for (String key : header.keySet()) {
			sb.append(key);
			sb.append(":");
			sb.append(header.get(key).toString());
			sb.append("\n");
		}

		sb.append("+++++++++++++++++");
		sb.append("\n");
		sb.append("Parameter:");
		sb.append("\n");
		for (String key : params.keySet()) {
			sb.append(key);
			sb.append(":");
			Object v = params.get(key);
			// String[] values print comma-joined, while any other array prints its default Object
			// form.
			if (v instanceof String[]) {
				String[] items = (String[]) v;
				for (int i = 0; i < items.length; i++) {
					if (i > 0) {
						sb.append(",");
					}
					sb.append(items[i]);
				}
			} else {
				sb.append(params.get(key));
			}
			sb.append("\n");
		}
		sb.append("\n");

		// Files follow the parameters after a blank line and are shown by absolute path.
		for (String key : files.keySet()) {
			sb.append(key);
			sb.append(":");
			sb.append(files.get(key).getAbsolutePath());
			sb.append("\n");
		}

		if (bodyJson != null) {
			sb.append("\n");
			sb.append("BodyJson=\n");
			sb.append(bodyJson);
		}

		if (bodyString != null) {
			sb.append("\n");
			sb.append("BodyString=\n");
			sb.append(bodyString);
		}

		return sb.toString();
	}
}
