/*
 * Builds a form-encoded POST from a url, headers and parameters, sends it asynchronously on one
 * shared OkHttp client, and hands the outcome to a Callback. PostFormBuilder only collects values
 * until build turns them into a Request; RequestCall then enqueues it, parses the body on OkHttp's
 * worker thread and posts the result or the error to the main thread.
 */
package com.bridarex.library.Http;

import android.os.Handler;
import android.os.Looper;

import com.bridarex.library.Http.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous form POSTs with OkHttp: post().url(..).addHeader(..).addParams(..).build().execute(callback).
 */
public class OkHttpUtils {

    /**
     * One client serves every request, so all calls share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        /**
         * LinkedHashMap keeps headers and params in the order they were added; adding a key again
         * replaces its value, so only the last one is sent.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * Can be called more than once, and each call makes a new Request from the current values.
         * url must have been set, since OkHttp rejects a null url.
         */
        public RequestCall build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            Request.Builder request = new Request.Builder().url(url).post(form.build());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Sends the request. A 2xx reply is parsed off the main thread and handed to onResponse;
         * a failed call, another status or a parse failure goes to onError. Both run on the main
         * thread.
         */
        public <T> void execute(final Callback<T> callback) {
            // The id passed to every callback method is always 0.
            final int id = 0;
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendError(call, e, callback, id);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code: " + response.code());
                        }
                        // Parsing runs here on OkHttp's worker thread, before the body is closed
                        // in finally; a parser that throws ends in onError.
                        final T result = callback.parseNetworkResponse(response, id);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    } catch (Exception e) {
                        sendError(call, e, callback, id);
                    } finally {
                        // Closes the response on every path, success or error, so its connection
                        // is released.
                        response.close();
                    }
                }
            });
        }

        private static void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
            // A Handler on the main looper moves onError to the main thread, whatever thread the
            // failure came from.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, id);
                }
            });
        }
    }
}
