package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.LineupList.Lineup;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lineup settings: prefer HD channels (stored at once), two lineup options that mark the settings
 * as changed, and the lineups that LineupLoadCallback hands over.
 */
public class LineupSettingActivity extends BaseActivity {
    boolean settingsChanged;
    boolean switchChanged;
    CheckBox checkBox;
    private ListView lineupListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineup_setting);
    }

    @Override
    public void initViews() {
        checkBox = (CheckBox) findViewById(R.id.lineupsetting_hd);
        lineupListView = (ListView) findViewById(R.id.lineupsetting_list);
        checkBox.setChecked(SharedPrefs.getInstance().getBoolean(PrefKeys.lineupPreferHdKey, false));
    }

    @Override
    public void bindListeners() {
        checkBox.setOnClickListener(new SettingSwitchListener(this));
        findViewById(R.id.lineupsetting_flag).setOnClickListener(new SettingFlagListener(this));
        findViewById(R.id.lineupsetting_flag_second).setOnClickListener(new SettingFlagSecondListener(this));
    }

    void showLineups(List<Lineup> lineups) {
        List<String> ids = new ArrayList<String>();
        for (Lineup lineup : lineups) {
            ids.add(String.valueOf(lineup.lid));
        }
        lineupListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ids));
    }
}
