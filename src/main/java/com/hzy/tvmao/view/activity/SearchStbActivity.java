/*
 * Reuses ChooseIPTVSTBActivity's list and adapter but fills them from a key search instead of
 * loading on start. initViews takes areaId from RemoteManager and shows the search box;
 * bindListeners attaches StbKeySearchWatcher to the box and SearchStbClickListener to the list.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.task.core.RemoteManager;
import com.kookong.app.play.R;

/**
 * Set-top box search for the area given in the "area" extra ("city:province+city+district") and
 * RemoteManager's areaId: the boxes whose name holds the typed key are listed, and a tap tests
 * the area's remotes as a tap on an IPTV operator's box does.
 */
public class SearchStbActivity extends ChooseIPTVSTBActivity {
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the area extra exactly as passed.
        setActionBarTitle(getIntent().getStringExtra("area"));
    }

    @Override
    public void initViews() {
        super.initViews();
        // Set after the parent's setup, so this value is the one the searches use.
        areaId = RemoteManager.getInstance().areaId;
        searchEdit = (EditText) findViewById(R.id.country_list_search_et);
        searchEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListeners() {
        // The list's listener records the tapped name before the IPTV test flow runs.
        stbList.setOnItemClickListener(new SearchStbClickListener(this));
        searchEdit.addTextChangedListener(new StbKeySearchWatcher(this));
    }

    /** Nothing is listed before a key is typed. */
    @Override
    public void loadData() {
    }
}
