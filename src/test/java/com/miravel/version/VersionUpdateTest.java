/*
 * Drives the settings screen's version check against the replacement server that Screens.reset
 * starts. When the server holds a higher version, clicking the dialog's negative button starts the
 * download service. The test runs that service by hand, waits on its notification, and compares
 * the written archive with the server's file. When the server's version is set to the app's own
 * version code, only a toast appears and no dialog opens.
 */
package com.miravel.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.fragment.SettingFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedDownloadedAndCheckedBeforeInstalling() throws Exception {
        SingleFragmentActivity settings = Screens.start(Screens.fragment(SettingFragment.class));
        Screens.click(settings.findViewById(R.id.tv_check_version));
        // the server holds 1602, the app is 1601: the listener shows the update dialog
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_negative).performClick();

        // The click only records the service start, and this reads that intent back.
        Intent download = shadowOf(App.INSTANCE).getNextStartedService();
        assertTrue(download.getStringExtra("url").endsWith("/m/business/downloadApp?deviceType=Android"));
        // Robolectric records started services without running them, so the service is built from
        // the captured intent and given start id 1.
        Robolectric.buildService(VersionDownloadService.class, download).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) App.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE);
        // This polls notification id 1 until its content info reaches the expected text. The null
        // check covers the time before the service has posted the notification.
        MainLooper.idleUntil(() -> "下载失败".equals(shadowOf(nm).getNotification(1) == null ? null
                : shadowOf(shadowOf(nm).getNotification(1)).getContentInfo()));
        File file = new File(AppConfig.getLocalDefaultPath(), "dscpsmobile.apk");
        // A byte-for-byte match with the server's stub archive shows that the whole file was
        // written under that name in the app's default path.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/dscpsmobile.apk")), Files.readAllBytes(file.toPath()));
        // under Robolectric the installed app has no signing certificate, so no archive matches it: not installed
        assertNull(shadowOf(App.INSTANCE).getNextStartedActivity());
    }

    @Test
    public void theAppOfTheServersVersionIsTheLatest() throws Exception {
        // This edits the server's stored record in place. Because the server is started only once
        // per JVM, the finally block must restore the version, or later tests would see the
        // changed value.
        JSONObject android = DscpsServer.start().find("appVersions", "deviceType", "Android");
        int stored = android.getIntValue("version");
        // Setting the server's version equal to the installed versionCode makes the check report
        // that the app is already up to date.
        android.put("version", App.INSTANCE.getPackageManager().getPackageInfo(App.INSTANCE.getPackageName(), 0).versionCode);
        try {
            SingleFragmentActivity settings = Screens.start(Screens.fragment(SettingFragment.class));
            Screens.click(settings.findViewById(R.id.tv_check_version));
            MainLooper.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            android.put("version", stored);
        }
    }
}
