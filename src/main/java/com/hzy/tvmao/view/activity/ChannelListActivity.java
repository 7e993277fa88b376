/*
 * Shows the channel lineup of the current device in a pull-to-refresh list with a search box, and
 * links to the lineup editor and to lineup settings. Channels are reloaded on every onResume
 * rather than in loadData. loadChannels loads lineups for the current device if there is one,
 * reads the lineup list, moves the leading run of status-0 channels to the end and copies the
 * result into sortedChannels. It then asks MediaDataService for the programs now playing, passing
 * a callback bound to this activity. The listener objects made in bindListeners also receive this
 * activity.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.utils.ui.PullRefreshHelper;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.kookong.app.data.PlayingProgramData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelListActivity extends BaseActivity implements
		View.OnClickListener {
	
	PullToRefreshListView refreshListView;
	/**
	 * Replaced by the lineup list on each loadChannels call.
	 */
	List<ChannelItem> channels = new ArrayList<ChannelItem>();
	/**
	 * Built with this during field initialisation, before onCreate, and attached to the list in
	 * initViews.
	 */
	ChannelListAdapter adapter = new ChannelListAdapter(this);
	private ListView listView;
	View progressView;
	
	/**
	 * A separate list, so clearing it does not clear channels.
	 */
	List<ChannelItem> sortedChannels = new ArrayList<ChannelItem>();
	
	EditText searchEdit;
	View clearButton;
	
	HashMap<String, PlayingProgramData.PairPlayingProgram> programMap = new HashMap<String, PlayingProgramData.PairPlayingProgram>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channellist);
	}
	

	@Override
	public void initViews() {
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setIcon(null);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setTitle(TmApp.getInstance().getResources()
					.getString(R.string.text_c_list_pdan));
		}
		
		progressView = findViewById(R.id.frame_progress);
		refreshListView = (PullToRefreshListView) findViewById(R.id.channellist_lv);
		listView = refreshListView.getRefreshableView();
		searchEdit = (EditText) findViewById(R.id.channellist_search_et);
		clearButton = findViewById(R.id.channellist_search_clear_button);
		
		refreshListView.setEmptyView(findViewById(R.id.channellist_emptyview));
		refreshListView.setAdapter(adapter);
		// Only a pull from the top starts a refresh.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		PullRefreshHelper.setupPullRefresh(refreshListView);
	}

	@Override
	public void bindListeners() {
		refreshListView.setOnRefreshListener(new ChannelRefreshListener(ChannelListActivity.this));
		 listView.setOnTouchListener(new ListTouchListener(ChannelListActivity.this));
		 listView.setOnItemClickListener(new ChannelRowClickListener(ChannelListActivity.this));
		 searchEdit.setOnClickListener(new SearchClickListener(ChannelListActivity.this));
		 clearButton.setOnClickListener(new SearchClearListener(ChannelListActivity.this));
		 searchEdit.addTextChangedListener(new SearchTextWatcher(ChannelListActivity.this));
	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	protected void onResume() {
		// Runs each time the screen returns, so the list is read again after coming back from the
		// editor or settings screens opened from the menu.
		loadChannels();
		super.onResume();
	}
	
	final void loadChannels() {
		// The lineup is read for the current set-top box.
		if (DeviceManager.getInstance().getCurrentDevice() != null)
			LineupManager.getInstance().loadLineupsIfNeeded(DeviceManager.getInstance().getCurrentDevice().getId());
		// With no current device the lineup list is still read, without loading first.
		channels = LineupManager.getInstance().getLineupList(false);
		// A null list leaves channels null and sortedChannels with its earlier contents, and no
		// programs are fetched.
		if(channels != null){
			reorderChannels();
			
			// Refilled after reordering, so it holds channels in the same order.
			sortedChannels.clear();
			sortedChannels.addAll(channels);
			
			new MediaDataService().fetchPlayingPrograms(channels,
					new PlayingProgramsCallback(ChannelListActivity.this));
		}
	}


	/**
	 * Moves only the leading run of status-0 channels to the end. Later status-0 channels stay in
	 * place. Statuses [0,0,1,0,1] become [1,0,1,0,0].
	 */
	private void reorderChannels() {
		ArrayList<ChannelItem> hideChannels = new ArrayList<ChannelItem>();
		// 将列表开头 status 为 0 的频道移到列表最后
		for (int i = 0; i < channels.size(); i++) {
			ChannelItem c = channels.get(i);
			if (c.status == 0) {
				hideChannels.add(c);
			} else {
				break;
			}
		}
		channels.removeAll(hideChannels);
		// The moved run is appended in its original order.
		channels.addAll(hideChannels);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 222 is a plain numeric menu id, matched by the case below.
		MenuItem editItem = menu.add(0, 222, 0, TmApp.getInstance().getResources().getString(R.string.text_lineupedit_c));
		editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add(0, R.id.channellist_lineup_setting, 0, R.string.text_lineupsetting).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 222:
			startActivity(new Intent(this, ChannelListEditorActivityV2.class));
			break;
		case R.id.channellist_lineup_setting:
			startActivity(new Intent(this, LineupSettingActivity.class));
			break;
		}
		// super still runs, so BaseActivity handles the home button.
		return super.onOptionsItemSelected(item);
	}
}
