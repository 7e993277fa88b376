/*
 * ChannelCallbackRunnable calls this after hiding and clearing the number layer.
 */
package com.hzy.tvmao.utils.ui;

/**
 * Told when ChannelNumberLayer has shown the last digit of a channel number.
 */
public interface ChannelCallback {
    void onChannelNumberShown();
}
