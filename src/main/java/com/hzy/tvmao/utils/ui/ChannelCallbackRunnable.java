/*
 * Last step of the channel-number display: it hides the layer's container and empties the number
 * view that the digit runnables append to, so the next number starts from an empty view, then
 * calls the callback if one was given.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

/**
 * Hides the number layer after the last digit and tells the callback, if there is one.
 */
class ChannelCallbackRunnable implements Runnable {
    final ChannelNumberLayer layer;
    final ChannelCallback callback;

    ChannelCallbackRunnable(ChannelNumberLayer layer, ChannelCallback callback) {
        this.layer = layer;
        this.callback = callback;
    }

    @Override
    public void run() {
        layer.container.setVisibility(View.INVISIBLE);
        layer.numberView.setText("");
        if (callback != null) {
            callback.onChannelNumberShown();
        }
    }
}
