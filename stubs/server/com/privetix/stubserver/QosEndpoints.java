/*
 * Stand-in server endpoints for video quality reporting (com.privetix.videoqspost): the policy
 * center that tells the client its address and network operator, and the two report endpoints,
 * which keep every report they receive.
 */
package com.privetix.stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QosEndpoints {
    /** The operator and city the policy center reports for clients, by client address (a loopback client has its own). */
    public final Map<String, String[]> operators = new LinkedHashMap<>();
    /** Playback reports (notify.shtml), oldest first: the form values as posted. */
    public final List<Map<String, String>> playbackReports = new CopyOnWriteArrayList<>();
    /** Load time reports (loadtime.shtml), oldest first. */
    public final List<Map<String, String>> loadTimeReports = new CopyOnWriteArrayList<>();

    public void register(StubServer server) {
        server.route("policycenter.vendor.example/pc/operator", request -> {
            String ip = request.clientAddress.getHostAddress();
            String[] operator = operators.get(ip);
            if (operator == null && request.clientAddress.isLoopbackAddress()) {
                // a client on this machine: its own network, in its own city
                operator = new String[]{"本机网络", "本地"};
            }
            if (operator == null) {
                return StubServer.Reply.envelope(404, "unknown client " + ip, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ip", ip);
            data.put("isp", operator[0]);
            data.put("city", operator[1]);
            return StubServer.Reply.envelope(0, "ok", data);
        });
        server.route("qs.report.example/notify.shtml", request -> record(playbackReports, request));
        server.route("qs.report.example/loadtime.shtml", request -> record(loadTimeReports, request));
    }

    private static StubServer.Reply record(List<Map<String, String>> reports, StubServer.Request request) {
        if (!"POST".equals(request.method)) {
            return new StubServer.Reply(405, "text/plain; charset=utf-8", new byte[0]);
        }
        reports.add(new LinkedHashMap<>(request.params));
        return StubServer.Reply.envelope(0, "ok", reports.size());
    }
}
