/*
 * Collects request parameters in a concurrent map and turns them into OkHttp requests.
 * buildUrlRequest appends them to a URL as an encoded query string. buildRequest sorts the entries
 * into file parts and text fields: if any entry is an existing regular file it builds a multipart
 * POST, otherwise a form POST. File parts can report upload progress to a ResponseHandler through
 * createProgressBody. Entries appear in the map's iteration order, not insertion order.
 */
package com.privetix.kit_impl_3rd.http;

import android.text.TextUtils;

import com.welretra.kit.http.KeyValueStore;
import com.welretra.kit.http.ResponseHandler;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestParams implements  KeyValueStore{
    /**
     * ConcurrentHashMap rejects null keys and values, which is why put screens them out first.
     */
    protected final ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();
    @Override
    public void put(String key,Object value) {
        // A null key or value is silently ignored, and putting an existing key replaces its value.
        if (key != null && value != null)
            params.put(key, value);
    }
    @Override
    public boolean contains(String key) {
        // Since put never stores null, this acts as a key check; a null key makes
        // ConcurrentHashMap throw NullPointerException.
        return params.get(key) != null;
    }
    /**
     * Builds "k1=v1&k2=v2" from the entries, each value URL-encoded; e.g. {a=1,b=x&y} gives
     * "a=1&b=x%26y" in map order.
     */
    @Override
    public String toQueryString() {
        StringBuffer sb = new StringBuffer();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Object> entry = iterator.next();
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Keys are appended as they are; only values are URL-encoded.
            sb.append(entry.getKey());
            sb.append("=");
            try {
                sb.append(java.net.URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this raw fallback only satisfies the
                // checked exception.
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Joins the query string with '?', or with '&' if the URL already has a query; e.g. a URL
     * ending "/p?x=1" with {a=1} ends "/p?x=1&a=1". With no parameters the URL is used unchanged.
     */
    Request buildUrlRequest(String url,Request.Builder builder) {
        String paramString = toQueryString();
        if (!TextUtils.isEmpty(paramString)) {
            if (!url.contains("?")) {
                url += "?";
            } else {
                url += "&";
            }
            url += paramString;
        }
        return builder.url(url).build();
    }
    /**
     * Splits the entries into files, with their keys kept in matching order, and text fields. One
     * usable file is enough to choose multipart over form encoding, and the handler only matters
     * in the multipart case.
     */
    Request buildRequest(Request.Builder builder, ResponseHandler handler) {
        ArrayList<String> names = new ArrayList<>();
        List<File> files = new ArrayList<>();
        List<NameValue> field = new ArrayList<>();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Object> entry = iterator.next();
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                // File values that are directories or missing are dropped entirely, not sent as
                // text fields.
                if (file.isFile() && file.exists()) {
                    names.add(entry.getKey());
                    files.add(file);
                }
            } else {
                NameValue nameValue = new NameValue(entry.getKey(),
                        String.valueOf(entry.getValue()));
                field.add(nameValue);
            }
        }
        if (files.size() > 0) {
            return buildMultipartRequest(builder, files, names, field, handler);
        } else {
            return buildFormRequest(builder, field);
        }
    }
    /**
     * With no fields this still POSTs an empty form body.
     */
    private Request buildFormRequest(Request.Builder builder, List<NameValue> fields) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (fields == null) {
            fields = new ArrayList<>();
        }
        for (NameValue nameValue : fields) {
            formBuilder.add(nameValue.name, nameValue.value);
        }
        RequestBody requestBody = formBuilder.build();
        Request request = builder.post(requestBody).build();
        return request;
    }

    /**
     * names.get(i) pairs with files.get(i), so both lists must have the same length. File parts
     * are added first, then the text fields.
     */
    private Request buildMultipartRequest(Request.Builder builder, List<File> files, List<String> names, List<NameValue> fields, ResponseHandler handler) {

        if (fields == null) {
            fields = new ArrayList<>();
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (files != null) {
            RequestBody fileBody;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String fileName = file.getName();
                // A handler turns on per-chunk upload progress; without one, OkHttp writes the
                // file body itself.
                if (handler != null) {
                    fileBody = createProgressBody(MediaType.parse(guessContentType(fileName)), file, handler);
                } else {
                    fileBody = RequestBody.create(MediaType.parse(guessContentType(fileName)), file);
                }
                String fileKeyAndName = "form-data; name=\"" + names.get(i) + "\"; filename=\"" + fileName + "\"";
                multipartBuilder.addPart(Headers.of("Content-Disposition", fileKeyAndName), fileBody);
            }
        }

        // Text parts carry no content type, only a Content-Disposition that names the field.
        for (NameValue nameValue : fields) {
            multipartBuilder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"" + nameValue.name + "\""),
                    RequestBody.create(null, nameValue.value));
        }
        MultipartBody body = multipartBuilder.build();
        builder.post(body);
        return builder.build();
    }

    /**
     * Looks up the MIME type from the file name through the platform's FileNameMap; a name with no
     * known extension falls back to application/octet-stream.
     */
    private String guessContentType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
    /**
     * The file body reports progress through handler.notifyUploadProgress(bytesSoFar, fileLength)
     * after each chunk of up to 2048 bytes.
     */
    public static RequestBody createProgressBody(final MediaType mediaType, final File file, final ResponseHandler handler) {

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Taken from the file's length on disk; writeTo also uses it as the progress
                // total.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long readlen = 0;
                    long totalLen = 0;
                    // The source is closed when streaming ends. Read and write errors are passed
                    // on to the caller.
                    while ((totalLen = source.read(buf, 2048)) != -1) {
                        // Writes exactly the bytes just read; e.g. a 5000-byte file may arrive as
                        // reads of 2048, 2048 and 904, giving progress calls (2048, 5000), (4096,
                        // 5000) and (5000, 5000).
                        sink.write(buf, totalLen);
                        readlen += totalLen;
                        handler.notifyUploadProgress(readlen, contentLength());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // IOExceptions pass through unchanged; any other exception, including one
                    // thrown by the handler, is wrapped in an IOException.
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e);
                } finally {
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        };
    }
    /**
     * Name and text value of one field; the request builders read its package-private fields
     * directly.
     */
    public static class NameValue{
        String name;
        String value;
        public NameValue(){}
        public NameValue(String name,String value){
            this.name=name;
            this.value=value;
        }
    }
}
