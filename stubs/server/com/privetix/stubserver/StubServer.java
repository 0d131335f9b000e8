/*
 * Stand-in for the app's own HTTP servers (every host the app names is a *.example placeholder).
 * A JDK HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost and
 * http.proxyPort), so the app's URLs, hosts and cookie domains stay as they are. Each group of
 * endpoints is a class of its own that registers its routes here and keeps its state in memory.
 */
package com.privetix.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, List<Handler>> routes = new ConcurrentHashMap<>();
    private final Map<String, List<Handler>> prefixRoutes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> groups = new LinkedHashMap<>();
    /** Every request the server answered, oldest first. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    /** Answers a request, or returns null to leave it to the next handler of the same route. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /**
     * Starts on free ports of 127.0.0.1 and makes it the JVM's HTTP and HTTPS proxy. HTTPS requests
     * come as CONNECT tunnels: the proxy answers them with the stand-in's own certificate (the test
     * JVM's trust store, set in pom.xml) and passes the decrypted requests to the same server.
     */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.proxyPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(stub.proxyPort()));
        System.setProperty("http.nonProxyHosts", "");
        return stub;
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::acceptTunnels);
    }

    private static final String KEYSTORE_PASSWORD = "standin";
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final ServerSocket proxy;

    public int proxyPort() {
        return proxy.getLocalPort();
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Plain requests are passed on as they are; a CONNECT gets TLS ended here first. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String firstLine = readLine(in);
            Socket from = client;
            byte[] head;
            if (firstLine.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's headers
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) serverTls().getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                from = tls;
                head = new byte[0];
            } else {
                head = (firstLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
            }
            Socket backend = new Socket("127.0.0.1", port());
            backend.getOutputStream().write(head);
            Socket front = from;
            pool.execute(() -> pipe(front, backend));
            pipe(backend, front);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static SSLContext serverTls;

    private static synchronized SSLContext serverTls() throws IOException {
        if (serverTls == null) {
            try (InputStream in = new FileInputStream(resourceFile("stub-server.p12"))) {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(in, KEYSTORE_PASSWORD.toCharArray());
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keys, KEYSTORE_PASSWORD.toCharArray());
                serverTls = SSLContext.getInstance("TLS");
                serverTls.init(factory.getKeyManagers(), null, null);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return serverTls;
    }

    /** A key store shipped beside the server, as a file. */
    private static File resourceFile(String name) throws IOException {
        File file = new File(System.getProperty("java.io.tmpdir"), "stub-server-" + name);
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /**
     * Starts with every endpoint group registered, as the app's whole start needs them; the groups
     * share one Catalogue (group(Catalogue.class)) of users, videos and follows.
     */
    public static StubServer startWithAllEndpoints() throws IOException {
        StubServer stub = start();
        Catalogue catalogue = new Catalogue();
        ZoneEndpoints zone = new ZoneEndpoints(catalogue);
        AccountEndpoints accounts = new AccountEndpoints(zone);
        zone.sessionsFrom(accounts);
        stub.add(catalogue);
        stub.add(new BaseEndpoints());
        stub.add(zone);
        stub.add(accounts);
        stub.add(new TemplateEndpoints(zone));
        stub.add(new SearchEndpoints("xifen", zone));
        stub.add(new VideoEndpoints(zone));
        stub.add(new WallEndpoints());
        stub.add(new WebEndpoints());
        stub.add(new UpdateEndpoints());
        stub.add(new QosEndpoints());
        return stub;
    }

    /** Registers an endpoint group's routes; tests reach its state with group(Class). */
    public void add(Object group) {
        groups.put(group.getClass(), group);
        try {
            group.getClass().getMethod("register", StubServer.class).invoke(group, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The endpoint group of that class, to read or seed its state. */
    public <T> T group(Class<T> type) {
        return type.cast(groups.get(type));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        closeQuietlyServer();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private void closeQuietlyServer() {
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Answers requests to host + path (path without the query), e.g. "portal.example/api/config". */
    public void route(String hostAndPath, Handler handler) {
        routes.computeIfAbsent(hostAndPath, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    /** Answers requests to every path under host + prefix that no exact route answered. */
    public void routePrefix(String hostAndPathPrefix, Handler handler) {
        prefixRoutes.computeIfAbsent(hostAndPathPrefix, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            requests.add(request);
            reply = null;
            List<Handler> handlers = new ArrayList<>(routes.getOrDefault(request.host + request.path, new ArrayList<>()));
            for (Map.Entry<String, List<Handler>> prefix : prefixRoutes.entrySet()) {
                if ((request.host + request.path).startsWith(prefix.getKey())) {
                    handlers.addAll(prefix.getValue());
                }
            }
            for (Handler handler : handlers) {
                reply = handler.handle(request);
                if (reply != null) {
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.notFound();
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request as the app sent it: host, path, query and form values, cookies. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** The address the request came from. */
        public final InetAddress clientAddress;
        /** Whether it came through an HTTPS tunnel (a plain request through the proxy names its host). */
        public final boolean secure;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            clientAddress = exchange.getRemoteAddress().getAddress();
            URI uri = exchange.getRequestURI();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            secure = uri.getHost() == null;
            String h = uri.getHost() != null ? uri.getHost() : hostHeader;
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            path = uri.getRawPath();
            headers = exchange.getRequestHeaders();
            parseQuery(uri.getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                body = buffer.toByteArray();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookieHeader != null) {
                for (String pair : cookieHeader.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                return text;
            }
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** An answer: status, type, body and the cookies to set. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final List<String> cookies = new ArrayList<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** Any object as JSON, with the JSON content type the app's network monitor accepts. */
        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        /** The app's envelope {"code":..,"msg":..,"data":..}. */
        public static Reply envelope(int code, String msg, Object data) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", code);
            envelope.put("msg", msg);
            envelope.put("data", data);
            return json(envelope);
        }

        public static Reply text(String contentType, String text) {
            return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }

        /** Adds a cookie for the domain, kept for a day. */
        public Reply cookie(String name, String value, String domain) {
            cookies.add(name + "=" + value + "; Domain=" + domain + "; Path=/; Max-Age=86400");
            return this;
        }
    }
}
