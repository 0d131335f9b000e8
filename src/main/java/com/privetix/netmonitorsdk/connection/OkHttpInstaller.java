/*
 * Adds an application interceptor to an OkHttpClient.Builder that times each call and records its
 * URL, User-Agent, request length, status and expiry. For text or JSON responses it also records
 * the body length and resolved host. The interceptor reads the body into a String, reports the
 * record when NetMonitorSdk.logEnabled is set, and returns a rebuilt response carrying that
 * String. A SocketTimeoutException leads to reportTimeout and is rethrown.
 */
package com.privetix.netmonitorsdk.connection;

import android.text.TextUtils;

import com.privetix.netmonitorsdk.NetMonitorSdk;
import com.privetix.netmonitorsdk.entity.APUploadNetEntity;
import com.privetix.netmonitorsdk.upload.UploadReporter;
import com.privetix.netmonitorsdk.upload2.DateFormatUtil;
import com.privetix.netmonitorsdk.upload2.HostAddressResolver;
import com.privetix.netmonitorsdk.upload2.NetLog;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 为OkHttp安装网络请求监控拦截器的工具类
 */
public class OkHttpInstaller {

	/**
	 * 把监控拦截器添加到OkHttpClient.Builder上
	 * 
	 * @param clientBuilder OkHttpClient.Builder
	 * 
	 */
	public static void install(OkHttpClient.Builder clientBuilder) {
		// A null builder is silently ignored.
		if (clientBuilder != null) {
			clientBuilder.addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					long t1 = 0;
					Response response = null;
					APUploadNetEntity apUploadNetEntity= new APUploadNetEntity();
					Request request = null;

					try {
						request = chain.request();
						// The start time in nanoseconds is shared with reportTimeout for the
						// elapsed-time calculation.
						t1 = System.nanoTime();
						apUploadNetEntity.setReq_time(DateFormatUtil.now());
						apUploadNetEntity.setReq_url(request.url().toString());
						apUploadNetEntity.setReq_ua(request.headers()
							.get("User-Agent"));
						// contentLength can be -1 for a body of unknown size, and that value is
						// recorded as is.
						if (request != null && request.body() != null) {
							apUploadNetEntity.setSend_length(String
								.valueOf(request.body().contentLength()));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// Exceptions other than IOException are swallowed here, leaving response
						// null, so the method ends at the final IOException.
						response = chain.proceed(request);
					} catch (Exception e) {
						if (e instanceof SocketTimeoutException) {
							reportTimeout(apUploadNetEntity, request, t1);
							throw (SocketTimeoutException) e;
						}  else if (e instanceof IOException) {
							throw (IOException) e;
						}

					}
					String response_type = null;
					try {
						long t2 = System.nanoTime();
						// Nanoseconds are turned into a decimal millisecond string and cut at the
						// point, for example 1234567890 ns gives "1234.56789" and then "1234".
						String tStr = String.valueOf((t2 - t1) / 1e6);
						apUploadNetEntity.setRsp_time(tStr.substring(0, tStr.indexOf(".")));
						apUploadNetEntity.setRsp_expires(DateFormatUtil.formatDate(response
							.headers().get("Expires")));
						apUploadNetEntity
							.setRsp_status(String.valueOf(response.code()));
						response_type = response.headers().get("Content-Type");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only bodies whose Content-Type contains "text" or "json" are buffered and
					// reported; the body can be read only once, so it is rebuilt below.
					if (response != null && response.body() != null
						&& (!TextUtils.isEmpty(response_type))
						&& (response_type.contains("text") || response_type.contains("json"))) {
						String responseStr = "";

						try {
							responseStr = response.body().string();
						} catch (OutOfMemoryError e) {
							// Running out of memory while reading a large body is turned into an
							// IOException for the caller.
							throw new IOException();
						}


						if ( TextUtils.isEmpty(apUploadNetEntity.getReceive_length()) || "-1".equals(apUploadNetEntity.getReceive_length()))
						{
							// This fallback counts characters, not bytes, so "héllo" records 5
							// even though it is 6 bytes in UTF-8.
							apUploadNetEntity.setReceive_length(responseStr.length() + "");
						}
						apUploadNetEntity.setReq_ip(HostAddressResolver.resolve(request
							.url().host()));
						// Reporting here depends on logEnabled, unlike the URLConnection wrapper,
						// which checks uploadEnabled.
						if (NetMonitorSdk.logEnabled) {
							UploadReporter.report(apUploadNetEntity);
						}

						MediaType contentType = response.body().contentType();
						// The new body is built from the buffered String with the original media
						// type, because the original body was consumed above.
						return response
							.newBuilder()
							.body(ResponseBody.create(contentType, responseStr))
							.build();
					}

					// 没有响应或响应不是文本/json类型
					throw new IOException();
				}

			});
		}
	}

	private static void reportTimeout(APUploadNetEntity apUploadNetEntity, Request request, long t1){
		long t2 = System.nanoTime();
		// The elapsed time since t1 is expressed in whole milliseconds.
		long timeout = (t2 - t1)/1000000;
		apUploadNetEntity.setIs_timeout("1");
		// The timeout is rounded down to whole seconds, expressed in milliseconds, for example
		// 10437 ms gives "10000". The response time keeps the unrounded 10437.
		apUploadNetEntity.setTimeout(String.valueOf((timeout/1000)*1000));
		NetLog.info("超时时间", String.valueOf(timeout/1000*1000));
		apUploadNetEntity.setRsp_time(String.valueOf(timeout));
		apUploadNetEntity.setReq_ip(HostAddressResolver.resolve(request.url().host()));
		if (NetMonitorSdk.logEnabled) {
			UploadReporter.report(apUploadNetEntity);
		}
	}
}
