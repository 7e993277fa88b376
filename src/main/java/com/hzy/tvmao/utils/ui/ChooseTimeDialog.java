/*
 * Lets the user pick a time and broadcasts it as a TIME_SELECTED notification whose data is a
 * string. onCreate sizes the window and then runs findViews, bindClicks and showTitle in that
 * order, because the last two use the views that findViews stores. The current-time and prime-time
 * rows post at once. The other-time row dismisses this dialog and opens a second one with a day
 * picker and a TimePicker; its OkClickListener builds the string from the labels and map that
 * buildDayMap fills.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.base.ViewInitializer;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.hzy.tvmao.view.lib.picker.TimePicker;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.kookong.app.play.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 选择时间的对话框
 */
public class ChooseTimeDialog extends Dialog 
	implements View.OnClickListener, ViewInitializer { 
	
	public ChooseTimeDialog (Context context) {
		super(context, R.style.dialog_common_transparent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_tvwall_choosetime);
		
		WindowManager windowManager = (WindowManager) TmApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值
		// The width is 90% of the display width, truncated: a 1080 px display gives 972 px.
		params.width = (int) (display.getWidth() * 0.9); //宽度为屏幕宽度的90%
		getWindow().setAttributes(params);
		
		super.onCreate(savedInstanceState);
		
		findViews();
		bindClicks();
		showTitle();
	}

	@Override
	public void findViews() {
		
		currentTimeView = findViewById(R.id.choosetime_currenttime);
		primeTimeView = findViewById(R.id.choosetime_primetime);
		otherTimeView = findViewById(R.id.choosetime_othertime);
		cancelView = findViewById(R.id.choosetime_cancle);
		currentTimeTitle = (TextView) findViewById(R.id.choosetime_currenttime_title);
		
	}

	@Override
	public void bindClicks() {
		
		currentTimeView.setOnClickListener(this);
		primeTimeView.setOnClickListener(this);
		otherTimeView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
	}
	
	@Override
	public void showTitle() {
		
		currentTimeTitle.setText(DateUtil.formatDate(new Date()));
		
	}
	
	private View currentTimeView;
	private View primeTimeView;
	private View otherTimeView;
	private View cancelView;
	private TextView currentTimeTitle;
	
	/**
	 * dayCount sets the size of dayArray and how many days buildDayMap covers. The day picker's
	 * range of 0..2 is fixed, so the two line up only while dayCount is 3.
	 */
	private int dayCount = 3;
	private String[] dayArray = new String[dayCount];

	@Override
	public void onClick(View v) {
		
		// Stays null for an unmatched view id and is then posted as is.
		String sendTime = null;
		
		switch (v.getId()) {
		
			case R.id.choosetime_currenttime:
				// "0" is the payload for the current-time choice.
				sendTime = "0";
				break;
				
			case R.id.choosetime_primetime:
				// Appends "2000" to today's DAY_FORMAT text. OkClickListener likewise ends its
				// payload with a two-digit hour and then a two-digit minute.
				sendTime = DateUtil.DAY_FORMAT.get().format(new Date()) + "2000";
				break;
				
			case R.id.choosetime_othertime:
				// Returns without the tracking and notification below; the picker dialog's OK
				// button posts its own event.
				showTimePicker();
				dismiss();
				return;
		
			case R.id.choosetime_cancle:
				// Cancel also returns early, so nothing is tracked or posted.
				dismiss();
				return;
				
			default:
				break;
		}
		
		// 电视墙-选择时间页-当前时间、黄金时间tab选择
		AnalyticsHelper.trackEvent(TrackingKeys.tvTimePage);
		
		NotificationEvent event = new NotificationEvent(NotificationType.TIME_SELECTED, sendTime);
		NotificationCenter.getInstance().post(event);
		dismiss();
	}
	
	private void showTimePicker() {
		
		Dialog dialog = new Dialog(getContext(), R.style.dialog_common_transparent);
		
		View layoutView = UiUtils.inflateDetached(R.layout.dialog_tvwall_choosetime_picker, getContext());
		
		NumberPicker dayPicker = (NumberPicker) layoutView.findViewById(R.id.dialog_choosetime_numberPicker);
		
		dayPicker.setMinValue(0);
		dayPicker.setMaxValue(2);
		
		// Must run before setDisplayedValues, because it fills dayArray, which the picker shows as
		// its labels; picker value i shows dayArray[i].
		HashMap<String, Integer> dayToDate = buildDayMap();
		
		dayPicker.setDisplayedValues(dayArray);
		
		TimePicker timePicker = (TimePicker) layoutView.findViewById(R.id.dialog_choosetime_timePicker);
		
		View okView = layoutView.findViewById(R.id.dialog_choosetime_ok);
		View cancelView = layoutView.findViewById(R.id.dialog_choosetime_cancel);
		
		// The listener reads the pickers when OK is clicked, not now.
		okView.setOnClickListener(new OkClickListener(this, dayToDate, dayPicker, timePicker, dialog));
		cancelView.setOnClickListener(new CancelClickListener(this, dialog));
		
		dialog.setContentView(layoutView);
		
		WindowManager windowManager = (WindowManager) TmApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        lp.width = (int) (display.getWidth() * 0.9); //宽度为屏幕宽度的90%
        dialog.getWindow().setAttributes(lp);
		
		dialog.show();
	}
	
	/**
	 * Pads to two characters: 7 gives "07" and 12 gives "12".
	 */
	final String padTwoDigits(int i) { return  i  < 10 ? ("0" + i) : (i + ""); }
	
	private HashMap<String, Integer> buildDayMap() {
		
        // The capacity is only a sizing hint; the map grows to hold all dayCount entries.
        HashMap<String, Integer> hashMap = new HashMap(this.dayCount - 1);
        // Each pass covers today plus index days and maps that day's weekday label to its day of
        // month. With today the 30th of a 31-day month, the three entries map to 30, 31 and 1.
        for (int index = 0; index < this.dayCount; index++) {
        	
            Calendar calendar = Calendar.getInstance();
            // A day past month end rolls into the next month under the default lenient Calendar.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + index);
            
            // Three consecutive days give three distinct labels, so no key is overwritten.
            hashMap.put(DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)), calendar.get(Calendar.DAY_OF_MONTH));
            
            // The index order matches the picker values, so OkClickListener turns the picked label
            // back into a day of month through the map.
            this.dayArray[index] = DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
            Logger.log("getWeekbyIndex: " + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)) + " DAY_OF_MONTH: " + calendar.get(Calendar.DAY_OF_MONTH));
        }
        
        return hashMap;
	}

}
