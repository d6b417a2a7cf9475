package com.miravel.http.callback;

import android.app.Dialog;
import android.content.Context;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of the plain GET requests: the body is handed on as text. With showDialog a progress
 * dialog is shown over the given Activity while the request runs.
 */
public class JsonCallback extends SitResponseCallback<String> {

    private final Context context;

    private final boolean showDialog;

    private Dialog dialog;

    public JsonCallback(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        dialog = ResponseCallback.showDialog(context, showDialog);
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
    }

    @Override
    public void onAfter(String body, Exception e) {
        super.onAfter(body, e);
        ResponseCallback.dismissDialog(dialog);
        dialog = null;
    }
}
