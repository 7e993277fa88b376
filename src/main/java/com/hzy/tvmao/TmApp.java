/*
 * Keeps the one Application object in a static field. When the process starts, it fills in
 * AppConfig and passes AppConfig's debug flag on to AnalyticsHelper.
 */
package com.hzy.tvmao;

import android.app.Application;

import com.hzy.tvmao.utils.AnalyticsHelper;

/**
 * The application. Code that has no context of its own reaches it through getInstance().
 */
public class TmApp extends Application {

    private static TmApp instance;

    public static TmApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        // Must run before the next line, which reads the debug flag that init sets.
        AppConfig.init(this);
        AnalyticsHelper.setDebug(AppConfig.debug);
    }
}
