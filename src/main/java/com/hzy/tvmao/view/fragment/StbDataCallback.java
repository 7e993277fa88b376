/*
 * Carries the operator id, area id and operator name of one loadStbList request, and hands them
 * with the task result to StbChooseFragment.handleStbList.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

    class StbDataCallback implements ResultCallback {
        /**
         * This is captured when the request is made, so a later change to the fragment's areaId
         * does not affect this result.
         */
        final int areaId;
        final StbChooseFragment outer;
        final int spId;
        final String spName;

        StbDataCallback(StbChooseFragment outer, int spId, int areaId, String spName) {
            this.outer = outer;
            this.spId = spId;
            this.areaId = areaId;
            this.spName = spName;
        }

        public void onResult(TaskResult taskResult) {
            this.outer.handleStbList(taskResult, this.spId, this.areaId, this.spName);
        }
    }
