/*
 * Appends its digit to the number view, so it must run after HundredsDigitRunnable and before
 * UnitsDigitRunnable.
 */
package com.hzy.tvmao.utils.ui;

/**
 * Shows the channel number's tens digit after the digits shown so far.
 */
class TensDigitRunnable implements Runnable {
    final ChannelNumberLayer layer;
    final int digit;

    TensDigitRunnable(ChannelNumberLayer layer, int digit) {
        this.layer = layer;
        this.digit = digit;
    }

    @Override
    public void run() {
        layer.numberView.append(String.valueOf(digit));
    }
}
