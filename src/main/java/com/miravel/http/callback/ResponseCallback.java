package com.miravel.http.callback;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.request.BaseRequest;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.http.SitResponseResult;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of the encrypted requests, which answer the SitResponseResult envelope; the caller reads
 * its code. With showDialog a progress dialog is shown over the given Activity while the request
 * runs. A request refused because the login is unknown or has expired (HTTP 401) logs the student
 * off and opens the login screen with its expiry notice.
 */
public class ResponseCallback extends SitResponseCallback<SitResponseResult> {

    private Context context;

    private boolean showDialog;

    private Dialog dialog;

    public ResponseCallback() {
    }

    public ResponseCallback(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    static Dialog showDialog(Context context, boolean showDialog) {
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            return ProgressDialog.show(context, null, null, true, false);
        }
        return null;
    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        dialog = showDialog(context, showDialog);
    }

    @Override
    public void onSuccess(SitResponseResult result, Call call, Response response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response != null && response.code() == 401) {
            AppContext.getInstance().setLogOffConfig();
            AppContext.getInstance().notifyLogoff();
            Context ctx = context != null ? context : App.INSTANCE;
            Intent intent = new Intent(ctx, LoginActivity.class)
                    .putExtra("invalid", true)
                    .putExtra("gotoTargetPage", false);
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }

    @Override
    public void onAfter(SitResponseResult result, Exception e) {
        super.onAfter(result, e);
        dismissDialog(dialog);
        dialog = null;
    }
}
