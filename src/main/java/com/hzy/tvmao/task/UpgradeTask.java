/*
 * Re-encrypts all stored IR key records, then all lineup records. It reports SUCCESS once both
 * calls return, with no check of their outcome.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.db.IrKeyDao;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.task.result.TaskResult;

class UpgradeTask extends CachedTask {
    final UpgradeApi owner;

    UpgradeTask(UpgradeApi upgradeApi, ResultCallback observer, String taskKey) {
        super(upgradeApi, observer, taskKey);
        this.owner = upgradeApi;
    }

    @Override
    protected TaskResult fetchResult() {
        IrKeyDao.getInstance().reencryptAll();
        LineupDao.getInstance().reencryptAll();
        return new TaskResult(TaskResult.SUCCESS);
    }
}
