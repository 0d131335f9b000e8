/*
 * Wraps an HttpsURLConnection so that most members simply forward to the wrapped delegate, while
 * connect, getResponseCode and getInputStream add monitoring around the delegate's own calls.
 * connect takes a copy of the request headers into requestProperties before connecting, and a
 * SocketTimeoutException from connect or getResponseCode produces a timeout record through
 * reportTimeout before it is rethrown. For text responses, getInputStream hands off to
 * captureResponseBody. That method buffers the whole body and builds a record of the URL,
 * User-Agent, timing, status, length, timeout and resolved host address. It passes the record to
 * UploadReporter when NetMonitorSdk.uploadEnabled is set.
 */
package com.privetix.netmonitorsdk.connection;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.privetix.netmonitorsdk.NetMonitorSdk;
import com.privetix.netmonitorsdk.entity.APUploadNetEntity;
import com.privetix.netmonitorsdk.upload.UploadReporter;
import com.privetix.netmonitorsdk.upload2.DateFormatUtil;
import com.privetix.netmonitorsdk.upload2.HostAddressResolver;
import com.privetix.netmonitorsdk.upload2.NetLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * 对HttpsURLConnection的代理
 */
public class MonitoredHttpsURLConnection extends HttpsURLConnection {

	/** HttpsURLConnection 处理https网络请求的具体实现，这里因为是代理类，所以要保持一个引用 */
	private HttpsURLConnection delegate;

	/** 响应头 */
	private Map<String, List<String>> responseHeaders;

	/** 请求头 */
	private Map<String, List<String>> requestProperties;

	/** 响应码 */
	private int responseCode = -1;

	/** 读取响应体时发生的异常 */
	private IOException bodyReadException;

	/**
	 * 构造函数，参数是一个HttpsURLConnection ，也就是说当前类是对HttpsURLConnection的代理
	 * 
	 * @param delegate
	 *            HttpsURLConnection
	 */
	public MonitoredHttpsURLConnection(HttpsURLConnection delegate)
	{
		// The superclass constructor needs a URL, but the state it builds is not used by the
		// overridden members, which read from the delegate instead.
		super(delegate.getURL());
		this.delegate = delegate;
	}

	@Override
	public void disconnect()
	{
		delegate.disconnect();
		NetLog.debug("APHttpsURLConnection", "disconnect");
	}

	@Override
	public boolean usingProxy()
	{
		// Always reports no proxy and does not ask the delegate.
		return false;
	}

	@Override
	public void connect() throws IOException
	{
		// The request headers are logged and copied before the delegate connects, because the
		// standard URLConnection rejects reading request properties once connected. If a caller
		// never calls connect explicitly, requestProperties stays null and reports carry no
		// User-Agent.
		NetLog.debug("APHttpsURLConnection", "connect");
		NetLog.debug("APHttpsURLConnection", requestHeadersToString(delegate));
		requestProperties = delegate.getRequestProperties();
		try {
			delegate.connect();
		} catch (SocketTimeoutException e){
			// The timeout record is sent first, then the same exception is rethrown so the caller
			// still sees the failure.
			reportTimeout();
			throw e;
		}

	}

	@Override
	public void setRequestProperty(String field, String newValue)
	{
		delegate.setRequestProperty(field, newValue);
	}

	@Override
	public void setDoInput(boolean doinput)
	{
		delegate.setDoInput(doinput);
	}

	@Override
	public void setAllowUserInteraction(boolean newValue)
	{
		delegate.setAllowUserInteraction(newValue);
	}

	@Override
	public void setConnectTimeout(int timeoutMillis)
	{
		delegate.setConnectTimeout(timeoutMillis);
	}

	@Override
	public void setDoOutput(boolean dooutput)
	{
		delegate.setDoOutput(dooutput);
	}

	@Override
	public void setRequestMethod(String method) throws ProtocolException
	{
		delegate.setRequestMethod(method);
	}

	@Override
	public String getResponseMessage() throws IOException
	{
		return delegate.getResponseMessage();
	}

	@Override
	public void setReadTimeout(int timeoutMillis)
	{
		delegate.setReadTimeout(timeoutMillis);
	}

