package com.privetix.testsupport;

import static org.junit.Assert.assertTrue;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.stubserver.Catalogue;
import com.privetix.stubserver.StubServer;
import com.privetix.xifenapp.di.AppInjector;

import java.lang.reflect.Field;

/** Logging in as the app does, for tests whose job needs a logged-in user. */
public final class Sessions {

    /** Logs a user the stand-in's catalogue ships in (by bid) through the app's login service. */
    public static void logIn(String bid) {
        String phone = Catalogue.phoneOf(bid);
        String password = Catalogue.passwordOf(bid);
        Object[] result = new Object[1];
        CommonComponents.getComponent().getUserSessionManager().getLoginService().loginWithPassword(phone,
                UrlHasher.hash(password).toLowerCase(), new ResultCallback<UserBasicInfo>() {
                    @Override
                    public void onSuccess(UserBasicInfo data) {
                        result[0] = data;
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        result[0] = message;
                    }
                });
        Wait.until(() -> result[0] != null);
        assertTrue(String.valueOf(result[0]), CommonComponents.getComponent().getUserSessionManager().isLoggedIn());
    }

    /** Whether every request the server saw with a password in it came through TLS. */
    public static boolean passwordsSentOverTls(StubServer server) {
        return server.requests.stream()
                .filter(r -> r.params.keySet().stream().anyMatch(name -> name.toLowerCase().contains("password")))
                .allMatch(r -> r.secure);
    }

    /**
     * In the app RequestHelper's client is the graph's client; it keeps the one of the first graph
     * it saw, and each test (or restart) has a graph of its own: point it at the current one.
     */
    public static void useGraphClient() throws Exception {
        Field client = RequestHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, AppInjector.getComponent().getHttpClient());
    }
}
