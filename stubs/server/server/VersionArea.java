package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;

/**
 * The app's version check and update download: checkAppVersion compares the stored version of the
 * device type (appVersions) with the version the app sends, and points at the download of the
 * stored package file, which is kept beside the server.
 */
final class VersionArea implements DscpsServer.Area {

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/business/checkAppVersion", this::checkAppVersion);
        server.plain("/m/business/downloadApp", call -> {
            call.contentType = "application/vnd.android.package-archive";
            return Files.readAllBytes(DscpsServer.DIR.resolve(version(call).getString("file")));
        });
    }

    private static JSONObject version(Call call) {
        JSONObject version = call.store.find("appVersions", "deviceType", call.param("deviceType"));
        if (version == null) {
            throw Refusal.business("没有该设备类型的版本");
        }
        return version;
    }

    /** updateState "2": the stored version is newer than the app's, "1": the app is the latest. */
    private Object checkAppVersion(Call call) {
        JSONObject version = version(call);
        JSONObject content = new JSONObject();
        content.put("updateState", version.getIntValue("version") > call.params.getIntValue("version") ? "2" : "1");
        content.put("largeVersion", version.getBooleanValue("largeVersion"));
        content.put("path", DscpsServer.address() + DscpsServer.CONTEXT_PATH + "/m/business/downloadApp?deviceType=" + version.getString("deviceType"));
        return content;
    }
}
