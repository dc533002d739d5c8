/*
 * Builds and runs HTTP requests through a fluent builder: get, post, put or delete creates an
 * HttpBuilder, and its setters collect parameters, headers, bodies, files, callbacks and
 * listeners. request() gives the builder's RxAsyncTask a processor, which later turns the builder
 * into an OkHttpParameter, runs the call through OkHttpFactory and maps every outcome to a
 * TransferObject. Results with code 251658245 are then converted by a DataWrapper. Headers set
 * with the static header method sit in one shared concurrent map and are added to each request
 * when its parameter is built.
 */
package org.zalvoria.lib.net.impl;

import java.io.File;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import org.zalvoria.lib.net.OkHttpFactory;
import org.zalvoria.lib.net.OkHttpParameter;
import org.zalvoria.lib.net.OkHttpUtils;
import org.zalvoria.lib.net.OkRequestBodyListener;
import org.zalvoria.lib.rxjava.AsyncTaskListener;
import org.zalvoria.lib.rxjava.DataCallback;
import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.lib.rxjava.RxAsyncTask;
import org.zalvoria.lib.rxjava.TransferObject;

/**
 * 构建builder
 */
public final class OkHttpBuilder {
	
	static String tag = OkHttpBuilder.class.getSimpleName();
	
	/**
	 * Read by each buildOkHttpParameter call on the task's worker thread, hence a concurrent map;
	 * header or clearHeader affect any request whose parameter has not yet been built.
	 */
	private static Map<String, String> sharedHeaders = new ConcurrentHashMap<String, String>();
	
	private OkHttpBuilder(){};
	
	/**
	 * 构造HttpParameter
	 * @param builder
	 */
	public final static OkHttpParameter buildOkHttpParameter(final HttpBuilder builder){
		// The method string is compared case-sensitively, and only the four exact names produce a
		// parameter.
		OkHttpParameter parameter = null;
		if(builder.method.equals("GET")){
			parameter = OkHttpParameter.newGet(builder.url);
		}else if(builder.method.equals("POST")){
			parameter = OkHttpParameter.newPost(builder.url);
		}else if(builder.method.equals("DELETE")){
			parameter = OkHttpParameter.newDelete(builder.url);
		}else if(builder.method.equals("PUT")){
			parameter = OkHttpParameter.newPut(builder.url);
		}
		
		// The wrapper is resolved here, at request time, from the callback set on asyncTask, unless
		// setDataWrapper supplied one first.
		if(builder.wrapper == null){
			builder.wrapper = callbackType(builder.asyncTask.getDataCallback());
		}
		
		// Shared headers go in first, so a per-request header with the same name is put after the
		// shared one.
		for (Map.Entry<String, String> e : sharedHeaders.entrySet()) {
			parameter.putHeader(e.getKey(), e.getValue());
		}
		
		for (String key : builder.headers.keySet()) {
			parameter.putHeader(key, builder.headers.get(key));
		}
		
		for (String key : builder.param.keySet()) {
			parameter.putParameter(key, builder.param.get(key));
		}
		
		// Files are attached only for POST; files added with postFile on a GET, PUT or DELETE
		// builder are ignored.
		if(builder.method.equals("POST")){
			for (String key : builder.files.keySet()) {
				parameter.putFile(key, builder.files.get(key));
			}
		}
		
		parameter.setBodyJson(builder.bodyJson);
		parameter.setBodyString(builder.bodyString);
		parameter.setListtener(builder.reqListener);
		
		return parameter;
	}
	
	// 根据回调方法callback的参数类型选择数据包装类
	private final static DataWrapper callbackType(DataCallback dataCallback){
		
		Class<?> aClass = Object.class;
		if(dataCallback!=null){
			Class<?> callbackClass = dataCallback.getClass();
			Method[] methods = callbackClass.getDeclaredMethods();
			for (Method method : methods) {
				if (method.getName().equals("callback")) {
					aClass = method.getParameterTypes()[0];
					if(!aClass.getName().equals(Object.class.getName())){
						break;
					}
				}
			}
		}
		
		String aClassName = aClass.getName();
		DataWrapper wrapper = null;
		if(aClassName.equals(Object.class.getName()) || aClassName.equals(String.class.getName())){
			wrapper = new DataWrapperString();
		}else {
			wrapper = new DataWrapperJson(aClass);
		}
		
		return wrapper;
	}

