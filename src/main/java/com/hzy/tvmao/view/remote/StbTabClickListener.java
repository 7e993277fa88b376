/*
 * Switches the set-top box page's tab on a tap. It passes the tab number it was built with to the
 * panel's showTab, which also stores the choice for the device.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;

/**
 * A tap on one of the set-top box page's tabs (remote keys or TV wall) shows it.
 */
class StbTabClickListener implements View.OnClickListener {

    final TvWallPanel owner;
    final int tab;

    StbTabClickListener(TvWallPanel panel, int tab) {
        owner = panel;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        owner.showTab(tab);
    }
}
