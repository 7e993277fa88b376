/*
 * Passes the clicked list position back to the fragment's onRemoteListLoaded when the remote-id
 * request finishes.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

class BrandRemoteCallback implements ResultCallback {

    final BrandChooseFragment fragment;

    /**
     * A list position that still includes the header offset.
     */
    final int index;

    BrandRemoteCallback(BrandChooseFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onResult(TaskResult result) {
        fragment.onRemoteListLoaded(result, index);
    }
}
