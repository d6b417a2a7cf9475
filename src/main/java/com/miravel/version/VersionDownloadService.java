/*
 * Downloads the update package as a started service and reports progress through a notification
 * instead of a dialog. Each start carries the download url in the "url" extra. A static map of
 * VersionDownloadTask keyed by url refuses a second start for a url whose task is still pending or
 * running, and restarts the download once that task has completed or failed. The callbacks move
 * the task through running, completed or error. The package is installed only after the same name
 * and signature check as in AutoUpdateManager, and the service stops itself on success, on a
 * failed check and on error.
 */
package com.miravel.version;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.miravel.util.FileUtils;
import com.miravel.util.ApkInstaller;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.http.SitHttpClient;
import com.xinty.dscps.client.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

public class VersionDownloadService extends Service {

    public static final String DOWNLOAD_INTENT = "com.miravel.android.zdryhz.ACTION_DOWNLOAD";
    /**
     * Recreated in every onCreate, so task state lasts only as long as the service instance.
     */
    private static HashMap<String, VersionDownloadTask> tasks;
    private NotificationManager nm;
    private NotificationCompat.Builder builder;
    /**
     * Every task uses this notification id and the same output file, so a new download replaces
     * the previous notification.
     */
    private static final int NOTIFY_FILE_DOWNLOAD = 1;
    private static final int MAX_PROGRESS = 100;

    private int progress = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        tasks = new HashMap<String, VersionDownloadTask>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent. There is nothing to download then, so
        // this start is stopped.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String path = intent.getStringExtra("url");
        if (!tasks.containsKey(path)) {
            tasks.put(path, new VersionDownloadTask(NOTIFY_FILE_DOWNLOAD, path));
            downLoadFile(path);
        } else {
            VersionDownloadTask info = tasks.get(path);
            // A completed or failed task is replaced by a fresh one, and its old notification is
            // removed before the download runs again. Any other state only shows a toast.
            if (info.getState() == VersionDownloadTask.TaskState.completed || info.getState() == VersionDownloadTask.TaskState.error) {
                tasks.remove(path);
                tasks.put(path, new VersionDownloadTask(NOTIFY_FILE_DOWNLOAD, path));
                nm.cancel(info.getId());
                downLoadFile(path);
            } else {
                Toast.makeText(getApplicationContext(), "当前下载任务正在进行", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Downloads File.
     */
    public void downLoadFile(final String path) {
        // Deletes the fixed output file first so that each download writes a new package.
        String fname = AppConfig.getLocalDefaultPath().concat("/").concat("dscpsmobile.apk");
        if (FileUtils.fileExists(fname)) {
            FileUtils.deleteRecursively(fname);
        }
        SitHttpClient.getInstance().newGetRequest(path).execute(new FileCallback(AppConfig.getLocalDefaultPath(), "dscpsmobile.apk") {

            @Override
            public void onBefore(BaseRequest request) {
                Intent intent = new Intent();
                PendingIntent pi = PendingIntent.getActivity(VersionDownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Tapping the notification fires an empty intent, and auto-cancel removes the
                // notification on tap.
                builder = new NotificationCompat.Builder(VersionDownloadService.this).setContentIntent(pi).setSmallIcon(R.drawable.download);
                builder.setAutoCancel(true).setSmallIcon(R.drawable.download)
                        .setContentTitle("驾培更新").setProgress(MAX_PROGRESS, progress, true)
                        .setContentInfo(String.valueOf(progress) + "%");
                Notification notification = builder.build();
                nm.notify(NOTIFY_FILE_DOWNLOAD, notification);
                // Marks the task running once the request starts. The map entry put in
                // onStartCommand already refuses duplicate starts before this point.
                updateTask(path, VersionDownloadTask.TaskState.running);
            }

            @Override
            public void onSuccess(final File file, Call call, Response response) {
                if (!matchesInstalledSignature(VersionDownloadService.this, file.getAbsolutePath())) {
                    // On a failed check, the task becomes error, the notification shows the
                    // failure text, and the service stops without installing.
                    updateTask(path, VersionDownloadTask.TaskState.error);
                    builder.setProgress(MAX_PROGRESS, progress, true)
                            .setContentInfo("下载失败");
                    nm.notify(NOTIFY_FILE_DOWNLOAD, builder.build());
                    stopSelf();
                    return;
                }
                // Removes the progress notification before handing the file to the installer.
                nm.cancel(NOTIFY_FILE_DOWNLOAD);
                updateTask(path, VersionDownloadTask.TaskState.completed);
                ApkInstaller.install(VersionDownloadService.this, file.getAbsolutePath());
                stopSelf();
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Uses the same percentage scaling as the dialog flow; for example, 0.5 shows 50%.
                builder.setProgress(MAX_PROGRESS, (int) (100 * progress), true)
                        .setContentInfo(String.valueOf((int) (100 * progress)) + "%");
                Notification notification = builder.build();
                nm.notify(NOTIFY_FILE_DOWNLOAD, notification);
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(call, response, e);
                // Marking the task as error lets a later start with the same url download again.
                updateTask(path, VersionDownloadTask.TaskState.error);
                builder.setProgress(MAX_PROGRESS, progress, true)
                        .setContentInfo("下载失败");
                Notification notification = builder.build();
                nm.notify(NOTIFY_FILE_DOWNLOAD, notification);
                stopSelf();
            }
        });
    }

    /**
     * Sets the state of the task for the given url, if there is one.
     */
    public void updateTask(String url, VersionDownloadTask.TaskState taskState) {
        // Ignores urls that have no task, so a callback that arrives after the map was recreated
        // does nothing.
        if (tasks.containsKey(url)) {
            tasks.get(url).setState(taskState);
        }
    }

    /**
     * Returns whether the given apk belongs to this app and carries the signatures of the installed app.
     */
    private static boolean matchesInstalledSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // Same check as in AutoUpdateManager: the package name must match, and the two signing
        // sets must be equal regardless of order.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
