package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

class RegionUpdateCallback implements ResultCallback {
  final LocationListener outer;

  RegionUpdateCallback(LocationListener outer) {
    this.outer = outer;
  }

  /**
   * Finishes adding on every result, since the result is never inspected.
   */
  @Override
  public void onResult(TaskResult result) {
    outer.activity.finishAdding();
  }
}
