/*
 * Runs when IR data loading for the light remote finishes and stores the loaded IR data on the
 * fragment. If data is present, it builds a RemoteKeyEnabler from the data's keys and applies it
 * to the three power buttons. With no data it returns early and leaves the buttons unchanged.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;

class LightRemoteCallback implements ResultCallback{

    final LightRemoteFragment fragment;

    LightRemoteCallback(LightRemoteFragment lightremotefragment) {
        fragment = lightremotefragment;
    }
    public void onResult(TaskResult taskresult)
    {
        fragment.irData = fragment.irItem.getIrData();
        if (fragment.irData == null)
        {
            return;
        }
        fragment.keyEnabler = new RemoteKeyEnabler(fragment.irData.keys);
        fragment.keyEnabler.updateViewEnabled(fragment.powerText);
        fragment.keyEnabler.updateViewEnabled(fragment.powerOnText);
        fragment.keyEnabler.updateViewEnabled(fragment.powerOffText);
    }

}
