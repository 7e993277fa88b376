/*
 * Hands work to one of two shared places: a cached thread pool for background jobs, or a Handler
 * on the main looper for code that must run on the UI thread. DeviceManager.loadIrData and
 * IrDataLoadRunnable use both, one after the other.
 */
package com.hzy.tvmao;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work in the background, or on the main thread now or later.
 */
public class ThreadRunner {

    /**
     * A cached pool reuses idle threads and starts new ones without a limit, so a job given to
     * execute never waits behind a busy one.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
