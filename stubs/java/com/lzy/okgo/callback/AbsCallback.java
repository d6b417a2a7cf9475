package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Replaces OkGo 2's AbsCallback (not served). On the main thread: onBefore before the request is
 * sent, then onSuccess with what convertSuccess (network thread) made of a 2xx response, or
 * onError for a failed request, another status or a conversion error, then onAfter.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came; e is never null. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** t is null after an error, e is null after a success. */
    public void onAfter(T t, Exception e) {
    }
}
