/*
 * Refresh button handler: when the panel has a refreshHandler, it switches stateView back to
 * CONTENT and asks the handler to refresh; without a handler it only logs.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;

import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.view.widget.MultiStateView.ViewState;

class RefreshClickListener implements View.OnClickListener {

    final TvWallPanel owner;

    RefreshClickListener(TvWallPanel panel) {
        owner = panel;
    }

    @Override
    public void onClick(View view) {
        Logger.debug("onRefresh");
        if (owner.refreshHandler != null) {
            // The content state is shown before refresh is called.
            owner.stateView.setViewState(ViewState.CONTENT);
            owner.refreshHandler.refresh();
        }
    }
}
