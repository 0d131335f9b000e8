/*
 * Stand-in server: several endpoint groups answering on one host + path (the app's apps.php and
 * home.php serve many modules and actions). Each group adds a handler that returns null for the
 * requests it does not serve; StubServer tries them in turn.
 */
package com.privetix.stubserver;

public final class SharedRoutes {

    private SharedRoutes() {
    }

    /** Adds a handler for host + path next to the ones other groups added there. */
    public static void add(StubServer server, String hostAndPath, StubServer.Handler handler) {
        server.route(hostAndPath, handler);
    }
}
