/*
 * Single shared registry of activities: callers add and remove them, so the list's last entry is
 * taken as the top one. finishCurrentActivity and finishAllActivities call finish on listed
 * activities, and exitApp then ends the process.
 */
package com.hzy.tvmao.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, in the order they were created, and starts and finishes them.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        // An empty list gives null, so callers must check before using the result.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity, such as the application, cannot start an activity in
        // its own task, so the intent asks for a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void finishCurrentActivity() {
        Activity top = getTopActivity();
        if (top != null) {
            top.finish();
        }
    }

    /**
     * Finishes every activity open now; one started just before is not created yet and stays.
     */
    public void finishAllActivities() {
        // Iterates a copy, so a removeActivity call made while finishing cannot change the list
        // being looped over.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public void exitApp() {
        finishAllActivities();
        System.exit(0);
    }
}
