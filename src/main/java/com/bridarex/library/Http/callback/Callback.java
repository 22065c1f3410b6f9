/*
 * Declares the three steps of a request's result: turning the response into T, then delivering
 * either that value or the error.
 */
package com.bridarex.library.Http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request's callback: parseNetworkResponse runs off the main thread, onResponse and onError on
 * it.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
