/*
 * When the drawer fragment's ir data load finishes, reads the data back from its controller and,
 * only if it is non-null, shows that data's keys as extension keys.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

class DataLoadedCallback implements ResultCallback {
    final DrawerControlFragment fragment;

    DataLoadedCallback(DrawerControlFragment drawercontrollfragment) {
        this.fragment = drawercontrollfragment;
    }

    @Override
    public void onResult(TaskResult taskresult)
    {
    	fragment.irData = fragment.controller.getIrData();
    	if(fragment.irData != null)
    	{
    		fragment.showExtKeys(fragment.irData.keys);
    	}
    }
}
