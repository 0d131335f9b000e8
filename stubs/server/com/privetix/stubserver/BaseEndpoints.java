/*
 * Stand-in server endpoints for the base layer: an echo of what the app sent (to see its common
 * parameters and cookies), a session cookie, a failing call, and files served with Range support.
 */
package com.privetix.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseEndpoints {
    /** Files the server serves under files.example, by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public void register(StubServer server) {
        server.route("portal.example/api/echo", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("method", request.method);
            data.put("params", request.params);
            data.put("cookies", request.cookies);
            data.put("userAgent", request.headers.get("User-agent") == null ? null : request.headers.get("User-agent").get(0));
            String code = request.param("code");
            return StubServer.Reply.envelope(code == null ? 0 : Integer.parseInt(code), request.param("msg") == null ? "ok" : request.param("msg"), data);
        });
        server.route("portal.example/api/session", request -> StubServer.Reply.envelope(0, "ok", null)
                .cookie("b", request.param("bid"), "portal.example")
                .cookie("at", request.param("at"), "portal.example")
                .cookie("t", String.valueOf(request.param("bid").length()), "portal.example"));
        server.route("portal.example/api/fail", request -> new StubServer.Reply(503, "text/plain; charset=utf-8",
                ("unavailable: " + request.path).getBytes(StandardCharsets.UTF_8)));
        server.route("files.example/download", request -> {
            byte[] file = files.get(request.param("name"));
            if (file == null) {
                return StubServer.Reply.notFound();
            }
            String range = request.headers.get("Range") == null ? null : request.headers.get("Range").get(0);
            if (range != null && range.startsWith("bytes=")) {
                // Only the start is read: bytes=0-99 still gets byte 0 to the end, where HTTP
                // range rules send just those 100 bytes.
                int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                byte[] rest = java.util.Arrays.copyOfRange(file, from, file.length);
                StubServer.Reply reply = new StubServer.Reply(206, "application/octet-stream", rest);
                reply.headers.put("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                return reply;
            }
            return new StubServer.Reply(200, "application/octet-stream", file);
        });
    }
}
