/*
 * Formats timestamps and durations for display. Fixed patterns live in per-thread SimpleDateFormat
 * instances, because that class keeps mutable state and cannot be shared across threads. Durations
 * are built with integer arithmetic and String.format. Every formatter uses Locale.US, so digits
 * don't depend on the phone's language.
 */
package com.hzy.tvmao.model.legacy.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times as the screens show them.
 */
public class DateUtil {
	public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new FormatHolder("yyyy-MM-dd");
	public static final ThreadLocal<SimpleDateFormat> DAY_FORMAT = new FormatHolder("yyyyMMdd");
	public static final ThreadLocal<SimpleDateFormat> MONTH_FORMAT = new FormatHolder("yyyyMM");
	static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new FormatHolder("yyyy-MM-dd HH:mm");
	static final ThreadLocal<SimpleDateFormat> CLOCK_FORMAT = new FormatHolder("HH:mm");

	static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	public static long now() {
		return System.currentTimeMillis();
	}

	public static long currentTimeMillis() {
		return now();
	}

	/** The calendar day, yyyy-MM-dd. */
	public static String format(Date date) {
		return DATE_FORMAT.get().format(date);
	}

	public static String formatDate(Date date) {
		return format(date);
	}

	public static String formatDateTime(Date date) {
		return DATE_TIME_FORMAT.get().format(date);
	}

	/**
	 * clock: the time of day of a timestamp (HH:mm); otherwise a span of milliseconds as H:mm.
	 */
	public static String formatTime(long time, boolean clock) {
		if (clock) {
			return CLOCK_FORMAT.get().format(new Date(time));
		}
		// Truncates to whole minutes, then splits them into hours and minutes; e.g. 5,430,000 ms
		// is 90 minutes, shown as 1:30. The hours are neither padded nor wrapped at 24.
		long minutes = time / 60000;
		return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
	}

	/** A span of milliseconds as HH:mm:ss, or HH:mm without seconds. */
	public static String formatDuration(long millis, boolean showSeconds) {
		// Partial seconds are dropped; e.g. 3,725,000 ms is 3725 s, which gives 01:02:05, or 01:02
		// without seconds.
		long seconds = millis / 1000;
		if (showSeconds) {
			return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
	}

	/** dayOfWeek as Calendar.DAY_OF_WEEK, 1 = Sunday. */
	public static String getWeekName(int dayOfWeek) {
		// The modulo wraps 8 back to 周日; e.g. Calendar.MONDAY (2) gives index 1, 周一.
		return WEEK_NAMES[(dayOfWeek - 1) % 7];
	}

	/**
	 * Each get() on a thread returns that thread's own formatter, which initialValue creates on
	 * first use.
	 */
	static class FormatHolder extends ThreadLocal<SimpleDateFormat> {
		final String pattern;

		FormatHolder(String pattern) {
			this.pattern = pattern;
		}

		@Override
		protected SimpleDateFormat initialValue() {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			// The zone is read when a thread first uses this pattern, so a later change of the
			// default zone doesn't reach formatters that thread already made.
			format.setTimeZone(TimeZone.getDefault());
			return format;
		}
	}
}
