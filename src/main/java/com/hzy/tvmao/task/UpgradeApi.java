/*
 * Starts the upgrade task under the fixed key "TASKKEY_UPGRADE".
 */
package com.hzy.tvmao.task;

public class UpgradeApi extends TaskControl {
    public void upgrade(ResultCallback observer) {
        new UpgradeTask(this, observer, "TASKKEY_UPGRADE").execute();
    }
}
