/*
 * Opens the detail page of the tapped programme with PAGE_INFO.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.view.details.DetailLauncher;
import com.kookong.app.data.ProgramData;

/**
 * A tap on a programme of the channel guide opens its detail page.
 */
class EpgProgramClickListener implements AdapterView.OnItemClickListener {
    final EpgChannelActivity activity;

    EpgProgramClickListener(EpgChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the tapped list's own adapter, so each day's list gives its own
        // programme; the cast expects that adapter to hold PairProgram items.
        DetailLauncher.open((ProgramData.PairProgram) parent.getItemAtPosition(position), activity,
                DetailLauncher.PAGE_INFO);
    }
}
