/*
 * Lets the user reorder and hide the current box's channels in a drag-sort list, keeping a working
 * copy in channels, which the adapter reads. onResume reloads the copy from LineupManager, and
 * each drop moves items while the numbers stay tied to positions. onPause writes the copy back and
 * flags this box's lineup as edited.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.lib.dslv.DragSortController;
import com.hzy.tvmao.view.lib.dslv.DragSortListView;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the lineup of the current set-top box: each channel can be hidden or shown, dragged to
 * another place (the channels keep the lineup's numbers in their new order) or opened for editing.
 * Changes are saved in the lineup when the screen is left.
 */
public class ChannelListEditorActivityV2 extends BaseActivity implements DragSortListView.DropListener {

	/**
	 * A separate mutable list, so drops can move items without touching the list LineupManager
	 * returned.
	 */
	List<ChannelItem> channels = new ArrayList<ChannelItem>();
	ChannelEditorAdapter adapter;
	private DragSortListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(TmApp.getInstance().getResources().getString(R.string.text_lineupedit_c));
		setContentView(R.layout.activity_channellist_editor);
	}

	@Override
	public void initViews() {
		listView = (DragSortListView) findViewById(R.id.channellist_editor_lv);
		// One controller both draws the floating row and reads touches, so it is registered as
		// float view manager and touch listener; drags start only from the handle view.
		DragSortController controller = new DragSortController(listView);
		controller.setDragHandleId(R.id.channellist_editor_handle);
		controller.setSortEnabled(true);
		controller.setDragInitMode(DragSortController.ON_DRAG);
		listView.setFloatViewManager(controller);
		listView.setOnTouchListener(controller);
		listView.setDropListener(this);
		adapter = new ChannelEditorAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		channels = new ArrayList<ChannelItem>(LineupManager.getInstance().getLineupList(true));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		// Saving before super.onPause writes the edits every time the screen is left, also when
		// another screen only covers it.
		saveChannels();
		super.onPause();
	}

	@Override
	public void drop(int from, int to) {
		// Numbers stay with positions while the items move: with A, B, C numbered 1, 2, 3,
		// dropping 0 onto 2 gives B, C, A, still numbered 1, 2, 3.
		if (from != to) {
			// The numbers are copied first because the loop below overwrites the numbers of the
			// moved items.
			int[] numbers = new int[channels.size()];
			for (int i = 0; i < numbers.length; i++) {
				numbers[i] = channels.get(i).number;
			}
			// After the remove, index to is already the final place, e.g. from 0 to 2 in three
			// items appends at index 2.
			channels.add(to, channels.remove(from));
			for (int i = 0; i < numbers.length; i++) {
				channels.get(i).number = numbers[i];
			}
			adapter.notifyDataSetChanged();
		}
	}

	void saveChannels() {
		// An empty list, as before any load, is not saved, so it never overwrites the stored
		// lineup or sets the edited flag.
		if (!channels.isEmpty()) {
			LineupManager.getInstance().saveLineups(channels);
			// The edited flag is kept per box by appending the current device's id to the key.
			SharedPrefs.getInstance().putBoolean(PrefKeys.lineupEditedKey
					+ DeviceManager.getInstance().getCurrentDevice().getId(), true);
		}
	}
}
