/*
 * Handles the reply to a remote-data request and records it in the shared TestRemoteSession. A
 * successful reply replaces the session's irDataList. If the first entry's rid is already cached,
 * the reply is reported as done without being recorded; otherwise the keyword is marked tested and
 * the whole list is appended to the cache.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import java.util.Iterator;

class IrDataCallback implements ResultCallback {
  final RemoteCallback callback;
  
  /**
   * Must parse as an int, since it is recorded as a tested id.
   */
  final String keyword;
  
  final TestRemoteSession session;
  
  IrDataCallback(TestRemoteSession session, RemoteCallback callback, String keyword) {
    this.session = session;
    this.callback = callback;
    this.keyword = keyword;
  }
  
  @Override
  public void onResult(TaskResult result) {
    if (result.isSuccess()) {
      this.session.irDataList = ((IrDataList)result.getData()).getIrDataList();
      // A remote that is already cached is reported without being added again
      if (this.session.cachedData.size() > 0 && !this.session.irDataList.isEmpty()) {
        Iterator<IrData> iterator = this.session.cachedData.iterator();
        while (iterator.hasNext()) {
          // Only the first returned entry is compared against the cache.
          if (iterator.next().rid == this.session.irDataList.get(0).rid) {
            this.callback.onSuccess(TestRemoteSession.RESULT_DONE);
            return;
          } 
        } 
      } 
      this.session.addTestedId(Integer.parseInt(this.keyword));
      this.session.cachedData.addAll(this.session.irDataList);
      this.callback.onSuccess(TestRemoteSession.RESULT_DONE);
    } else {
      // The session is left unchanged on failure.
      this.callback.onFailure(TestRemoteSession.RESULT_FAILED);
    } 
  }
}
