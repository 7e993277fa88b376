/*
 * Shows a channel number on an overlay inside the activity's base content layout, one digit at a
 * time, and then runs a callback. The constructor finds or inflates the overlay once and leaves it
 * hidden. showChannelNumber makes it visible and posts each digit step and the final callback to
 * the container's message queue, 500 ms apart.
 */
package com.hzy.tvmao.utils.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kookong.app.play.R;

/**
 * 输入频道号的UI层
 */
public class ChannelNumberLayer {
    View container;
    public TextView numberView;

    @SuppressLint("CutPasteId")
    public ChannelNumberLayer(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.base_content_layout);
        // The layer is inflated only when the container is absent, so building this class again in
        // the same activity reuses one overlay.
        if (viewGroup.findViewById(R.id.changenum_container) == null) {
            LayoutInflater.from(activity).inflate(R.layout.tvwall_changenum_layer, viewGroup);
        }
        container = viewGroup.findViewById(R.id.changenum_container);

        container.setVisibility(View.INVISIBLE);
        // Clickable, so touches on the visible overlay are consumed instead of reaching the views
        // beneath it.
        container.setClickable(true);

        numberView = (TextView) container.findViewById(R.id.channel_layer_num);
    }

    //逐位显示频道号，结束后回调
    public void showChannelNumber(int channelNumber, ChannelCallback channelCallback) {

        container.setVisibility(View.VISIBLE);
        // Example: 205 gives hundreds 2, tens 0 and units 5, posted at 0, 500 and 1000 ms, with
        // the callback at 1500 ms. 7 posts only the units digit at 0 ms and the callback at 500
        // ms.
        int hundreds =  channelNumber / 100;
        int tens = (channelNumber - hundreds * 100) / 10;
        int units = channelNumber % 10;
        int delay = 0;
        if (hundreds != 0) {
            container.postDelayed(new HundredsDigitRunnable(this, hundreds), delay);
            delay += 500;
        }

        // The tens digit is still posted when it is zero but hundreds is not, so 205 keeps its
        // middle 0.
        if (hundreds != 0 || tens != 0) {
            container.postDelayed(new TensDigitRunnable(this, tens), delay);
            delay += 500;
        }

        container.postDelayed(new UnitsDigitRunnable(this, units), delay);
        delay += 500;
        container.postDelayed(new ChannelCallbackRunnable(this, channelCallback), delay);

    }

}
