/*
 * Wraps a platform HttpURLConnection and forwards almost every call to it, while building
 * APUploadNetEntity records about the request. When connect or getResponseCode times out,
 * reportTimeout sends a timeout record and the same exception is rethrown. connect takes a
 * snapshot of the request properties so that the User-Agent can be reported later. getInputStream
 * returns non-text bodies wrapped in MonitoredInputStream. A body whose Content-Type contains
 * "text" is instead read fully by captureResponseBody, which records status, timing, expiry,
 * length and the resolved host IP, hands the record to UploadReporter when
 * NetMonitorSdk.uploadEnabled is set, and returns a stream replaying the bytes.
 */
package com.privetix.netmonitorsdk.connection;

import android.annotation.TargetApi;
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
import java.util.List;
import java.util.Map;

public class MonitoredHttpURLConnection extends HttpURLConnection {


  /**
   * All real I/O goes through delegate. The setters write only to it, so the fields this class
   * inherits from HttpURLConnection keep their defaults.
   */
  private HttpURLConnection delegate;
  private Map<String, List<String>> responseHeaders;
  /**
   * Set only in connect(). If a caller skips connect() and asks for the stream directly, this
   * stays null and no User-Agent is recorded.
   */
  private Map<String, List<String>> requestProperties;
  /**
   * Starts at -1 and is overwritten only when getResponseCode succeeds.
   */
  private int responseCode = -1;

  public MonitoredHttpURLConnection(HttpURLConnection connection) {
    // The superclass constructor needs a URL, so it takes the delegate's URL.
    super(connection.getURL());
    this.delegate = connection;
  }

  @Override
  public void disconnect() {
    NetLog.debug("APHttpURLConnection", "disconnect");
    this.delegate.disconnect();
  }

  @Override
  public boolean usingProxy() {
    // Returns false whatever the delegate is actually using.
    return false;
  }

  @Override
  public void connect() throws IOException {
    NetLog.info("APHttpURLConnection", "connect");
    // Request properties must be read before connecting, because
    // URLConnection.getRequestProperties throws IllegalStateException once the connection is
    // connected.
    this.requestProperties = this.delegate.getRequestProperties();
    try {
      this.delegate.connect();
    } catch (SocketTimeoutException e) {
      // The timeout is reported before rethrowing, so the caller still sees the original
      // SocketTimeoutException.
      reportTimeout();
      throw e;
    }
  }

  @Override
  public void setRequestProperty(String field, String newValue) {
    this.delegate.setRequestProperty(field, newValue);
  }

  @Override
  public void setDoInput(boolean doInput) {
    this.delegate.setDoInput(doInput);
  }

  @Override
  public void setAllowUserInteraction(boolean newValue) {
    this.delegate.setAllowUserInteraction(newValue);
  }

  @Override
  public void setConnectTimeout(int timeoutMillis) {
    this.delegate.setConnectTimeout(timeoutMillis);
  }

  @Override
  public void setDoOutput(boolean doOutput) {
    this.delegate.setDoOutput(doOutput);
  }

  @Override
  public void setRequestMethod(String method) throws ProtocolException {
    this.delegate.setRequestMethod(method);
  }

  @Override
  public String getResponseMessage() throws IOException {

    return this.delegate.getResponseMessage();
  }

  @Override
  public void setReadTimeout(int timeoutMillis) {

    this.delegate.setReadTimeout(timeoutMillis);
  }

  @Override
  public void setUseCaches(boolean newValue) {
    this.delegate.setUseCaches(newValue);
  }

  @Override
  public void setInstanceFollowRedirects(boolean followRedirects) {
    this.delegate.setInstanceFollowRedirects(followRedirects);
  }

  @Override
  public void setIfModifiedSince(long newValue) {
    this.delegate.setIfModifiedSince(newValue);
  }

  @Override
  public void setDefaultUseCaches(boolean newValue) {
    this.delegate.setDefaultUseCaches(newValue);
  }

  @Override
  public String getContentEncoding() {

    return this.delegate.getContentEncoding();
  }

  @Override
  public boolean getInstanceFollowRedirects() {

    return this.delegate.getInstanceFollowRedirects();
  }

  @Override
  public long getHeaderFieldDate(String field, long defaultValue) {

    return this.delegate.getHeaderFieldDate(field, defaultValue);
  }

  @TargetApi(19)
  @Override
  public void setFixedLengthStreamingMode(long contentLength) {

    this.delegate.setFixedLengthStreamingMode(contentLength);
  }

  @Override
  public void setChunkedStreamingMode(int chunkLength) {

    this.delegate.setChunkedStreamingMode(chunkLength);
  }

