package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replaces OkGo 2's BaseRequest (not served), over OkHttp 3: a request's parameters, headers and
 * tag; execute() runs it on the calling thread, execute(callback) in the background with the
 * callback's onBefore, then onSuccess or onError, then onAfter on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;

    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    private final HttpHeaders headers = new HttpHeaders();

    private Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds a parameter; it replaces the earlier values of the key unless isReplace is false. */
    public R params(String key, String value, boolean... isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.putAll(headers);
        return (R) this;
    }

    /** The request with its url and body; the headers and tag are added by the caller. */
    protected abstract Request.Builder newRequestBuilder();

    private Call newCall() {
        Request.Builder builder = newRequestBuilder().tag(tag);
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().getHeadersMap().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : headers.getHeadersMap().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Runs the request on this thread; not on the main thread. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // onBefore runs in a later main-thread message, after execute returns; the library
                // calls it before execute returns.
                callback.onBefore(BaseRequest.this);
                newCall().enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliverError(callback, call, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Any status outside 200 to 299 becomes an error here; the library treats
                        // only 404 and 500 or above as errors and converts the rest.
                        if (!response.isSuccessful()) {
                            deliverError(callback, call, response, new IOException("HTTP " + response.code()));
                            return;
                        }
                        try {
                            deliverSuccess(callback, call, response, callback.convertSuccess(response));
                        } catch (Exception e) {
                            deliverError(callback, call, response, e);
                        }
                    }
                });
            }
        });
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final Call call, final Response response, final T result) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onSuccess(result, call, response);
                callback.onAfter(result, null);
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        if (response != null) response.close();
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
