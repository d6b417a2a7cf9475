/*
 * Asks the server whether a newer app version exists and passes the answer to a single listener.
 * checkVersion posts an encrypted request carrying the device type, parses the reply content into
 * VersionInfo and then calls the matching listener method.
 */
package com.miravel.version;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;

import okhttp3.Call;
import okhttp3.Response;

public class VersionUpdateManager {

    // 上下文

    private Context mContext;
    // 提示语
    private Dialog dialog;
    /**
     * Must be set before checkVersion, because the reply callbacks call it without a null check.
     */
    private OnVersionUpdateListener onVersionUpdateListener;

    private VersionInfo versionInfo;

    public void setOnVersionUpdateListener(OnVersionUpdateListener onVersionUpdateListener) {
        this.onVersionUpdateListener = onVersionUpdateListener;
    }

    public interface OnVersionUpdateListener {

        void onVersionLatest();

        void onVersionUpdate(boolean needUpdate);

        void onVersionUpdateError(String message);
    }

    public VersionUpdateManager(Context context) {
        this.mContext = context;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void checkVersion(final boolean isConstant) {
        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("deviceType", "Android");
        // Reset to an empty VersionInfo at the start, so until the reply arrives getVersionInfo
        // returns blank values rather than the previous result.
        versionInfo = new VersionInfo();
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/business/checkAppVersion"),
                parameter).execute(new ResponseCallback() {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // Only response code 100 is handled as a valid reply; other codes report an error.
                // An updateState of "2" with a path calls onVersionUpdate with the large-version
                // flag; "2" without a path reports an error; any other state reports the latest
                // version.
                if (result.getResponseCode() == 100) {
                    versionInfo = JSON.parseObject(result.getContent(), VersionInfo.class);
                    if (versionInfo.getUpdateState().equals("2")) {
                        if (versionInfo.getPath() != null) {
                            setVersionInfo(versionInfo);
                            onVersionUpdateListener.onVersionUpdate(versionInfo.isLargeVersion());
                        } else {
                            onVersionUpdateListener.onVersionUpdateError("更新失败，无法获取下载地址");
                        }
                    } else {
                        onVersionUpdateListener.onVersionLatest();
                    }
                } else {
                    onVersionUpdateListener.onVersionUpdateError("更新失败，服务器发生错误，返回错误编码");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request failures are reported through onVersionUpdateError, with their own
                // failure message.
                onVersionUpdateListener.onVersionUpdateError("更新失败，服务器发生错误");
            }
        });
    }
}