	/**
	 * 清除全部头部
	 */
	public static void clearHeader(){
		sharedHeaders.clear();
	}
	
	/**
	 * DELETE方式的HTTP请求
	 * @param url
	 */
	public static HttpBuilder delete(String url){
		return new HttpBuilder(url, "DELETE");
	}
	
	/**
	 * GET方式的HTTP请求
	 * @param url
	 */
	public static HttpBuilder get(String url){
		return new HttpBuilder(url, "GET");
	}
	
	/**
	 * 添加头部
	 * @param name
	 * @param value
	 */
	public static void header(String name, String value){
		if(!OkHttpUtils.isEmpty(name) && !OkHttpUtils.isEmpty(value)){
			sharedHeaders.put(name, value);
		}
	}
	
	/**
	 * Makes a blocking call and turns every Exception into a result: no network gives
	 * errorNetwork, a 2xx status gives the filter's result or success with the body, a non-2xx
	 * status or no response gives code 251658242, a SocketTimeoutException gives 251658244, and
	 * any other exception gives 251658242 with its text.
	 */
	public static final TransferObject okHttpDoing(OkHttpParameter parameter, HttpBuilder builder) {
		TransferObject transferObject = null;
		try {
			if(OkHttpUtils.isNetworkAvailable()){
				
				OkHttpUtils.e("HttpParameter", parameter.toString());
				
				OkHttpParameter.Method method = parameter.getMethod();
				Response response = null;
				if(method==OkHttpParameter.Method.GET){
					response = OkHttpFactory.doGet(parameter);
				}else if(method==OkHttpParameter.Method.POST){
					response = OkHttpFactory.doPost(parameter);
				}else if(method==OkHttpParameter.Method.DELETE){
					response = OkHttpFactory.doDelete(parameter);
				}else if(method==OkHttpParameter.Method.PUT){
					response = OkHttpFactory.doPut(parameter);
				}
				
				if(response!=null){
					
					// The body is read into a string before the status check, so the text of an
					// error response becomes the error message.
					String msg = response.body().string();
					
					OkHttpUtils.e("OnProcessing", msg);
					
					if(response.isSuccessful()){
						
						// The filter gets the raw body, and its result replaces the default
						// success object, so it decides the code that request() checks next.
						if(builder.dataFilter!=null){
							transferObject = builder.dataFilter.filter(msg);
						}else  {
							transferObject = TransferObject.success(msg);
						}
						
					}else{
						transferObject = TransferObject.create(251658242, msg==null?"服务器返回错误":msg);
					}
					
				}else {
					transferObject = TransferObject.create(251658242, "服务器返回错误");
				}
				
			}else {
				transferObject = TransferObject.errorNetwork();
			}
		} catch (Exception e) {
			
			OkHttpUtils.e("task", e.toString());
			
			if(e instanceof SocketTimeoutException ){
				transferObject = TransferObject.create(251658244, "网络请求超时");
			}else {
				transferObject = TransferObject.create(251658242, e.toString());
			}
		}
		return transferObject;
	}
	
	/**
	 * POST方式的HTTP请求
	 * @param url
	 */
	public static HttpBuilder post(String url){
		return new HttpBuilder(url, "POST");
	}
	
	/**
	 * PUT方式的HTTP请求
	 * @param url
	 */
	public static HttpBuilder put(String url){
		return new HttpBuilder(url, "PUT");
	}
	
	/**
	 * Mutable state for one request, held in plain HashMaps; each setter returns the builder for
	 * chaining, and wrapper may stay null until the request is processed.
	 */
	public static class HttpBuilder {
		
		String 							url;
		String 							method;
		OkRequestBodyListener 			reqListener;
		String 							bodyJson;
		String 							bodyString;
		DataFilter 						dataFilter;
		DataWrapper						wrapper;
		Map<String, String> 			headers = new HashMap<String, String>();
		Map<String, Object> 			param   = new HashMap<String, Object>();
		Map<String, File>  				files   = new HashMap<String, File>();
		/**
		 * The callback, task listener and cache processor are stored on this task as they are set,
		 * and request() adds the data processor and then executes it.
		 */
		final RxAsyncTask asyncTask = RxAsyncTask.builder();
		
