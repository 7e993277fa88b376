/*
 * Builds the lineup settings screen. initViews restores the HD checkbox from SharedPrefs,
 * bindListeners wires the checkbox, the two option rows and the lineup list to their listeners,
 * and loadData asks LineupManager for the operator's lineups. showLineups, called with the loaded
 * list, fills a single-choice list and checks the entry whose lid matches the current remote's
 * lineup. The listeners read and write the package-visible fields directly.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.LineupList.Lineup;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lineup settings: prefer HD channels (stored at once), two lineup options that mark the settings
 * as changed, and the lineups of the current box's operator (its area and operator as stored at
 * its setup), which LineupLoadCallback hands over; the box's lineup is checked, and a tap stores
 * another one.
 */
public class LineupSettingActivity extends BaseActivity {
    boolean settingsChanged;
    boolean switchChanged;
    CheckBox checkBox;
    private ListView lineupListView;
    /**
     * Replaced by showLineups; the item listener indexes it by position, so it must stay in the
     * adapter's order.
     */
    List<Lineup> lineups = new ArrayList<Lineup>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_lineupsetting);
        setContentView(R.layout.activity_lineup_setting);
    }

    @Override
    public void initViews() {
        checkBox = (CheckBox) findViewById(R.id.lineupsetting_hd);
        lineupListView = (ListView) findViewById(R.id.lineupsetting_list);
        // Single choice lets setItemChecked mark one lineup at a time.
        lineupListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        checkBox.setChecked(SharedPrefs.getInstance().getBoolean(PrefKeys.lineupPreferHdKey, false));
    }

    @Override
    public void bindListeners() {
        checkBox.setOnClickListener(new SettingSwitchListener(this));
        findViewById(R.id.lineupsetting_flag).setOnClickListener(new SettingFlagListener(this));
        findViewById(R.id.lineupsetting_flag_second).setOnClickListener(new SettingFlagSecondListener(this));
        lineupListView.setOnItemClickListener(new LineupSettingItemClickListener(this));
    }

    @Override
    public void loadData() {
        // Both keys end with the box id, so each box keeps its own area and operator; missing
        // values read as 0.
        int boxId = DeviceManager.getInstance().getCurrentDevice().getId();
        showLoading();
        LineupManager.getInstance().loadLineUps(SharedPrefs.getInstance().getInt(PrefKeys.areaIdKey + boxId, 0),
                SharedPrefs.getInstance().getInt(PrefKeys.spIdKey + boxId, 0), new LineupLoadCallback(this));
    }

    void showLineups(List<Lineup> lineups) {
        this.lineups = lineups;
        List<String> names = new ArrayList<String>();
        for (Lineup lineup : lineups) {
            names.add(lineup.name);
        }
        // names is built in the same order as lineups, so list positions line up with the stored
        // list.
        lineupListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        int current = DeviceManager.getInstance().getCurrentRemote().getLineupId();
        for (int i = 0; i < lineups.size(); i++) {
            // Rows whose lid matches are checked and the rest unchecked; with no match nothing is
            // checked, and if lids repeat, the last match stays checked.
            lineupListView.setItemChecked(i, lineups.get(i).lid == current);
        }
    }
}
