/*
 * Keeps one process-wide listener on every activity lifecycle event and remembers the Activity
 * most recently created or resumed through a weak reference, so the tracker itself never keeps a
 * finished screen alive.
 */
package com.miravel.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the Activity on top (the one last created or resumed, until it is destroyed) through the
 * application's activity lifecycle callbacks, which the first getInstance registers.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static ActivityManager instance;
    private WeakReference<Activity> topActivity;

    /**
     * Synchronized so that simultaneous first calls register only one listener; later calls ignore
     * their context.
     */
    public static synchronized ActivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityManager();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public Activity getTopActivity() {
        // Null before any activity was seen, after the tracked one was destroyed, or once it was
        // garbage-collected.
        return topActivity == null ? null : topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only destroying the tracked activity clears it; the top then stays null until another
        // activity is created or resumed.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
