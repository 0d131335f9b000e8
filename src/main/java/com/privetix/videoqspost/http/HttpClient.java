/*
 * Sends form-encoded HTTP reports off the caller's thread. execute queues tasks on one shared
 * daemon thread, so they run one at a time in submission order. post blocks until it has a status
 * code, so running it through execute keeps it off the caller's thread.
 */
package com.privetix.videoqspost.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 上报用的HttpURLConnection小工具，请求都在后台线程执行
 */
public class HttpClient {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Being a daemon, this thread won't keep the JVM alive, so tasks still queued at exit
            // can be lost.
            Thread thread = new Thread(r, "VideoQS");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static HttpURLConnection openConnection(URL url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect and read each time out after 10000 ms, so a stalled server can't hold the single
        // worker thread indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        return connection;
    }

    /**
     * 以表单提交参数；值按调用方给的原样拼接（调用方已自行编码isp/city），null记为空串
     *
     * @return 响应码，失败返回-1
     */
    public static int post(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries join in the map's iteration order, e.g. {a=1, b=null} gives "a=1&b=".
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        HttpURLConnection connection = null;
        try {
            connection = openConnection(new URL(url), "POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = connection.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            return connection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            // A malformed URL throws MalformedURLException, an IOException, so it also returns -1.
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
