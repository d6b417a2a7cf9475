package com.lzy.okgo.convert;

import okhttp3.Response;

/**
 * Replaces OkGo 2's Converter (not served): turns a response into the callback's type. It runs on
 * the network thread.
 */
public interface Converter<T> {

    T convertSuccess(Response response) throws Exception;
}
