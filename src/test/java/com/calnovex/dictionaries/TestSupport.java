/*
 * Shares one dictionary server across every test in the JVM and gives tests ways to wait for
 * asynchronous replies and to read what a screen shows. waitFor drives Robolectric's main looper
 * and reads OkHttpUtils' private client through reflection. A test therefore continues only once
 * every request has finished and its reply has been handled. texts, withText and strings walk a
 * view tree depth-first and skip anything not visible. collect stores collection data directly,
 * without going through the UI.
 */
package com.calnovex.dictionaries;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.library.Http.OkHttpUtils;
import com.calnovex.dictionaries.httputils.TheNote;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dictserver.DictionaryServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The dictionary server stand-in, started once for the test JVM, and ways to wait for its replies
 * and to find views on a screen.
 */
public final class TestSupport {

    /**
     * Static, so whatever one test stores on the server (collections, advice) is seen by later
     * tests until stopServer. Tests therefore use tokens of their own.
     */
    private static DictionaryServer server;

    /**
     * synchronized keeps two concurrent callers from starting two servers.
     */
    public static synchronized DictionaryServer server() throws IOException {
        if (server == null) {
            server = DictionaryServer.start();
        }
        return server;
    }

    /**
     * Stops the stand-in; the next server() starts a fresh one.
     */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Runs the main looper (and its clock) until, after a run, no request is in flight, no reply
     * waits on the looper and the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        // Reads the private static field named client. Renaming that field in OkHttpUtils breaks
        // every waitFor.
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        // Makes 300 rounds, each advancing looper time by 50 ms and then sleeping 10 ms of real
        // time. It fails after 15 s of looper time, which is at least 3 s of real time.
        for (int i = 0; i < 300; i++) {
            // Runs every task due within the next 50 ms of looper time, delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The count first: a call posts its reply before it leaves the running calls.
            boolean quiet = ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            if (quiet && condition.getAsBoolean()) {
                return;
            }
            // Gives OkHttp's threads real time to make progress. Without it the rounds could run
            // out before a reply arrives.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Adds a character to a token's collection on the server, as DetailsActivity's star does.
     */
    public static void collect(String token, int autoId) throws IOException {
        // A plain client with a blocking execute means the character is stored before the test
        // goes on. The token travels as a header and the autoId as a form field. Closing the
        // response releases the connection.
        new OkHttpClient().newCall(new Request.Builder().url(TheNote.wordCollection).header("token", token)
                .post(new FormBody.Builder().add("autoId", "" + autoId).build()).build()).execute().close();
    }

    /**
     * The shown TextView under root with that text, or null.
     */
    public static TextView withText(View root, String text) {
        // Searches with id 0, so the first match in layout order wins.
        for (TextView view : texts(root, 0)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /**
     * The texts of the shown TextViews under root with that id (any id for 0), in layout order.
     */
    public static List<TextView> texts(View root, int id) {
        List<TextView> found = new ArrayList<>();
        // A view that is invisible or gone hides its whole subtree, so its children are not
        // visited.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // TextView subclasses such as Button and EditText count too.
        if (root instanceof TextView && (id == 0 || root.getId() == id)) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * Uses the same walk as texts and returns the strings, which tests compare in order with
     * expected lists.
     */
    public static List<String> strings(View root, int id) {
        List<String> strings = new ArrayList<>();
        for (TextView view : texts(root, id)) {
            strings.add(view.getText().toString());
        }
        return strings;
    }
}