  @Override
  public InputStream getInputStream() throws IOException {
    NetLog.info("APHttpURLConnection", "getInputStream");
    // Non-text responses are returned wrapped in MonitoredInputStream; text responses are read
    // fully here instead.
    InputStream inputStream = new MonitoredInputStream(this, this.delegate.getInputStream());
    final String contentType = this.delegate.getHeaderField("Content-Type");

    // For example, "text/html; charset=utf-8" contains "text" and is captured in full.
    // "application/json" does not, so it passes through the MonitoredInputStream wrapper.
    if (!TextUtils.isEmpty(contentType) && contentType.contains("text")) {
      NetLog.debug("APHttpURLConnection", "internet interface");
      inputStream = captureTextResponse();
      // A null result means the body read inside captureResponseBody failed with an IOException.
      // That failure surfaces here as a new IOException.
      if (inputStream == null) {
        throw new IOException("Failed to read response body");
      }
    }

    return inputStream;
  }


  @Override
  public OutputStream getOutputStream() throws IOException {
    NetLog.debug("getOutputStream", "getOutputStream");

    return this.delegate.getOutputStream();
  }

  /**
   * 捕获返回的字符串
   */
  private InputStream captureTextResponse() {


    return captureResponseBody();
  }

  @Override
  public int getResponseCode() throws IOException {
    NetLog.info("getResponseCode", "getResponseCode");
    try {
      // The code is cached in responseCode. A timeout is reported and rethrown exactly as in
      // connect().
      this.responseCode = this.delegate.getResponseCode();
    } catch (SocketTimeoutException e) {
      reportTimeout();
      throw e;
    }
    return this.responseCode;
  }

  @Override
  public String getRequestMethod() {

    return this.delegate.getRequestMethod();
  }

  @Override
  public InputStream getErrorStream() {

    return this.delegate.getErrorStream();
  }

  @Override
  public Permission getPermission() throws IOException {

    return this.delegate.getPermission();
  }


  /**
   * 请求正常回来的
   */
  public InputStream captureResponseBody() {
    APUploadNetEntity apUploadNetEntity = new APUploadNetEntity();
    responseHeaders = this.delegate.getHeaderFields();
    apUploadNetEntity.setReq_url(this.delegate.getURL().toString());
    if (requestProperties != null && requestProperties.size() > 0) {
      // The key match is case-sensitive, so only a property stored exactly as "User-Agent" gets
      // reported.
      for (String key : requestProperties.keySet()) {
        if (key.equals("User-Agent")) {
          apUploadNetEntity.setReq_ua(this.delegate.getRequestProperty("User-Agent"));
        }
      }
    }
    try {
      if (responseHeaders != null && responseHeaders.size() > 0) {
        // These headers hold the send and receive times in milliseconds. For example, sent 1000
        // and received 1250 gives rsp_time "250". If either header is missing, parseLong throws,
        // and the catch below skips the status and length lines that follow.
        String startMillis = this.delegate.getHeaderField("X-Android-Sent-Millis");
        String endMillis = this.delegate.getHeaderField("X-Android-Received-Millis");
        String expiresStr = this.delegate.getHeaderField("Expires");
        apUploadNetEntity.setRsp_expires(DateFormatUtil.formatDate(expiresStr) + "");
        apUploadNetEntity.setRsp_time((Long.parseLong(endMillis) - Long.parseLong(startMillis)) + "");

      }

      apUploadNetEntity.setRsp_status(this.delegate.getResponseCode() + "");
      // getContentLength returns -1 when the response declares no length. That case is handled
      // after the body is read.
      apUploadNetEntity.setReceive_length(this.delegate.getContentLength() + "");


    } catch (Exception e) {
      e.printStackTrace();
    }

    InputStream is = null;
    try {
      InputStream inputStream = this.delegate.getInputStream();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      byte[] buffer = new byte[1024];
      int len;
      // Reads the whole body into memory in 1 KB chunks, so a large text response is held entirely
      // in the heap.
      while ((len = inputStream.read(buffer)) != -1) {
        baos.write(buffer, 0, len);
      }

      // A missing or -1 length is replaced by the byte count actually read. For example, a chunked
      // body of 3072 bytes is recorded as "3072".
      if (TextUtils.isEmpty(apUploadNetEntity.getReceive_length()) || "-1".equals(apUploadNetEntity.getReceive_length())) {
        apUploadNetEntity.setReceive_length(baos.toByteArray().length + "");
      }
      inputStream.close();

      is = new ByteArrayInputStream(baos.toByteArray());

      baos.close();
    } catch (IOException e) {
      // On a read failure is stays null, which makes getInputStream throw.
      e.printStackTrace();
    }

    // This records the configured connect timeout, not a measured duration.
    apUploadNetEntity.setTimeout(this.delegate.getConnectTimeout() + "");
    apUploadNetEntity.setReq_ip(HostAddressResolver.resolve(this.delegate.getURL().getHost()));

    // The record is always built, but it is only sent while uploads are enabled.
    if (NetMonitorSdk.uploadEnabled) {
      UploadReporter.report(apUploadNetEntity);
    }

    return is;
  }

