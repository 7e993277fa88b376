/*
 * Runs update checks through the Umeng update agent, keeping the application context from the
 * latest init.
 */
package com.hzy.tvmao.update;

import android.content.Context;

import com.hzy.tvmao.utils.AnalyticsHelper;
import com.umeng.update.UmengUpdateAgent;

/**
 * Checks for a newer version through the update agent.
 */
public class UpdateManager {

    private static final UpdateManager instance = new UpdateManager();

    private Context context;

    public static UpdateManager getInstance() {
        return instance;
    }

    /**
     * Reads the online update mode, which may force the update.
     */
    public void init(Context context) {
        // Keeping the application context rather than the caller's keeps a closed activity from
        // being held in memory.
        this.context = context.getApplicationContext();
        AnalyticsHelper.checkUpdate();
    }

    public void checkUpdate(Context context, UpdateCheckListener listener) {
        init(context);
        // The listener is set on the agent before update starts, so the answer of this check
        // reaches this listener.
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(listener));
        UmengUpdateAgent.update(this.context);
    }
}
