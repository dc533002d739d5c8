/*
 * Sends HTTP requests to the session's base URL and returns the response body as a string, and
 * builds the asynchronous tasks the rest of the app runs. Each public factory wraps a
 * DataProcessor in an RxAsyncTask. The processors call the package-level post and get helpers,
 * which all go through request, and then pass the raw string to JsonParser. request returns null
 * on any exception, so callers treat null as a transport failure and any other value as a body to
 * inspect. fetchProductConfig, prefetchTags and refreshAll execute their task at once; the other
 * factories return it unexecuted for the caller to run.
 */
package com.briletec.api;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.zalvoria.lib.net.impl.DataWrapperJson;
import org.zalvoria.lib.rxjava.RxAsyncTask;
import org.zalvoria.util.NsIOUtil;
import org.zw.android.framework.util.StringUtils;

import com.briletec.AppSession;
import com.briletec.entity.RegionEntity;

public final class Api {
	/**
	 * Builds the URL from AppSession's base URL plus path, encodes params as a JSON body or a
	 * URL-encoded string, and reads the whole response into memory. The body is returned for any
	 * status code: when the code is not 200 it is read from the error stream, so a server error
	 * payload reaches JsonParser like a normal one. Any exception is printed and turns into null.
	 */
	private static String request(String method, String path, Map<String, String> headers, Map<String, String> params, boolean isJSONRequest) {
		java.io.InputStream in = null;
    	ByteArrayOutputStream out = null;
        try {
        	
            String url = AppSession.get().getBaseUrl() + path;
            String param = null;
            if (isJSONRequest) {
            	// JSON mode serialises the whole map as one object, to be sent as the POST body.
            	param = toJson(params);
            } else {
            	param = toQueryString(params);
            }
            // For GET the encoded params follow a '?'. With null or empty params the URL still
            // ends in '?', e.g. base + '/api/tag/list?' becomes base + '/api/tag/list?' with
            // nothing after it.
            if ("GET".equals(method)) {
            	url += "?"+param;
            }
            
            java.net.URL u = new java.net.URL(url);
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) u.openConnection();
            // Connect timeout is 60 s and read timeout 30 s, both given in milliseconds.
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(30 * 1000);
            
            conn.setRequestMethod(method);
            
            // Headers are applied before any body is written, since HttpURLConnection rejects
            // request properties once the connection is open.
            if (headers != null) {
            	for (String key : headers.keySet()) {
            		conn.setRequestProperty(key, headers.get(key));
            	}
            }
            
            if ("POST".equals(method)) {
            	conn.setDoOutput(true);
                conn.setDoInput(true);
                // getBytes uses the platform default charset; form encoding has already
                // percent-escaped the values as UTF-8.
                conn.getOutputStream().write(param.getBytes());
                conn.getOutputStream().flush();
            }
            
            // If writing the POST body already opened the connection, this call does nothing more;
            // getResponseCode then waits for the reply.
            conn.connect();
            if (conn.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
            } else {
            	in = conn.getErrorStream();
            }

            // Copies the stream in 4 KB chunks until read returns -1 at end of stream.
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            while (-1 != (n = in.read(buffer))) {
                out.write(buffer, 0, n);
                out.flush();
            }
            // Decoded with the platform default charset.
            return new String(out.toByteArray());
        } catch (Exception ex) {
        	ex.printStackTrace();
        } finally {
	        // Both streams are closed on every path, whether the request succeeded or failed.
	        NsIOUtil.closeIn(in);
	        NsIOUtil.closeOut(out);
        }
        return null;
	}
	
	/**
	 * Form-encoded POST; postRequest lets the caller choose a JSON body instead.
	 */
	static String postWithParams(String path, Map<String, String> headers, Map<String, String> params) {
		return request("POST", path, headers, params, false);
	}

	static String postRequest(String path, Map<String, String> headers, Map<String, String> params, boolean isJSONRequest) {
		return request("POST", path, headers, params, isJSONRequest);
	}
	
	static String getWithParams(String path, Map<String, String> headers, Map<String, String> params) {
		return request("GET", path, headers, params, false);
	}
	
	static String get(String path) {
		return request("GET", path, null, null, false);
	}
	
	/**
	 * Joins key=value pairs with '&', URL-encoding only the values as UTF-8; keys go in unchanged.
	 * Pair order follows the map's iteration order, and a null value becomes the text 'null'
	 * through String.valueOf. Example: {page=1, length=20} gives 'page=1&length=20', or the
	 * reverse order for a HashMap. A null map gives an empty string.
	 */
	private static final String toQueryString(Map<String, String> params) throws java.io.UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (String key : params.keySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(key);
				sb.append("=");
				sb.append(java.net.URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static final String toJson(Map<String, String> params) {
		return DataWrapperJson.toJsonString(params);
	}
	
	/**
	 * Each factory only configures the task; nothing is sent until the caller executes it.
	 */
	public static RxAsyncTask applyProduct(int productId) {
		return RxAsyncTask.builder().setDataProcessor(new ProductApplyProcessor(productId));
	}
	
	public static RxAsyncTask updateCity(Map<String, String> params) {
		return RxAsyncTask.builder().setDataProcessor(new UpdateCityProcessor(params));
	}
	
	public static RxAsyncTask fetchMyApplies() {
		return RxAsyncTask.builder().setDataProcessor(new MyApplyListProcessor());
	}
	
	public static RxAsyncTask fetchRegions() {
		return RxAsyncTask.builder().setDataProcessor(new CityJsonSyncProcessor());
	}

	public static RxAsyncTask fetchBanners() {
		return RxAsyncTask.builder().setDataProcessor(new BannerListProcessor());
	}
	
	/**
	 * Parses a region list, sorts it with RegionIndexComparator and stores it in the session. Null
	 * or empty input is ignored. If parsing fails, parseRegions returns null and the sort throws,
	 * so setRegions is skipped and the session keeps its previous regions.
	 */
	static void saveRegions(String json) {
		if (!StringUtils.isEmpty(json)) {
			try {
				java.util.ArrayList<RegionEntity> list = JsonParser.parseRegions(json);
				java.util.Collections.sort(list, new RegionIndexComparator());
				AppSession.get().setRegions(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static RxAsyncTask fetchDiscover() {
		return RxAsyncTask.builder().setDataProcessor(new DiscoverListProcessor());
	}

	/**
	 * Runs the config sync at once and returns nothing, so the caller cannot observe its result.
	 */
	public static void fetchProductConfig() {
		RxAsyncTask.builder().setDataProcessor(new ConfigSyncProcessor()).execute();
	}
	
	public static RxAsyncTask fetchCreditCards(int size) {
		return RxAsyncTask.builder().setDataProcessor(new CreditCardListProcessor(size));
	}
	
	public static void prefetchTags() {
		RxAsyncTask.builder().setDataProcessor(new TagPrefetchProcessor()).execute();
	}

	public static RxAsyncTask fetchProducts(String tagId, int page, int pageSize) {
		return RxAsyncTask.builder().setDataProcessor(new ProductListProcessor(page, pageSize, tagId));
	}
	
	public static RxAsyncTask fetchProduct(int productId) {
		return RxAsyncTask.builder().setDataProcessor(new ProductDetailProcessor(productId));
	}
	
	public static RxAsyncTask fetchManagers(String cityId, int page, int pageSize) {
		return RxAsyncTask.builder().setDataProcessor(new ManagerListProcessor(cityId, page, pageSize));
	}
	
	public static RxAsyncTask checkVersion(int versionCode, String channel) {
		return RxAsyncTask.builder().setDataProcessor(new VersionCheckProcessor(versionCode, channel));
	}

	public static RxAsyncTask fetchLatestApplies() {
		return RxAsyncTask.builder().setDataProcessor(new LatestApplyListProcessor());
	}
	
	public static RxAsyncTask updateUser(Map<String, String> params) {
		return RxAsyncTask.builder().setDataProcessor(new UserUpdateProcessor(params));
	}
	
	public static RxAsyncTask findPassword(String phone, String password, String smsCode) {
		return RxAsyncTask.builder().setDataProcessor(new FindPasswordProcessor(phone, password, smsCode));
	}
	
	public static RxAsyncTask fetchApplyCount() {
		return RxAsyncTask.builder().setDataProcessor(new StatisticsApplyProcessor());
	}
	
	public static RxAsyncTask sendSmsCode(String phone, String smsType) {
		return RxAsyncTask.builder().setDataProcessor(new SmsCodeProcessor(phone, smsType));
	}
	
	public static RxAsyncTask login(String phone, String password, int type) {
		return RxAsyncTask.builder().setDataProcessor(new LoginProcessor(phone, type, password));
	}
	public static RxAsyncTask register(String phone, String password, String smsCode) {
		return RxAsyncTask.builder().setDataProcessor(new RegisterProcessor(phone, password, smsCode));
	}
	public static RxAsyncTask logout() {
		return RxAsyncTask.builder().setDataProcessor(new LogoutProcessor());
	}

	/**
	 * Runs the same ConfigSyncProcessor as fetchProductConfig.
	 */
	public static void refreshAll() {
		RxAsyncTask.builder().setDataProcessor(new ConfigSyncProcessor()).execute();
	}

	public static RxAsyncTask applyBusiness(Map<String, String> params) {
		return RxAsyncTask.builder().setDataProcessor(new BusinessApplyProcessor(params));
	}

	/**
	 * Returns the uppercase hex MD5 digest of the string's default-charset bytes. Each of the 16
	 * digest bytes becomes two characters, high nibble first, so the result is 32 characters long.
	 * Example: byte 0xA3 maps to 'A' then '3'. Returns null if the digest cannot be computed.
	 */
	static String md5(String str) {
		char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
		String s = null;
		try {
			byte[] btInput = str.getBytes();
			java.security.MessageDigest mdInst = java.security.MessageDigest.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			char strs[] = new char[j*2];
			int k = 0;
			for (int i = 0; i < j; i++) {
			byte byte0 = md[i];
			// The byte is sign-extended to int, but masking with 0xf after the shift still yields
			// the high nibble: -93 (0xA3) >>> 4 & 0xf is 10, which selects 'A'.
			strs[k++] = hexDigits[byte0 >>> 4 & 0xf];
			strs[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(strs);
			} catch (Exception e) {
			e.printStackTrace();
			}
			return s;
	}
}
