package com.hzy.tvmao;

import android.app.Application;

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
        instance = this;
        AppConfig.init(this);
    }
}
