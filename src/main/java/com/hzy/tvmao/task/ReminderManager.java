/*
 * Books and cancels program reminders in two stores kept side by side: an event with a five-minute
 * alert in the Android calendar provider, and an AlarmDao row that records that event's id. A
 * static list caches the rows. findReminder matches programs against that list. refreshReminders
 * reloads the list and deletes, from both stores, reminders whose start is more than a minute
 * past. Adding a reminder first checks the cache for a duplicate and, when the program has no
 * thumbnail, fetches one asynchronously into the new row.
 */
package com.hzy.tvmao.task;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.hzy.tvmao.model.db.entity.AlarmItem;
import com.hzy.tvmao.model.db.AlarmDao;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * 添加/删除 预约
 */
@SuppressLint("NewApi")
public class ReminderManager {
	private MediaDataService imageLoader = new MediaDataService();
	/**
	 * Static, so every ReminderManager shares it; refreshReminders replaces the whole list, and
	 * findReminder reloads it when it is empty.
	 */
	private static List<AlarmItem> cachedReminders = new ArrayList<AlarmItem>();

	public ReminderManager() {
	}

	/**
	 * 添加预约
	 * 
	 * @param program
	 *            节目信息
	 */
	public boolean addReminder(ProgramInfo program) {
		// Stays false for a duplicate program or when any step throws; a failure after the
		// calendar insert leaves that calendar event in place.
		boolean result = false;
		AlarmItem found = findReminder(program);
		if (found == null) {
			try {
				long startMillis = program.startTime.getTime();
				long endMillis = program.endTime.getTime();
				ContentResolver cr = TmApp.getInstance()
						.getContentResolver();
				ContentValues values = new ContentValues();
				values.put(Events.DTSTART, startMillis);
				values.put(Events.DTEND, endMillis);
				values.put(
						Events.TITLE,
						TmApp.getInstance()
								.getResources()
								.getString(R.string.text_code_kktips)
								+ program.name
								+ TmApp.getInstance()
										.getResources()
										.getString(
												R.string.text_code_begin_latter));
				values.put(Events.CALENDAR_ID, 1);
				// The calendar provider requires a time zone on timed events; the device default
				// is used.
				values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
				values.put(Events.HAS_ALARM, true);

				Uri eventsUri = CalendarContract.Events.CONTENT_URI;
				// A null Uri from this insert makes the parse below throw, and the catch turns
				// that into a false result.
				Uri uri = cr.insert(eventsUri, values);

				// get the event ID that is the last element in the Uri
				long eventID = Long.parseLong(uri.getLastPathSegment());

				// 添加提醒
				ContentValues reminders = new ContentValues();
				reminders.put(Reminders.EVENT_ID, eventID);
				reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);
				reminders.put(Reminders.MINUTES, 5);
				cr.insert(Reminders.CONTENT_URI, reminders);

				AlarmDao alarmDao = AlarmDao.getInstance();
				AlarmItem item = new AlarmItem();
				item.isHd = program.hd;
				item.channelId = program.channelId;
				item.typeId = program.tid;
				item.resId = program.rid;
				item.sn = program.name;
				item.cname = program.channelName;
				item.thumb = program.thumb;
				// Times are stored as decimal millisecond strings; for example, a start 90 000 ms
				// after the epoch becomes "90000". findReminder and refreshReminders parse them
				// back, so they must stay numeric.
				item.startTime = String.valueOf(program.startTime.getTime());
				item.endTime = String.valueOf(program.endTime.getTime());
				// Kept so that removeReminder can rebuild the calendar event Uri from it.
				item.eventId = String.valueOf(eventID);

				// 插入到 本地数据库中
				alarmDao.insertAlarm(item);

				// 刷新数据
				refreshReminders();

				if (TextUtils.isEmpty(item.thumb)) {
					imageLoader.fetchObjectPicUrl(item.resId,
							String.valueOf(item.typeId), "120x90",
							new ReminderImageCallback(this, item));
				}
				result = true;
			} catch (Exception ex) {
				Logger.debug("add reminder error \n" + ex.getMessage());
			}
		} else {
			Logger.info("has been added same program");
		}
		return result;
	}

	/**
	 * 删除预约
	 * 
	 * @param item
	 *            要删除的某一项
	 */
	public void removeReminder(AlarmItem item) {
		if (item != null) {
			try {
				ContentResolver cr = TmApp.getInstance().getContentResolver();
				// A non-numeric eventId throws here and is caught, so neither the event nor the
				// database row is deleted.
				Uri deleteUri = ContentUris.withAppendedId(
						CalendarContract.Events.CONTENT_URI,
						Long.valueOf(item.eventId));
				// The database row is removed even when no calendar row matched, for example when
				// the event was already deleted from the calendar.
				int rows = cr.delete(deleteUri, null, null);
				Logger.debug("Rows deleted: " + rows);
				// 删除数据库中的
				AlarmDao.getInstance().deleteAlarm(item);
				// 刷新本地存储的
				refreshReminders();
			} catch (Exception ex) {
				Logger.debug("delete reminder error \n" + ex.getMessage());
			}
		}
	}

	/**
	 * 删除预约，刷新时用
	 */
	public void removeReminderSilently(AlarmItem item) {
		// Works like removeReminder but does not call refreshReminders, because refreshReminders
		// calls this method from inside its own loop and a refresh here would recurse.
		if (item != null) {
			try {
				ContentResolver cr = TmApp.getInstance().getContentResolver();
				Uri deleteUri = ContentUris.withAppendedId(
						CalendarContract.Events.CONTENT_URI,
						Long.valueOf(item.eventId));
				int rows = cr.delete(deleteUri, null, null);
				Logger.debug("Rows deleted: " + rows);
				// 删除数据库中的
				AlarmDao.getInstance().deleteAlarm(item);
			} catch (Exception ex) {
				Logger.debug("delete reminder error \n" + ex.getMessage());
			}
		}
	}

	/**
	 * 查找对应 参数的 状态
	 */
	public AlarmItem findReminder(ProgramInfo program) {
		AlarmItem result = null;
		// An empty cache is reloaded first, so while no reminders are stored every call reads the
		// database.
		if (cachedReminders == null || cachedReminders.isEmpty()) {
			refreshReminders();
		}
		for (AlarmItem item : cachedReminders) {
			boolean sameProgramName = false;
			// A match needs the same resource id when the program has one, otherwise the same
			// name, plus equal start millis and channel; for example, an empty rid with name
			// "News" matches a stored item whose sn is "News".
			if (!TextUtils.isEmpty(program.rid)) {
				sameProgramName = TextUtils.equals(program.rid,
						item.resId);
			} else {
				sameProgramName = TextUtils.equals(program.name,
						item.sn);
			}
			if (program.startTime.getTime() == Long.valueOf(item.startTime)
					&& sameProgramName && program.channelId == item.channelId) {
				result = item;
				break;
			}
		}
		return result;
	}

	/**
	 * 刷新预约列表，这个函数另一个作用是清除已经过期的预约
	 * 
	 * @return the reminders
	 */
	public List<AlarmItem> refreshReminders() {
		AlarmDao alarmDao = AlarmDao.getInstance();
		final List<AlarmItem> result = alarmDao.getAlarms();
		long currentStamp = new Date().getTime();
		
		// remove expired reminders, 去掉已经过期的节目预约
		Iterator<AlarmItem> iter = result.iterator();
		// Removal goes through the iterator so that items can leave the list being walked
		// mid-loop.
		while (iter.hasNext()) {
			AlarmItem reminder = iter.next();
			long programStamp = Long.parseLong(reminder.startTime);
			// 错过1分钟之后
			if (programStamp + 60 * 1000 < currentStamp) {
				// A reminder is dropped once its start is more than 60 000 ms past: a start of 100
				// 000 is removed at now 160 001 but kept at 160 000.
				iter.remove();
				// Also deletes the calendar event and database row, without refreshing again.
				removeReminderSilently(reminder);
			}
		}
		cachedReminders = result;
		return cachedReminders;
	}

}
