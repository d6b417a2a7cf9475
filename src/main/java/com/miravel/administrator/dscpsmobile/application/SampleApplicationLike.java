/*
 * Startup logic that Tinker delegates to: the host application built by SampleApplication forwards
 * its lifecycle here, so every context comes from getApplication(). Base-context attach installs
 * MultiDex and then Tinker. onCreate repeats GlobalApplication's startup sequence and defers
 * Bugly, upgrade and JPush setup by ten seconds onto a background handler. The update settings
 * also enable hot-fix patches that download and apply automatically and prompt the user to
 * restart.
 */
package com.miravel.administrator.dscpsmobile.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.miravel.util.FileUtils;
import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.jpush.JpushManager;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import com.miravel.manager.WorkThreadManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class SampleApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";

    /**
     * Arguments come from the Tinker loader and are passed unchanged to DefaultApplicationLike.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplication() is stored because this class is not itself an Application, and later
        // steps read App.INSTANCE.
        App.INSTANCE = getApplication();
        CustomActivityOnCrash.install(getApplication());
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.mkdirsForFile(AppConfig.getLocalDefaultPath());
        }
        // Databases open immediately rather than on the first query, so their setup happens during
        // startup.
        FlowManager.init(new FlowConfig.Builder(getApplication()).openDatabasesOnInit(true).build());

        AppContext.getInstance().init();
        Handler handler = WorkThreadManager.getInstance(getApplication()).getBackHandler();
        // Runs 10,000 ms after onCreate; initAutoUpdate goes first so the Beta settings exist
        // before Bugly.init.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                initAutoUpdate();
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
                JPushInterface.setDebugMode(false);
                JPushInterface.init(App.INSTANCE);
                SharedPrefs.putBoolean(App.INSTANCE,"menuNotifyType",true);
                SharedPrefs.putBoolean(App.INSTANCE,"menuSoundType",true);
                SharedPrefs.putBoolean(App.INSTANCE,"menuShakeType",true);
                JpushManager.getInstance(App.INSTANCE).setVibrateVndSound();
                JPushInterface.setLatestNotificationNumber(getApplication(), 1);

            }
        }, 10 * 1000);

    }

    /**
     * install multiDex before install tinker
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Both installs run during base-context attach, before onCreate.
        MultiDex.install(base);

        // 安装tinker
        Beta.installTinker(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }


    private void initAutoUpdate() {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeCheckPeriod = 10 * 60 * 1000;
        Beta.initDelay = 30 * 1000;
        Beta.largeIconId = R.drawable.ic_launcher;
        Beta.smallIconId = R.drawable.stat_notify_chat;
        Beta.showInterruptedStrategy = true;
        // Beyond GlobalApplication's settings, these four flags turn on hot-fix patches, download
        // and apply them without user action, and allow a restart prompt once a patch is ready.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        Beta.canNotifyUserRestart = true;
    }

}
