/*
 * Runs when IR data loading for the fan remote finishes, copying the remote item's loaded IR data
 * onto the fragment; the task result itself is not read.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

class FanRemoteCallback implements ResultCallback{

    final FanRemoteFragment fragment;

    FanRemoteCallback(FanRemoteFragment fanremotefragment) {
        fragment = fanremotefragment;
    }
    public void onResult(TaskResult taskresult)
    {
        fragment.irData = fragment.irItem.getIrData();
        if (fragment.irData == null) {
            return;
        }

    }

}
