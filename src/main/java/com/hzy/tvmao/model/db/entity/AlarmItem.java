/*
 * Field names follow the alarm table's columns as DbHelper creates them.
 */
package com.hzy.tvmao.model.db.entity;

/**
 * 节目提醒, one row of the alarm table.
 */
public class AlarmItem {
	public int id;
	public int channelId;
	public String resId;
	public int typeId;
	/** The calendar event made for the reminder. */
	public String eventId;
	/** Program name. */
	public String sn;
	public int isHd;
	/** Epoch milliseconds as a string. */
	public String startTime;
	public String endTime;
	/** Channel name. */
	public String cname;
	public String thumb;
}
