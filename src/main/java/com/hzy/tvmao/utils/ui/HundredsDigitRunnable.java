/*
 * Appends its digit to the number view; as the first digit shown, it counts on the view having
 * been emptied, as ChannelCallbackRunnable does.
 */
package com.hzy.tvmao.utils.ui;

/**
 * Shows the channel number's hundreds digit.
 */
class HundredsDigitRunnable implements Runnable {
    final ChannelNumberLayer layer;
    final int digit;

    HundredsDigitRunnable(ChannelNumberLayer layer, int digit) {
        this.layer = layer;
        this.digit = digit;
    }

    @Override
    public void run() {
        layer.numberView.append(String.valueOf(digit));
    }
}
