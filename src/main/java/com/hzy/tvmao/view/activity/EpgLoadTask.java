/*
 * Fetches one day's guide for the activity's channel on a background thread and fills that day's
 * list on the UI thread. The constructor turns the weekday into a page offset, and doInBackground
 * adds that offset to today's date and calls the API. onPostExecute stores the response, refreshes
 * the favourite icon and sets the list's adapter and click listener. Errors and failed responses
 * leave the page as it was.
 */
package com.hzy.tvmao.view.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.ChannelEpg;
import com.kookong.app.play.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Loads the channel's programmes of one day and shows them on that day's page. The day counts like
 * the activity's today (Monday = 1), so day - today is the number of days from today.
 */
class EpgLoadTask extends AsyncTask<Void, Void, ApiResponse<ChannelEpg>> {
    final EpgChannelActivity activity;
    final int page;

    EpgLoadTask(EpgChannelActivity activity, int day) {
        this.activity = activity;
        // E.g. day 5 with today 3 gives page 2, two days ahead; the same value selects the pager
        // page.
        this.page = day - activity.today;
    }

    public void execute() {
        execute((Void) null);
    }

    @Override
    protected ApiResponse<ChannelEpg> doInBackground(Void... params) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(DateUtil.currentTimeMillis());
        // Adding days through Calendar rolls over month and year, so the last day of a month plus
        // 1 is the first day of the next.
        date.add(Calendar.DAY_OF_MONTH, page);
        try {
            // The date goes as four-digit year, two-digit month and two-digit day with no
            // separators.
            return ApiClient.getChannelEpg(activity.channelId, activity.countryCode, activity.isHd,
                    new SimpleDateFormat("yyyyMMdd").format(date.getTime()));
        } catch (Exception e) {
            Logger.error("channel epg failed: " + e);
            // Null stands for any failure, and onPostExecute ignores it.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResponse<ChannelEpg> response) {
        if (response == null || !response.isSuccess() || response.data == null) {
            return;
        }
        activity.channelEpg = response.data;
        activity.updateFavIcon();
        ListView list = (ListView) activity.getPageView(page).findViewById(R.id.epg_channel_list);
        list.setAdapter(new EpgProgramAdapter(activity, response.data.pgs));
        list.setOnItemClickListener(new EpgProgramClickListener(activity));
    }
}
