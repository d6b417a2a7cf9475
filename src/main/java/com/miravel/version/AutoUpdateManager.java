/*
 * Drives the in-app update flow on top of a host activity. checkVersion hands this object as
 * listener to a fresh VersionUpdateManager, and the server reply comes back through
 * onVersionUpdate. That opens a confirm dialog, then a storage permission request; on grant the
 * package directory is created, a progress dialog is shown and the package is downloaded to a
 * fixed file. A finished download is installed only when its package name and signing set match
 * the installed app. For a large version, when checkVersion was called with true, declining or
 * failing to prepare storage ends the process.
 */
package com.miravel.version;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.miravel.util.FileUtils;
import com.miravel.util.ApkInstaller;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.http.SitHttpClient;
import com.miravel.manager.ActivityManager;
import com.miravel.widget.dialog.CustomerDialog;
import com.miravel.widget.dialog.CustomerProgressDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xinty.dscps.client.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

public class AutoUpdateManager implements VersionUpdateManager.OnVersionUpdateListener {

    private Intent serviceIntent = null;
    private VersionUpdateManager versionUpdateManager;

    /**
     * Created by showProgressDialog and updated by the download callbacks, so it must exist before
     * downLoadFile starts a request.
     */
    private CustomerProgressDialog progressDialog;
    /**
     * For large version update, the APP must be quit.
     */
    private boolean quitForLargeVersion = false;

    private Activity activity;
    /**
     * Rebuilt from the stored activity each time a dialog is built; the button handlers read this
     * field when they are clicked.
     */
    private RxPermissions rxPermissions;


    /**
     * Shared instance, which getInstance replaces once its activity is finishing or destroyed.
     */
    private static AutoUpdateManager ourInstance;

    /**
     * Reuses the instance only while its activity is still usable. Activity.isDestroyed exists
     * only from API 17, so older devices check isFinishing alone. For example, after the first
     * activity finishes, the next call builds a new manager for the caller's activity.
     */
    public static AutoUpdateManager getInstance(Activity activity) {
        if (null == ourInstance) {
            ourInstance = new AutoUpdateManager(activity);
        } else {
            if (Build.VERSION.SDK_INT < 17) {
                if (ourInstance.activity.isFinishing()) {
                    ourInstance = new AutoUpdateManager(activity);
                }
            } else {
                if (ourInstance.activity.isFinishing() || ourInstance.activity.isDestroyed()) {
                    ourInstance = new AutoUpdateManager(activity);
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private so that callers go through getInstance; every checkVersion replaces the
     * VersionUpdateManager created here.
     */
    private AutoUpdateManager(Activity activity) {
        this.activity = activity;
        this.versionUpdateManager = new VersionUpdateManager(activity);
    }

    /**
     * @param quitForLargeVersion true for update necessary.
     */
    public void checkVersion(boolean quitForLargeVersion) {
        // Stored before the request so that the dialog and permission handlers of this round read
        // this value.
        this.quitForLargeVersion = quitForLargeVersion;
        this.versionUpdateManager = new VersionUpdateManager(activity);
        // The listener must be set before checkVersion below, because VersionUpdateManager's reply
        // callbacks call it without a null check.
        this.versionUpdateManager.setOnVersionUpdateListener(this);
        this.serviceIntent = new Intent(App.INSTANCE, VersionDownloadService.class);
        // we get the version info from server
        this.versionUpdateManager.checkVersion(false);

    }

    /**
     * needUpdate is the reply's isLargeVersion flag; together with quitForLargeVersion it decides
     * whether the update is forced.
     */
    @Override
    public void onVersionUpdate(boolean needUpdate) {
        // ask the user whether to update
        showVersionUpdateTipDialog(needUpdate);
    }

    @Override
    public void onVersionUpdateError(String message) {
        // do nothing
    }

    @Override
    public void onVersionLatest() {
        // do nothing
    }

    /**
     * Shows the download progress dialog.
     */
    private void showProgressDialog(final boolean needUpdate) {
        // Builds the dialog that the download callbacks update. Its strings switch to the forced
        // variant under the same condition as the tip dialog.
        rxPermissions = new RxPermissions(activity);
        Activity context = getHostActivity();

        String contentCancel = activity.getString(R.string.version_update_btn_cancel);
        String content = activity.getString(R.string.version_update_content);

        if (needUpdate && quitForLargeVersion) {
            // if force update, we change the TIP.
            contentCancel = activity.getString(R.string.version_force_update_btn_cancel);
            content = activity.getString(R.string.version_force_update_content);
        }

        CustomerProgressDialog.Builder builder = new CustomerProgressDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle(R.string.version_update_title);
        // The positive button carries the cancel label. In a forced update it ends the process, so
        // the user cannot keep using the old version.
        builder.setPositiveButton(contentCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (needUpdate && quitForLargeVersion) {
                    // kill the process.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
        // Retry asks for storage access again. If access is granted, it replaces progressDialog
        // with a new dialog before downloading the same path again.
        builder.setNegativeButton(R.string.version_update_btn_retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    showProgressDialog(needUpdate);
                                    downLoadFile(versionUpdateManager.getVersionInfo().getPath());
                                } else {
                                    onRequestPermissionDeny();
                                }
                            }
                        });
                // Dismisses this dialog as soon as the request is issued, without waiting for the
                // answer.
                dialog.dismiss();
            }
        });

        // Not cancelable, so the user can leave only through one of the two buttons.
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
    }


