package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The day picker of the choose-time dialog: the platform number picker with displayed values.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
