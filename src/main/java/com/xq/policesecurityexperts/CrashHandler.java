/*
 * Logs each uncaught exception with its thread name, then hands it to the default handler that was
 * in place before init, so that handler still runs. getInstance lazily creates the single shared
 * instance.
 */
package com.xq.policesecurityexperts;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理：记录未捕获的异常后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Skipping this when the handler is already installed keeps a second init from saving this
        // object as its own predecessor, which would make uncaughtException call itself without
        // end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "uncaught exception in " + t.getName(), e);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
