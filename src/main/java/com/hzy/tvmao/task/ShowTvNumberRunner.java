/*
 * A Runnable that, when run, binds the given TVShowNumberData to the shared TvShowInfoPanel
 * instance, so the binding can be posted to whatever thread executes it.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.utils.ui.TvShowInfoPanel;
import com.kookong.app.data.TVShowNumberData;

class ShowTvNumberRunner implements Runnable {
    final ProgramDataService service;
    final TVShowNumberData data;

    ShowTvNumberRunner(ProgramDataService service, TVShowNumberData data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void run() {
        TvShowInfoPanel.getInstance().bindData(this.data);
    }
}
