/*
 * Wraps another URLStreamHandler so that the connections it opens come back as monitored wrappers.
 * Both openConnection overloads call the wrapped handler's protected openConnection by reflection.
 * They wrap an HTTPS result in MonitoredHttpsURLConnection and an HTTP result in
 * MonitoredHttpURLConnection, and return any other type unchanged. URL parsing, formatting,
 * default port and host lookup use the base URLStreamHandler logic, not the delegate's.
 */
package com.privetix.netmonitorsdk.connection;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import javax.net.ssl.HttpsURLConnection;

import com.privetix.netmonitorsdk.upload2.NetLog;

/**
 * 对URLStreamHandler的代理
 */
public class MonitoredStreamHandler extends URLStreamHandler {

	/** 日志标签 */
	private final String TAG = "APURLStreamHandler";
	/** 被代理的URLStreamHandler */
	private URLStreamHandler delegate;

	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            URLStreamHandler
	 */
	public MonitoredStreamHandler(URLStreamHandler handler)
	{
		this.delegate = handler;
	}

	@Override
	protected void setURL(URL url, String protocol, String host, int port,
		String authority, String userInfo, String path, String query,
		String ref)
	{

		// This uses the base class implementation; the delegate is consulted only when opening
		// connections.
		super.setURL(url, protocol, host, port, authority, userInfo, path,
			query, ref);
	}

	@Override
	protected String toExternalForm(URL u)
	{
		return super.toExternalForm(u);
	}

	@Override
	protected int getDefaultPort()
	{
		return super.getDefaultPort();
	}

	@Override
	protected void parseURL(URL u, String spec, int start, int limit)
	{
		super.parseURL(u, spec, start, limit);
	}

	@Override
	protected URLConnection openConnection(URL url, Proxy proxy)
		throws IOException
	{
		NetLog.debug(TAG, "openConnection+proxy");
		Method method;
		URLConnection connection = null;
		try
		{
			// openConnection is protected, and Java forbids calling it on another URLStreamHandler
			// instance from this subclass, so reflection with setAccessible is used to reach the
			// delegate's version.
			method = URLStreamHandler.class.getDeclaredMethod("openConnection",
				URL.class, Proxy.class);
			method.setAccessible(true);
			connection = (URLConnection) method.invoke(delegate, url, proxy);
			// HTTPS is tested first because HttpsURLConnection extends HttpURLConnection, so the
			// HTTP branch would otherwise also match it.
			if (connection instanceof HttpsURLConnection){
				connection = new MonitoredHttpsURLConnection(
					(HttpsURLConnection) connection);
			} else if (connection instanceof HttpURLConnection){
				connection = new MonitoredHttpURLConnection(
					(HttpURLConnection) connection);
			}


		} catch (NoSuchMethodException e)
		{
			// If reflection fails here or with IllegalAccessException, the exception is printed
			// and connection stays null, which is what the caller receives.
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
			// Reflection wraps the delegate's exception. An IOException is unwrapped and rethrown
			// as is, while any other cause is wrapped in a new IOException.
			if (e.getCause() instanceof IOException)
				throw (IOException) e.getCause();
			throw new IOException(e.getCause());
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return connection;
	}

	@Override
	protected URLConnection openConnection(URL url) throws IOException
	{
		NetLog.debug(TAG, "openConnection");
		Method method;
		URLConnection connection = null;
		try
		{
			method = URLStreamHandler.class.getDeclaredMethod("openConnection",
				URL.class);
			method.setAccessible(true);
			// The same reflective call is made as in the proxy overload, but for the
			// single-argument method.
			connection = (URLConnection) method.invoke(delegate, url);

			if (connection != null && connection instanceof HttpsURLConnection)
			{
				connection = new MonitoredHttpsURLConnection(
					(HttpsURLConnection) connection);
			} else if (connection instanceof HttpURLConnection)
			{
				connection = new MonitoredHttpURLConnection(
					(HttpURLConnection) connection);
			}
		} catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		} catch (InvocationTargetException e)
		{
			e.printStackTrace();
			if (e.getCause() instanceof IOException)
				throw (IOException) e.getCause();
			// The same unwrapping rule applies here: an IOException cause is rethrown directly and
			// any other cause is wrapped.
			throw new IOException(e.getCause());
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return connection;
	}

	@Override
	protected InetAddress getHostAddress(URL u)
	{
		return super.getHostAddress(u);
	}

}
