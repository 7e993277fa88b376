/*
 * Subclasses the platform NumberPicker with only the attribute constructor, so it can be created
 * in code or inflated from layout XML.
 */
package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform number picker: the day of the choose-time dialog (with displayed values), the
 * minutes and seconds of TimePickDialog, the shot count of the camera remote.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