		HttpBuilder(String url, String method){
			this.url    = url;
			this.method = method;
		}
		
		/**
		 * post方式上传文件
		 * @param name
		 * @param file
		 */
		public HttpBuilder postFile(String name, File file){
			// An empty name or a null file is dropped, and a repeated name replaces the earlier
			// file.
			if(!OkHttpUtils.isEmpty(name) && file!=null){
				this.files.put(name, file);
			}
			return this;
		}
		
		/**
		 * post方式设置JSON格式的请求体
		 * @param json
		 */
		public HttpBuilder postJsonBody(String json){
			this.bodyJson = json;
			return this;
		}
		
		/**
		 * post方式设置String格式的请求体
		 * @param body
		 */
		public HttpBuilder postStringBody(String body){
			this.bodyString = body;
			return this;
		}
		
		/**
		 * 单独为本次请求添加头部
		 * @param name
		 * @param value
		 */
		public HttpBuilder putHeader(String name, String value){
			if(!OkHttpUtils.isEmpty(name) && !OkHttpUtils.isEmpty(value)){
				this.headers.put(name, value);
			}
			return this;
		}
		
		/**
		 * 为本次请求添加参数
		 * @param key
		 * @param value
		 */
		public HttpBuilder putParameter(String key, Object value){
			if(!OkHttpUtils.isEmpty(key) && null != value){
				this.param.put(key, value);
			}
			return this;
		}
		
		/**
		 * 发送请求
		 */
		public boolean request(){
			// True only means the task was started, not that the call succeeded; with an empty url
			// or method nothing runs and false is returned.
			boolean isRequest = false;
			if(OkHttpUtils.isEmpty(url) || OkHttpUtils.isEmpty(this.method)){
				OkHttpUtils.e(tag, "url or method is null");
			}else {
				isRequest = true;
				asyncTask.setDataProcessor(new DataProcessor() {
					@Override
					public Object onProcessor() {
						// The parameter is built inside the processor, so shared headers and the
						// wrapper are read when the task runs, not when request() is called.
						TransferObject object = okHttpDoing(buildOkHttpParameter(HttpBuilder.this), HttpBuilder.this);
						try {
							
							// Only code 251658245 goes through the wrapper; other results keep
							// their code, and a wrapper exception, such as a parse failure,
							// becomes code 251658243 with the exception text.
							if(object.what==251658245){
								object = wrapper.wrapper(object.obj.toString());
							}
							
						} catch (Exception e) {
							object = TransferObject.create(251658243, e.toString());
						}
						return object;
					}
				}).execute();
			}
			
			return isRequest;
		}
		
		/**
		 * 设置缓存处理器
		 * @param processor
		 */
		public HttpBuilder setCacheProcessor(DataProcessor processor){
			asyncTask.setCacheProcessor(processor);
			return this;
		}
		
		/**
		 * 设置数据返回接口
		 * @param callback
		 */
		public HttpBuilder setCallback(DataCallback callback){
			asyncTask.setDataCallback(callback);
			return this;
		}
		
		/**
		 * 设置数据过滤器
		 * @param dataFilter
		 */
		public HttpBuilder setDataFilter(DataFilter dataFilter){
			this.dataFilter = dataFilter;
			return this;
		}
		
		/**
		 * 设置数据包装类
		 * @param wrapper
		 */
		public HttpBuilder setDataWrapper(DataWrapper wrapper){
			// A wrapper given here skips the reflection-based choice in callbackType.
			this.wrapper = wrapper;
			return this;
		}
		
		/**
		 * 设置异步任务监听接口
		 * @param listener
		 */
		public HttpBuilder setListener(AsyncTaskListener listener){
			asyncTask.setTaskListener(listener);
			return this;
		}
		
		/**
		 * 设置请求体监听接口
		 * 
		 * @param listener 接口
		 */
		public HttpBuilder setRequestBodyListener(OkRequestBodyListener listener){
			this.reqListener = listener;
			return this;
		}
		
	}
}
