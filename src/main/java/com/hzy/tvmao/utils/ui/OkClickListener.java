/*
 * On OK, builds the selected-time string, posts it as a TIME_SELECTED notification, dismisses the
 * picker dialog and records the tracking event.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.hzy.tvmao.view.lib.picker.TimePicker;
import com.hzy.tvmao.model.legacy.api.DateUtil;

import java.util.Date;
import java.util.HashMap;

class OkClickListener implements View.OnClickListener {
    final ChooseTimeDialog owner;
    final HashMap<String, Integer> dayMap;
    final NumberPicker dayPicker;
    final TimePicker timePicker;
    final Dialog dialog;

    OkClickListener(ChooseTimeDialog owner, HashMap<String, Integer> dayMap, NumberPicker dayPicker, TimePicker timePicker, Dialog dialog) {
        this.owner = owner;
        this.dayMap = dayMap;
        this.dayPicker = dayPicker;
        this.timePicker = timePicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The string is today's MONTH_FORMAT text followed by the picked day's day of month, the
        // hour and the minute, each padded to two digits. The day comes from mapping the picker's
        // shown label through dayMap. For label index 1 mapped to 31, hour 9 and minute 5, the
        // tail is "310905".
        NotificationEvent event = new NotificationEvent(NotificationType.TIME_SELECTED, new StringBuilder(DateUtil.MONTH_FORMAT.get().format(new Date()))
                .append(owner.padTwoDigits(this.dayMap.get(this.dayPicker.getDisplayedValues()[this.dayPicker.getValue()])))
                .append(this.owner.padTwoDigits(this.timePicker.getCurrentHour()))
                .append(this.owner.padTwoDigits(this.timePicker.getCurrentMinute())).toString());
        // The event is posted before the dialog is dismissed.
        NotificationCenter.getInstance().post(event);
        this.dialog.dismiss();

    	// 电视墙-选择时间页-选择精确时间（“其他时间”选择按钮）
        AnalyticsHelper.trackEvent(TrackingKeys.tvTimePage);
    }
}
