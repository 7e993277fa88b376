/*
 * Behaves exactly as PopMenu; it adds only a type of its own.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;

/**
 * The pop menu of a programme's other channels.
 */
public class PopMenuChannels extends PopMenu {

    public PopMenuChannels(Context context) {
        super(context);
    }
}
