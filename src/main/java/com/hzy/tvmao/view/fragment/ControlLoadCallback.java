package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

class ControlLoadCallback implements ResultCallback {
    final SlrCameraFragment fragment;

    ControlLoadCallback(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }

    @Override
    public void onResult(TaskResult taskresult)
    {
    	fragment.irData = fragment.controller.getIrData();
    	// Only refreshControls needs irData; the keys and pop menu are rebuilt even when it is
    	// null.
    	if(fragment.irData != null)
    	fragment.refreshControls();
    	fragment.refreshKeys();
    	fragment.showPopMenu();
    }
}
