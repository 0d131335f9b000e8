/*
 * Forwards every InputStream call to a wrapped stream, adding a running count of bytes returned by
 * the read methods. Each constructor stores one kind of monitored connection and leaves the other
 * field null. close uses that to choose its log message before closing the wrapped stream.
 * IOExceptions from available, read and skip are printed and rethrown; those from close and reset
 * are printed only.
 */
package com.privetix.netmonitorsdk.connection;

import com.privetix.netmonitorsdk.upload2.NetLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * 对InputStream的代理
 */
final class MonitoredInputStream extends InputStream
{

	/** http InputStream */
	private InputStream delegate;

	/** 为了记录InputStream读到的字节 */
	private int bytesRead = 0;
	/** httpurlconnection */
	private MonitoredHttpURLConnection httpConnection;
	/** httpsurlconnection */
	private MonitoredHttpsURLConnection httpsConnection;

	/**
	 * 构造函数，参数是一个InputStream，也就是说当前类是对InputStream的代理
	 * 
	 * @param connection
	 *            MonitoredHttpURLConnection
	 * @param inputStream
	 *            InputStream
	 */
	public MonitoredInputStream(MonitoredHttpURLConnection connection,
		InputStream inputStream)
	{
		super();
		// Only the HTTP connection is set here; httpsConnection stays null.
		this.httpConnection = connection;
		this.delegate = inputStream;
	}

	/**
	 * 构造函数
	 * 
	 * @param connection
	 *            MonitoredHttpsURLConnection
	 * @param inputStream
	 *            InputStream
	 */
	public MonitoredInputStream(MonitoredHttpsURLConnection connection,
		InputStream inputStream)
	{
		super();
		// Only the HTTPS connection is set here; httpConnection stays null.
		this.httpsConnection = connection;
		this.delegate = inputStream;
	}

	@Override
	public int available() throws IOException
	{
		int num = 0;
		try
		{
			num = delegate.available();
		} catch (IOException e)
		{
			// An IOException is passed on to the caller.
			e.printStackTrace();
			throw e;
		}
		return num;
	}

	@Override
	public void close()
	{
		if (httpConnection != null)
		{
			NetLog.debug("APInputStream", "http inputStream colsed");
		}
		if (httpsConnection != null)
		{
			NetLog.debug("APInputStream", "https inputStream colsed");
		}
		try
		{
			// A failure while closing is printed and not passed on, since this close declares no
			// exception.
			delegate.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void mark(int readLimit)
	{
		delegate.mark(readLimit);
	}

	@Override
	public boolean markSupported()
	{
		return delegate.markSupported();
	}

	@Override
	public int read() throws IOException
	{
		int b = -1;
		try
		{
			b = delegate.read();
			if (b != -1)
			{
				// The -1 end marker is not counted, for example reads returning 1024, 1024, 500
				// and then -1 leave bytesRead at 2548.
				bytesRead++;
			}
		} catch (IOException e)
		{
			// A read failure is passed on to the caller, so a broken connection is not mistaken
			// for a finished body.
			e.printStackTrace();
			throw e;
		}
		return b;
	}

	@Override
	public int read(byte buffer[]) throws IOException
	{
		int b = -1;
		try
		{
			b = delegate.read(buffer);
			// Adds the count the delegate reports, which may be smaller than the buffer length.
			if (b != -1)
				bytesRead = bytesRead + b;
		} catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		return b;
	}

	@Override
	public int read(byte buffer[], int offset, int length) throws IOException
	{
		int b = -1;
		try
		{
			b = delegate.read(buffer, offset, length);
			if (b != -1)
				bytesRead = bytesRead + b;
		} catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		return b;
	}

	@Override
	public synchronized void reset()
	{
		try
		{
			// A failed reset is printed and not rethrown, because this override declares no
			// exception.
			delegate.reset();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public long skip(long byteCount) throws IOException
	{
		long dur = -1;
		try
		{
			// Skipped bytes are not added to bytesRead, so the count covers only bytes actually
			// read.
			dur = delegate.skip(byteCount);
		} catch (IOException e)
		{
			// A failed skip passes the exception on to the caller.
			e.printStackTrace();
			throw e;
		}
		return dur;
	}

}
