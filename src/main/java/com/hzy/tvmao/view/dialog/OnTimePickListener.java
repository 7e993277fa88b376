/*
 * Called by TimePickDialog's OK click, just before the dialog closes.
 */
package com.hzy.tvmao.view.dialog;

import java.util.Date;

/**
 * Receives the time picked in a TimePickDialog.
 */
public interface OnTimePickListener {
    void onTimePicked(Date date);
}
