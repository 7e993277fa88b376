/*
 * Receives whether a newer version was found, or that the check was cancelled.
 */
package com.hzy.tvmao.update;

/**
 * The outcome of an update check.
 */
public interface UpdateCheckListener {
    void onUpdateFinished(boolean isUpdate);

    void onUpdateCancelled();
}
