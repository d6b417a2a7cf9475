/*
 * Singleton that owns one started background HandlerThread with its Handler and one Handler on the
 * main looper, so callers can post work to either thread.
 */
package com.miravel.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class WorkThreadManager {

    private static volatile WorkThreadManager instance;
    private static Object obj = new Object();

    /**
     * 后台线程
     */
    private HandlerThread sBackThread = null;

    /**
     * handler -> 后台线程
     */
    private Handler sBackHandler = null;

    /**
     * handler -> 主线程
     */
    private Handler sUIHandler = null;

    /**
     * 单例
     */
    public static WorkThreadManager getInstance(Context context){
        // Double-checked locking: the volatile instance and the lock on obj ensure only one
        // construction even when first calls overlap.
        if (instance == null){
            synchronized (obj){
                if (instance == null){
                    instance = new WorkThreadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The thread is started before getLooper is called, and nothing here quits it, so it stays
     * alive with the process.
     */
    private WorkThreadManager(Context context){
        sBackThread = new HandlerThread("back-thread");
        sBackThread.start();
        sBackHandler = new Handler(sBackThread.getLooper());
        // Only the context's main looper is used; the context itself is not kept.
        sUIHandler = new Handler(context.getMainLooper());
    }

    /**
     * 后台线程
     */
    public HandlerThread getBackThread(){
        return sBackThread;
    }

    /**
     * 后台线程的 handler
     */
    public Handler getBackHandler(){
        return sBackHandler;
    }

    /**
     * 主线程的 handler
     */
    public Handler getUIHandler(){
        return sUIHandler;
    }
}
