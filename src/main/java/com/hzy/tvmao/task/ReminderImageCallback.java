/*
 * Stores a fetched thumbnail URL on one reminder, writing it to the database only when the URL is
 * not empty.
 */
package com.hzy.tvmao.task;

import android.text.TextUtils;

import com.hzy.tvmao.model.db.entity.AlarmItem;
import com.hzy.tvmao.model.db.AlarmDao;
import com.hzy.tvmao.task.result.TaskResult;

class ReminderImageCallback implements ResultCallback {
	final ReminderManager owner;
	final AlarmItem reminder;

	ReminderImageCallback(ReminderManager owner, AlarmItem reminder) {
		this.owner = owner;
		this.reminder = reminder;
	}

	@Override
	public void onResult(TaskResult result) {
		// Results whose key is not OBJECT_PIC_URL_KEY by == are ignored.
		if (result.getKey() == MediaDataService.OBJECT_PIC_URL_KEY) {
			if (result.isSuccess()) {
				// The item is changed in memory even when the new value is empty and is not saved.
				reminder.thumb = (String) result.getData();
				if (!TextUtils.isEmpty(reminder.thumb)) {
					AlarmDao.getInstance().updateAlarmThumb(
							reminder);
				}
			}
		}
	}

}