    /**
     * Shows the dialog asking the user to update.
     */
    private void showVersionUpdateTipDialog(final boolean needUpdate) {
        // The dialog is hosted on the top activity, while its strings come from the stored
        // activity.
        Activity context = getHostActivity();
        rxPermissions = new RxPermissions(activity);
        String contentCancel = activity.getString(R.string.version_update_btn_cancel);
        String content = activity.getString(R.string.version_update_content);
        if (needUpdate && quitForLargeVersion) {
            // if force update, we change the TIP.
            contentCancel = activity.getString(R.string.version_force_update_btn_cancel);
            content = activity.getString(R.string.version_force_update_content);
        }

        CustomerDialog.Builder builder = new CustomerDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle(R.string.version_update_title);
        builder.setPositiveButton(contentCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (needUpdate && quitForLargeVersion) {
                    // kill the process.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
        // The negative button carries the confirm label and starts the permission request.
        // RxPermissions emits true only when both permissions are granted.
        builder.setNegativeButton(R.string.version_update_btn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    onRequestPermissionSuccess();
                                } else {
                                    onRequestPermissionDeny();
                                }
                            }
                        });
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        CustomerDialog dialog = builder.create();
        dialog.show();
    }

    public void onRequestPermissionSuccess() {
        // The target directory must exist before the download. The dialog is shown before
        // downLoadFile so that progressDialog is set when the callbacks fire.
        if (FileUtils.mkdirsForFile(AppConfig.getLocalDefaultPath())) {
            showProgressDialog(versionUpdateManager.getVersionInfo().isLargeVersion());
            downLoadFile(versionUpdateManager.getVersionInfo().getPath());
        } else {
            Toast.makeText(App.INSTANCE, "写入存储卡失败，无法进行后续操作,请检查系统设置权限", Toast.LENGTH_SHORT).show();
            // After the failure toast, a large version under the quit flag kills the process,
            // since the required update cannot proceed.
            if (versionUpdateManager.getVersionInfo().isLargeVersion() && this.quitForLargeVersion) {
                // kill the process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    public void onRequestPermissionDeny() {
        Toast.makeText(App.INSTANCE, "您没有授权该权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns the top activity, used as the host of the dialogs.
     */
    public Activity getHostActivity() {
        // Dialogs attach to whatever activity is on top at call time, which can differ from the
        // activity this manager was created with.
        ActivityManager aManager = ActivityManager.getInstance(App.INSTANCE);
        return aManager.getTopActivity();
    }


    /**
     * Downloads File.
     */
    public void downLoadFile(String path) {
        // Output always goes to the same file name under the default path, so any earlier package
        // is deleted first and the new download starts from an empty file.
        String fname = AppConfig.getLocalDefaultPath().concat("/").concat("dscpsmobile.apk");
        if (FileUtils.fileExists(fname)) {
            FileUtils.deleteRecursively(fname);
        }
        SitHttpClient.getInstance().newGetRequest(path).execute(new FileCallback(AppConfig.getLocalDefaultPath(), "dscpsmobile.apk") {
            @Override
            public void onBefore(BaseRequest request) {
                // Resets the bar to 0 before any bytes arrive.
                progressDialog.updateProgress(0);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Treats progress as a fraction, scales it to a percentage and truncates it; for
                // example, 0.375 becomes 37.
                progressDialog.updateProgress((int) (100 * progress));
            }

            @Override
            public void onSuccess(final File file, Call call, Response response) {
                // A package whose name or signatures differ from the installed app is reported as
                // failed and is not installed. The dialog stays open with its retry button.
                if (!matchesInstalledSignature(App.INSTANCE, file.getAbsolutePath())) {
                    progressDialog.updateProgress("下载失败");
                    return;
                }
                progressDialog.updateProgress(100);
                progressDialog.updateProgress("下载完成");
                Toast.makeText(App.INSTANCE, "应用程序稍后自动安装", Toast.LENGTH_SHORT).show();
                // Installs after 500 ms, which gives the completion text and the toast time to
                // show before the dialog closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ApkInstaller.install(App.INSTANCE, file.getAbsolutePath());
                    }
                }, 500);
            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(call, response, e);
                // The dialog stays open with the failure text, and its retry button can start
                // another download.
                progressDialog.updateProgress("下载失败");
            }
        });
    }

    /**
     * Returns whether the given apk belongs to this app and carries the signatures of the installed app.
     */
    private static boolean matchesInstalledSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // A null result means the file could not be read as a package. GET_SIGNATURES is required
        // for the signatures array to be filled.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Compares signatures as sets, so order and duplicates do not matter, but every signer
            // must match. For example, installed {A} against archive {A, B} gives false.
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the result counts as a mismatch.
            return false;
        }
    }


}
