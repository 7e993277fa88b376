/*
 * Handles the reply to a request for the next candidate remote ids. On success it stores the ids
 * under the session's current number, then replaces currentIds and their joined text. It then
 * requests the data for the first id with the same callback, so the caller's final result comes
 * from IrDataCallback.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.RemoteList;

class RemoteIdCallback implements ResultCallback {
  final RemoteCallback callback;
  
  final TestRemoteSession session;
  
  RemoteIdCallback(TestRemoteSession session, RemoteCallback callback) {
    this.session = session;
    this.callback = callback;
  }
  
  @Override
  public void onResult(TaskResult result) {
    if (result.isSuccess()) {
      RemoteList remoteList = (RemoteList)result.getData();
      // A null id list is reported as empty.
      if (remoteList.rids == null || remoteList.rids.size() == 0) {
        this.callback.onFailure(TestRemoteSession.RESULT_EMPTY);
      } else {
        // The returned list is stored as is, while currentIds receives a copy of its elements.
        this.session.numberToIds.put(this.session.number, remoteList.rids);
        this.session.currentIds.clear();
        this.session.currentIds.addAll(remoteList.rids);
        this.session.currentIdsText = this.session.joinIds(this.session.currentIds);
        // Chained request: onSuccess is not called here.
        this.session.requestById(this.session.currentIds.get(0), this.callback);
      }  
    } else {
      this.callback.onFailure(TestRemoteSession.RESULT_FAILED);
    } 
  }
}
