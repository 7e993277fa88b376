/*
 * Appends its digit to the number view as the last of the three, e.g. 1, 2, 5 in order show "125"
 * until ChannelCallbackRunnable clears it.
 */
package com.hzy.tvmao.utils.ui;

/**
 * Shows the channel number's units digit after the digits shown so far.
 */
class UnitsDigitRunnable implements Runnable {
    final ChannelNumberLayer layer;
    final int digit;

    UnitsDigitRunnable(ChannelNumberLayer layer, int digit) {
        this.layer = layer;
        this.digit = digit;
    }

    @Override
    public void run() {
        layer.numberView.append(String.valueOf(digit));
    }
}
