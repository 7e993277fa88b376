/*
 * Dialog built around two NumberPickers from its layout, both capped at 59. The only button it
 * wires itself is OK, whose click packs both values into a Date, calls the listener if one is set,
 * and dismisses the dialog.
 */
package com.hzy.tvmao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.kookong.app.play.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a span of minutes and seconds (00:00 to 59:59). OK hands it to the listener as a Date of
 * that minute and second, then closes the dialog.
 */
public class TimePickDialog extends Dialog implements View.OnClickListener {
    private final TextView titleText;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;
    private OnTimePickListener listener;

    public TimePickDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_time_pick);
        titleText = (TextView) findViewById(R.id.time_pick_title);
        minutePicker = (NumberPicker) findViewById(R.id.time_pick_minute);
        secondPicker = (NumberPicker) findViewById(R.id.time_pick_second);
        minutePicker.setMaxValue(59);
        secondPicker.setMaxValue(59);
        findViewById(R.id.time_pick_ok).setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        // Starting from epoch 0 fixes the date, and HOUR_OF_DAY 0 then sets local midnight of that
        // day. The result therefore depends on the time zone, and only its local minute and second
        // matter. Example: 5 and 30 give a Date at 00:05:30 local time.
        c.setTimeInMillis(0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, minutePicker.getValue());
        c.set(Calendar.SECOND, secondPicker.getValue());
        Date date = c.getTime();
        if (listener != null) {
            listener.onTimePicked(date);
        }
        dismiss();
    }
}
