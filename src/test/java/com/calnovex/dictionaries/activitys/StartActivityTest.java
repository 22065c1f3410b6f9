/*
 * Tests the launcher screen against the local dictionary server. Whatever token is cached, it
 * opens MainActivity after at least three seconds. The sign-in answer decides what is cached: user
 * details on success, a toast and a cleared login on refusal, and the token kept on a server error
 * or when there is no server.
 */
package com.calnovex.dictionaries.activitys;

import static com.calnovex.dictionaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;

import com.calnovex.dictionaries.TestSupport;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The same application context the activity reads the cache from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    /**
     * Starts the launcher with that cached token and waits until it opens the next screen.
     */
    private void launchesMain(String token) throws Exception {
        // Caches the token under "token"; the empty string is the no-token case.
        TheUtils.huanCun(context, token, "token");
        // Taken before setup so that the whole fade counts.
        long started = SystemClock.uptimeMillis();
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        waitFor(start::isFinishing);
        assertTrue("after the 3 s fade", SystemClock.uptimeMillis() - started >= 3000);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTokenOpensMainAfterTheFade() throws Exception {
        launchesMain("");
        assertEquals("", TheUtils.getHuanCun(context, "is_login"));
    }

    @Test
    public void knownTokenSignsInAndCachesTheUser() throws Exception {
        // The server's accounts know this token, so userTokenLogin succeeds and the user's fields
        // are cached, the uid as a string.
        launchesMain("token-xiaoming");
        assertEquals("1", TheUtils.getHuanCun(context, "is_login"));
        assertEquals("1001", TheUtils.getHuanCun(context, "userid"));
        assertEquals("token-xiaoming", TheUtils.getHuanCun(context, "token"));
        assertEquals("小明", TheUtils.getHuanCun(context, "nickName"));
        assertEquals("avatar/1001.png", TheUtils.getHuanCun(context, "headimgurl"));
    }

    @Test
    public void refusedTokenShowsTheMessageAndClearsTheCache() throws Exception {
        // The server does not know this token, so it answers code 4010 with this message.
        launchesMain("expired-token");
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("0", TheUtils.getHuanCun(context, "is_login"));
        assertEquals("", TheUtils.getHuanCun(context, "token"));
    }

    @Test
    public void aServerErrorOrNoServerStillOpensMainAndKeepsTheToken() throws Exception {
        // Frees the shared server's address so that a server answering every path with code 5000
        // can take it.
        TestSupport.stopServer();
        URI base = URI.create(TheNote.BASE_URL);
        HttpServer failing = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        failing.createContext("/", exchange -> {
            byte[] json = "{\"code\":5000,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200: the failure is carried only in the JSON code.
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        failing.start();
        try {
            launchesMain("token-xiaoming");
        } finally {
            failing.stop(0);
        }
        // Nothing listens now, so the request fails.
        launchesMain("token-xiaoming");
        assertEquals("token-xiaoming", TheUtils.getHuanCun(context, "token"));
    }
}
