/*
 * Sets a progress bar to the percentage of the programme that has aired, measured from cdate to
 * cedate, or to ndate when cedate is missing.
 */
package com.hzy.tvmao.model.legacy.api;

import android.widget.ProgressBar;

import com.kookong.app.data.ProgramData;

import java.util.Date;

/**
 * Shows how far the current programme has run.
 */
public class ProgramProgress {

	public static void bind(ProgressBar bar, ProgramData.PairProgram program, Date now) {
		bar.setMax(100);
		Date end = program.cedate != null ? program.cedate : program.ndate;
		// Missing times, or an end that isn't after the start, show 0 and also keep the division
		// below from dividing by zero.
		if (program.cdate == null || end == null || !end.after(program.cdate)) {
			bar.setProgress(0);
			return;
		}
		long done = now.getTime() - program.cdate.getTime();
		long total = end.getTime() - program.cdate.getTime();
		// E.g. start 20:00, end 21:00 and now 20:15 give 15*100/60 = 25; times before the start or
		// after the end clamp to 0 or 100.
		bar.setProgress((int) Math.max(0, Math.min(100, done * 100 / total)));
	}
}
