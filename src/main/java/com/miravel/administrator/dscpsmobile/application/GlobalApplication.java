/*
 * Application startup that publishes itself through App.INSTANCE, installs the crash screen,
 * prepares the local storage directory, opens the DBFlow databases and initialises AppContext.
 * Bugly, upgrade checks and JPush setup wait ten seconds on a background handler, and the update
 * settings are applied before Bugly starts.
 */
package com.miravel.administrator.dscpsmobile.application;

import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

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

public class GlobalApplication extends MultiDexApplication {

    private static final String TAG = GlobalApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because every later step, including the delayed task, passes App.INSTANCE as
        // its context.
        App.INSTANCE = this;
        CustomActivityOnCrash.install(this);
        String state = Environment.getExternalStorageState();
        // The directory is created only when external storage is mounted; otherwise startup
        // continues without it.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.mkdirsForFile(AppConfig.getLocalDefaultPath());
        }
        FlowManager.init(new FlowConfig.Builder(App.INSTANCE).openDatabasesOnInit(true).build());
        AppContext.getInstance().init();

        Handler handler = WorkThreadManager.getInstance(App.INSTANCE).getBackHandler();
        // Posted with a 10 * 1000 = 10,000 ms delay on the back handler obtained from
        // WorkThreadManager.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAutoUpdate();
                // initAutoUpdate runs just above, so the Beta settings are already assigned when
                // Bugly is initialised.
                Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                JPushInterface.setDebugMode(false);
                JPushInterface.init(App.INSTANCE);
                // These three preferences are written as true on every launch, overwriting any
                // earlier choice, before JpushManager.setVibrateVndSound is called.
                SharedPrefs.putBoolean(App.INSTANCE,"menuNotifyType",true);
                SharedPrefs.putBoolean(App.INSTANCE,"menuSoundType",true);
                SharedPrefs.putBoolean(App.INSTANCE,"menuShakeType",true);
                JpushManager.getInstance(App.INSTANCE).setVibrateVndSound();
                JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);

            }
        }, 10 * 1000);

    }


    private void initAutoUpdate() {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // This is 600,000 ms, a ten-minute interval between upgrade checks; initDelay below is
        // 30,000 ms, or thirty seconds.
        Beta.upgradeCheckPeriod = 10 * 60 * 1000;
        Beta.initDelay = 30 * 1000;
        Beta.largeIconId = R.drawable.ic_launcher;
        Beta.smallIconId = R.drawable.stat_notify_chat;
        Beta.showInterruptedStrategy = true;
    }


}
