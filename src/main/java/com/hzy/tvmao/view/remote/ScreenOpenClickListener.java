/*
 * Starts an activity when a view is tapped. Each listener holds the panel, whose context starts
 * the screen, and the class of that screen; every click passes both to AppManager.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;

import com.hzy.tvmao.utils.app.AppManager;

/**
 * A tap on one of the TV wall's entries (a row's channel name, categories, help) opens its screen.
 */
class ScreenOpenClickListener implements View.OnClickListener {

    final TvWallPanel owner;
    final Class<?> screen;

    ScreenOpenClickListener(TvWallPanel panel, Class<?> screen) {
        owner = panel;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The panel's context is read on each click, not kept here, so it is the one the panel
        // holds at tap time.
        AppManager.getInstance().startActivity(owner.context, screen);
    }
}