    /**
     * Builds a timeout record and sends it when uploads are enabled. It is called from connect()
     * and getResponseCode() before they rethrow.
     */
    private void reportTimeout() {
        APUploadNetEntity apUploadNetEntity = new APUploadNetEntity();
        responseHeaders = this.delegate.getHeaderFields();
        apUploadNetEntity.setReq_url(this.delegate.getURL().toString());
        if (requestProperties != null && requestProperties.size() > 0) {
            for (String key : requestProperties.keySet()) {
                if (key.equals("User-Agent")) {
                    apUploadNetEntity.setReq_ua(this.delegate.getRequestProperty("User-Agent"));
                }
            }
        }
        try {
                // No duration is measured here, so rsp_time is filled with the configured connect
                // timeout. A 15000 ms timeout gives both rsp_time and timeout "15000". Status "0"
                // and is_timeout "1" mark the record as a timeout.
                apUploadNetEntity.setRsp_time(this.delegate.getConnectTimeout() + "");
                apUploadNetEntity.setRsp_status("0");
                apUploadNetEntity.setReceive_length("0");//total receive length
                apUploadNetEntity.setTimeout(this.delegate.getConnectTimeout() + "");
                apUploadNetEntity.setIs_timeout("1");
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The host is resolved through HostAddressResolver, just as for a normal response.
        apUploadNetEntity.setReq_ip(HostAddressResolver.resolve(this.delegate.getURL().getHost()));
        if (NetMonitorSdk.uploadEnabled) {
            UploadReporter.report(apUploadNetEntity);
        }
    }


  @Override
  public int getReadTimeout() {

    return this.delegate.getReadTimeout();
  }

  @Override
  public int getConnectTimeout() {

    return this.delegate.getConnectTimeout();
  }

  @Override
  public boolean getUseCaches() {

    return this.delegate.getUseCaches();
  }

  @Override
  public URL getURL() {

    return this.delegate.getURL();
  }

  @Override
  public String getRequestProperty(String field) {

    return this.delegate.getRequestProperty(field);
  }

  @Override
  public long getLastModified() {

    return this.delegate.getLastModified();
  }

  @Override
  public long getIfModifiedSince() {

    return this.delegate.getIfModifiedSince();
  }

  @Override
  public String getHeaderFieldKey(int position) {

    return this.delegate.getHeaderFieldKey(position);
  }

  @Override
  public int getHeaderFieldInt(String field, int defaultValue) {

    return this.delegate.getHeaderFieldInt(field, defaultValue);
  }

  @Override
  public String getHeaderField(String field) {

    return this.delegate.getHeaderField(field);
  }

  @Override
  public String getHeaderField(int position) {

    return this.delegate.getHeaderField(position);
  }

  @Override
  public void addRequestProperty(String field, String newValue) {

    this.delegate.addRequestProperty(field, newValue);
  }

  @Override
  public Map<String, List<String>> getRequestProperties() {

    return this.delegate.getRequestProperties();
  }

  @Override
  public long getExpiration() {

    return this.delegate.getExpiration();
  }

  @Override
  public boolean getDoOutput() {

    return this.delegate.getDoOutput();
  }

  @Override
  public boolean getDoInput() {

    return this.delegate.getDoInput();
  }

  @Override
  public boolean getDefaultUseCaches() {

    return this.delegate.getDefaultUseCaches();
  }

  @Override
  public long getDate() {

    return this.delegate.getDate();
  }

  @Override
  public String getContentType() {

    return this.delegate.getContentType();
  }

  @Override
  public int getContentLength() {

    // This is the delegate's raw header value, which can be -1. It is not the byte count measured
    // in captureResponseBody.
    return this.delegate.getContentLength();
  }

  @Override
  public Object getContent(Class[] types) throws IOException {

    return this.delegate.getContent(types);
  }


  @Override
  public Object getContent() throws IOException {

    return this.delegate.getContent();
  }

  @Override
  public boolean getAllowUserInteraction() {

    return this.delegate.getAllowUserInteraction();
  }


  @Override
  public void setFixedLengthStreamingMode(int contentLength) {

    this.delegate.setFixedLengthStreamingMode(contentLength);
  }

  @Override
  public Map<String, List<String>> getHeaderFields() {

    return this.delegate.getHeaderFields();
  }

  @Override
  public String toString() {

    return this.delegate.toString();
  }
}
