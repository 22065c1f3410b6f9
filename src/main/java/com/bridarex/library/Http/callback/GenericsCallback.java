/*
 * Turns an OkHttp response body into T for a subclass: it returns the raw text when T is String,
 * and otherwise parses the text as JSON with the one Gson instance made per callback.
 */
package com.bridarex.library.Http.callback;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 自动解析  解析Gsons
 */

public abstract class GenericsCallback<T> extends Callback<T> {
    private Gson gson;

    public GenericsCallback() {
        gson = new Gson();
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read fully as a string here, once, and that string serves both the String
        // case and the Gson case.
        String string = response.body().string();
        // T is read from the direct superclass's type argument, so an anonymous new
        // GenericsCallback<Token_outbean>(){...} yields Token_outbean; the argument must be a
        // plain class for the cast below to hold.
        Type type =
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<T> entityClass = (Class<T>) type;
        if (entityClass == String.class) {
            return (T) string;
        } else {
            Log.e("ggg", "请求成功=====" + string);
            return gson.fromJson(string, entityClass);
        }
    }
}
