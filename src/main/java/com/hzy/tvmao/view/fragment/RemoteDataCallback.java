/*
 * Callback for DeviceManager.loadIrData from RemoteFragment. It ignores the TaskResult's status
 * and reads the data from the controller instead.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * The remote's IR data has been read: the page shows which keys it has.
 */
class RemoteDataCallback implements ResultCallback {
    final RemoteFragment fragment;

    RemoteDataCallback(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TaskResult result) {
        fragment.irData = fragment.controller.getIrData();
        // irData is stored even when the fragment is detached; isAdded guards only the view
        // updates done in showExtKeys.
        if (fragment.irData != null && fragment.isAdded()) {
            fragment.showExtKeys(fragment.irData.keys);
        }
    }
}
