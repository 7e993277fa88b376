/*
 * Subclasses the platform TimePicker with the attribute constructor that layout inflation uses.
 */
package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hour and minute picker of the choose-time dialog: the platform time picker.
 */
public class TimePicker extends android.widget.TimePicker {

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
