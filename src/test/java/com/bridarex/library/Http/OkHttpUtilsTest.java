/*
 * Checks, against the local dictionary server, how OkHttpUtils' post requests report to
 * GenericsCallback. A JSON body is parsed into the callback's type argument, and a String type
 * argument gets the raw body. A non-2xx status, a refused connection and a body that doesn't fit
 * the bean each end in onError. Every callback passes its value to answer, which also records
 * whether it ran on the main thread. Each request is followed by waitFor, so the reply is handled
 * before the next request and before the count of answers is checked.
 */
package com.bridarex.library.Http;

import static com.calnovex.dictionaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.dictionaries.TestSupport;
import com.calnovex.dictionaries.bean.bsList_result;
import com.calnovex.dictionaries.bean.pyTextShow_bean;
import com.calnovex.dictionaries.httputils.TheNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /**
     * What the callbacks got, each only if it ran on the main thread.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Starts the shared server only the first time; later calls return the running one.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    private void answer(Object answer) {
        // Recording a marker instead of throwing keeps a wrong-thread delivery visible: the
        // expected value or type at that index no longer matches, whereas an exception thrown on
        // OkHttp's thread would not fail the test.
        answers.add(Looper.myLooper() == Looper.getMainLooper() ? answer : "off the main thread");
    }

    /**
     * The callback is typed to pyTextShow_bean, so any body whose data is not an object fails to
     * parse and arrives in onError.
     */
    private GenericsCallback<pyTextShow_bean> failing() {
        return new GenericsCallback<pyTextShow_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer(e);
            }

            @Override
            public void onResponse(pyTextShow_bean response, int id) {
                answer(response);
            }
        };
    }

    @Test
    public void aJsonReplyBecomesTheBeanAndAStringTargetGetsTheRawBody() throws Exception {
        // An empty token header is still sent. bsList's reply parses into bsList_result, whose
        // first radical group is the one-stroke group.
        OkHttpUtils.post().url(TheNote.bsList).addHeader("token", "").build().execute(new GenericsCallback<bsList_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer(e);
            }

            @Override
            public void onResponse(bsList_result response, int id) {
                answer(response);
            }
        });
        waitFor(() -> answers.size() == 1);
        assertEquals("1画", ((bsList_result) answers.get(0)).getData().getBsList().get(0).getBihua());

        // With String as the type argument the callback gets the body verbatim, not a bean.
        OkHttpUtils.post().url(TheNote.pyTextQuery).addParams("letter", "zui").build().execute(new GenericsCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                answer(e);
            }

            @Override
            public void onResponse(String response, int id) {
                answer(response);
            }
        });
        waitFor(() -> answers.size() == 2);
        assertEquals("{\"code\":2000,\"msg\":\"成功\",\"data\":[{\"autoId\":16,\"zi\":\"嘴\"}]}", answers.get(1));
    }

    @Test
    public void aNon2xxReplyAnUnreachableServerAndAParseFailureEndInOnError() throws Exception {
        // Binding to port 0 takes a free port. Closing it at once leaves a port with nothing
        // listening, so the connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Keeps BASE_URL's host and swaps in the closed port.
        String unreachable = "http://" + URI.create(TheNote.BASE_URL).getHost() + ":" + closed.getLocalPort() + "/pyTextShow";
        // An unknown path makes the server answer with a 404 status.
        OkHttpUtils.post().url(TheNote.BASE_URL + "missing").build().execute(failing());
        waitFor(() -> answers.size() == 1);
        OkHttpUtils.post().url(unreachable).build().execute(failing());
        waitFor(() -> answers.size() == 2);
        // pyTextQuery's data is a list where pyTextShow_bean wants an object.
        OkHttpUtils.post().url(TheNote.pyTextQuery).addParams("letter", "Z").build().execute(failing());
        waitFor(() -> answers.size() == 3);
        // The 404 arrives as an IOException whose text contains the status code. The refused
        // connection is some IOException. The parse failure is only required to be a
        // RuntimeException.
        assertTrue(answers.get(0).toString(), answers.get(0) instanceof IOException && answers.get(0).toString().contains("404"));
        assertTrue(answers.get(1).toString(), answers.get(1) instanceof IOException);
        assertTrue(answers.get(2).toString(), answers.get(2) instanceof RuntimeException);
    }
}
