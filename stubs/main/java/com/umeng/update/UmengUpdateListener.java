package com.umeng.update;

/**
 * Stand-in for the Umeng update agent's answer callback.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(boolean hasUpdate);
}