	@Override
	public void setUseCaches(boolean newValue)
	{
		delegate.setUseCaches(newValue);
	}

	@Override
	public void setInstanceFollowRedirects(boolean followRedirects)
	{
		delegate.setInstanceFollowRedirects(followRedirects);
	}

	@Override
	public void setIfModifiedSince(long newValue)
	{
		delegate.setIfModifiedSince(newValue);
	}

	@Override
	public void setDefaultUseCaches(boolean defaultusecaches)
	{
		delegate.setDefaultUseCaches(defaultusecaches);
	}

	@Override
	public String getContentEncoding()
	{
		return delegate.getContentEncoding();
	}

	@Override
	public boolean getInstanceFollowRedirects()
	{
		return delegate.getInstanceFollowRedirects();
	}

	@Override
	public long getHeaderFieldDate(String field, long defaultValue)
	{
		return delegate.getHeaderFieldDate(field, defaultValue);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void setFixedLengthStreamingMode(long contentLength)
	{
		delegate.setFixedLengthStreamingMode(contentLength);
	}

	@Override
	public void setChunkedStreamingMode(int chunklen)
	{
		delegate.setChunkedStreamingMode(chunklen);
	}

	@Override
	public InputStream getInputStream() throws IOException
	{
		NetLog.debug("APHttpsURLConnection", "getInputStream");
		// Calling the delegate's getInputStream connects implicitly if needed. The stream it
		// returns is wrapped so that bytes read by the caller are counted.
		InputStream inputStream = new MonitoredInputStream(this, delegate.getInputStream());
		String contentHeader = delegate.getHeaderField("Content-Type");
		// Only a Content-Type containing "text", such as "text/html; charset=utf-8", leads to
		// capture and a report. Other types, such as "application/json", get the counting wrapper
		// and no report; in the text case that wrapper is discarded.
		if (!TextUtils.isEmpty(contentHeader) && contentHeader.contains("text")){
			NetLog.debug("APHttpsURLConnection", "internet interface");
			// The body has already been consumed here, so the caller gets the in-memory copy; if
			// reading failed, the read error is thrown to the caller.
			inputStream = captureResponseBody();
			if (inputStream == null) {
				throw bodyReadException;
			}
		}
		return inputStream;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		NetLog.debug("getOutputStream", "getOutputStream");
		return delegate.getOutputStream();
	}

	@Override
	public int getResponseCode() throws IOException
	{
		NetLog.info("getResponseCode", "getResponseCode");
		try {
			// The code is kept in the responseCode field, which starts at -1 until a call
			// succeeds.
			responseCode =  delegate.getResponseCode();
		} catch (SocketTimeoutException e){
			reportTimeout();
			throw e;
		}
		return responseCode;
	}

	@Override
	public String getRequestMethod()
	{
		return delegate.getRequestMethod();
	}

	@Override
	public InputStream getErrorStream()
	{
		return delegate.getErrorStream();
	}

	@Override
	public Permission getPermission() throws IOException
	{
		return delegate.getPermission();
	}

	/**
	 * 读取整个响应体并上报本次请求的信息
	 * @return 缓存了响应体的输入流
	 */
	public InputStream captureResponseBody() {
		APUploadNetEntity apUploadNetEntity= new APUploadNetEntity();
		ByteArrayInputStream inputstream = null;
		// The response headers are fetched here; their presence decides whether the timing headers
		// below are read.
		responseHeaders = delegate.getHeaderFields();
		apUploadNetEntity.setReq_url(delegate.getURL().toString());
		if (requestProperties != null && requestProperties.size() > 0)
		{
			// The match on "User-Agent" is exact and case-sensitive, so a header set as
			// "user-agent" is not reported.
			Iterator iterator = requestProperties.keySet().iterator();
			while (iterator.hasNext())
			{
				String keyStr = (String) iterator.next();
				if (keyStr.equals("User-Agent"))
				{
					apUploadNetEntity.setReq_ua(delegate.getRequestProperty("User-Agent"));
				}
			}
		}

		try {

			if (responseHeaders != null && responseHeaders.size() > 0)
			{
				// The platform's sent/received millisecond headers give the round-trip time, for
				// example sent 1000 and received 1250 gives "250". If either header is missing,
				// parseLong throws NumberFormatException, and the shared catch then skips setting
				// the status and content length as well.
				String start = delegate.getHeaderField("X-Android-Sent-Millis");
				String end = delegate.getHeaderField("X-Android-Received-Millis");
				apUploadNetEntity.setRsp_expires(DateFormatUtil.formatDate(delegate.getHeaderField("Expires")));
				apUploadNetEntity.setRsp_time((Long.parseLong(end) - Long.parseLong(start)) + "");
			}
			apUploadNetEntity.setRsp_status(delegate.getResponseCode() + "");
			// getContentLength gives -1 when the length is unknown; the buffering step below
			// replaces that value.
			apUploadNetEntity.setReceive_length(delegate.getContentLength() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			// The delegate's stream is read directly, bypassing the counting wrapper, and the
			// whole body is drained into memory in 1024-byte chunks.
			InputStream is = delegate.getInputStream();
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			byte abyte0[] = new byte[1024];
			int i;
			while ((i = is.read(abyte0)) != -1)
				bytearrayoutputstream.write(abyte0, 0, i);

			// An unknown length is replaced by the buffered size, for example -1 with a 3500-byte
			// body becomes "3500".
			if ( TextUtils.isEmpty(apUploadNetEntity.getReceive_length()) || "-1".equals(apUploadNetEntity.getReceive_length()))
			{
				apUploadNetEntity.setReceive_length(bytearrayoutputstream.toByteArray().length + "");
			}
			is.close();
			inputstream = new ByteArrayInputStream(bytearrayoutputstream.toByteArray());
			bytearrayoutputstream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
			// On a read failure the returned stream stays null, and the error is kept for
			// getInputStream to throw. The record is still reported with whatever fields were
			// filled in.
			bodyReadException = e;
		}
		apUploadNetEntity.setTimeout("" + delegate.getConnectTimeout());
		apUploadNetEntity.setReq_ip(HostAddressResolver.resolve(delegate.getURL()
			.getHost()));
		if (NetMonitorSdk.uploadEnabled) {
			// Reporting is skipped entirely when NetMonitorSdk.uploadEnabled is false.
			UploadReporter.report(apUploadNetEntity);
		}
		return inputstream;
	}

	/**
	 * Builds a timeout record with fixed values: status "0", receive length "0" and is_timeout
	 * "1". Both the response time and the timeout are taken from the configured connect timeout,
	 * not from a measured duration.
	 */
	private void reportTimeout(){
		APUploadNetEntity apUploadNetEntity= new APUploadNetEntity();
		responseHeaders = delegate.getHeaderFields();
		apUploadNetEntity.setReq_url(delegate.getURL().toString());
		if (requestProperties != null && requestProperties.size() > 0)
		{
			Iterator iterator = requestProperties.keySet().iterator();
			while (iterator.hasNext())
			{
				String keyStr = (String) iterator.next();
				if (keyStr.equals("User-Agent"))
				{
					apUploadNetEntity.setReq_ua(delegate.getRequestProperty("User-Agent"));
				}
			}
		}
		try {

			apUploadNetEntity.setRsp_time("" + delegate.getConnectTimeout());
			apUploadNetEntity.setRsp_status("0");
			apUploadNetEntity.setReceive_length("0");
			apUploadNetEntity.setTimeout("" + delegate.getConnectTimeout());
			apUploadNetEntity.setIs_timeout("1");

		} catch (Exception e) {
			e.printStackTrace();
		}
		apUploadNetEntity.setReq_ip(HostAddressResolver.resolve(delegate.getURL()
			.getHost()));
		if (NetMonitorSdk.uploadEnabled) {
			UploadReporter.report(apUploadNetEntity);
		}
	}

	/**
	 * 把请求头拼接成"键:值"逐行排列的字符串
	 * @param httpURLConnection 连接
	 * @return 请求头字符串
	 */
	private String requestHeadersToString(HttpURLConnection httpURLConnection)
	{
		Map<String, List<String>> keyList = httpURLConnection
			.getRequestProperties();
		Iterator iterator = keyList.keySet().iterator();
		StringBuilder sb = new StringBuilder();
		while (iterator.hasNext())
		{
			String keyStr = (String) iterator.next();
			String value = httpURLConnection.getRequestProperty(keyStr);
			sb.append(keyStr).append(":").append(value).append("\n");
		}
		return sb.toString();
	}

	@Override
	public String getCipherSuite() {
		// The TLS details come from the delegate, so they describe the real handshake.
		return delegate.getCipherSuite();
	}


	@Override
	public Certificate[] getLocalCertificates() {
		return delegate.getLocalCertificates();
	}

	@Override
	public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
		return delegate.getServerCertificates();
	}


	@Override
	public int getReadTimeout() {
		return delegate.getReadTimeout();
	}

	@Override
	public int getConnectTimeout() {
		return delegate.getConnectTimeout();
	}


	@Override
	public boolean getUseCaches() {
		return delegate.getUseCaches();
	}

	@Override
	public URL getURL() {
		// The URL is taken from the delegate rather than from the one passed to super, so it
		// reflects the delegate's current URL.
		return delegate.getURL();
	}

	@Override
	public String getRequestProperty(String field) {
		return delegate.getRequestProperty(field);
	}


	@Override
	public long getLastModified() {
		return delegate.getLastModified();
	}

	@Override
	public long getIfModifiedSince() {
		return delegate.getIfModifiedSince();
	}


	@Override
	public String getHeaderFieldKey(int posn) {
		return delegate.getHeaderFieldKey(posn);
	}

	@Override
	public int getHeaderFieldInt(String field, int defaultValue) {
		return delegate.getHeaderFieldInt(field, defaultValue);
	}

	@Override
	public String getHeaderField(String key) {
		return delegate.getHeaderField(key);
	}

	@Override
	public String getHeaderField(int position) {
		return delegate.getHeaderField(position);
	}



	@Override
	public void addRequestProperty(String field, String value) {
		delegate.addRequestProperty(field,value);
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {
		// This is read live from the delegate, unlike the requestProperties snapshot used for
		// reporting.
		return delegate.getRequestProperties();
	}



	@Override
	public long getExpiration() {
		return delegate.getExpiration();
	}

	@Override
	public boolean getDoOutput() {
		return delegate.getDoOutput();
	}

	@Override
	public boolean getDoInput() {
		return delegate.getDoInput();
	}

	@Override
	public boolean getDefaultUseCaches() {
		return delegate.getDefaultUseCaches();
	}

	@Override
	public long getDate() {
		return delegate.getDate();
	}

	@Override
	public String getContentType() {
		return delegate.getContentType();
	}

	@Override
	public int getContentLength() {
		// Forwarded unchanged, so a caller can still see -1 even when captureResponseBody has
		// counted the real size.
		return delegate.getContentLength();
	}

	@Override
	public Object getContent(Class[] types) throws IOException {
		return delegate.getContent(types);
	}


	@Override
	public Object getContent() throws IOException {
		return delegate.getContent();
	}

	@Override
	public boolean getAllowUserInteraction() {
		return delegate.getAllowUserInteraction();
	}

	@Override
	public void setFixedLengthStreamingMode(int contentLength) {
		delegate.setFixedLengthStreamingMode(contentLength);
	}



	@Override
	public Map<String, List<String>> getHeaderFields() {
		return delegate.getHeaderFields();
	}

	@Override
	public String toString() {
		// Shows the delegate's description, so logs name the underlying connection.
		return delegate.toString();
	}


	@Override
	public HostnameVerifier getHostnameVerifier() {
		return delegate.getHostnameVerifier();
	}



	@Override
	public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
		return delegate.getPeerPrincipal();
	}

	@Override
	public Principal getLocalPrincipal() {
		return delegate.getLocalPrincipal();
	}

	@Override
	public void setHostnameVerifier(HostnameVerifier v) {
		// TLS configuration is applied to the delegate, which performs the handshake.
		delegate.setHostnameVerifier(v);
	}

	@Override
	public void setSSLSocketFactory(SSLSocketFactory sf) {
		delegate.setSSLSocketFactory(sf);
	}

	@Override
	public SSLSocketFactory getSSLSocketFactory() {
		return delegate.getSSLSocketFactory();
	}

}
