/*
 * Reads the programme's resource id and type from the intent, asks MediaDataService for its
 * airings, and shows them one text line each when the result arrives. The activity is its own
 * ResultCallback, so onResult builds the rows and replaces the list's adapter every time.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.model.legacy.api.program.EntryList;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The airings of a programme on the channels of the user's lineup: time, channel, episode.
 */
public class PlayTimeListActivity extends BaseActivity implements ResultCallback {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playtime_list);
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.playtime_list);
    }

    @Override
    public void loadData() {
        // The extras must be present; getShort gives 0 when BUNDLE_DETAIL_PROGRAM_TYPEID is
        // missing.
        Bundle extras = getIntent().getExtras();
        new MediaDataService().fetchPlaytimeList(extras.getString("BUNDLE_DETAIL_PROGRAM_RESID"),
                extras.getShort("BUNDLE_DETAIL_PROGRAM_TYPEID"), 40, this);
    }

    @Override
    public void onResult(TaskResult result) {
        // A failed result still sets an adapter, an empty one, so the list is always rebound.
        List<String> rows = new ArrayList<String>();
        if (result.isSuccess()) {
            for (ProgramInfo info : ((EntryList) result.getData()).getItems()) {
                // Entries without a start time are dropped; a null title becomes empty, e.g. a
                // channel named News with no title gives the formatted time, two spaces, News and
                // two trailing spaces.
                if (info.startTime != null) {
                    rows.add(DateUtil.formatDateTime(info.startTime) + "  " + info.channelName + "  " + (info.title == null ? "" : info.title));
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.voteaddnew_spinner_item, rows));
    }
}
