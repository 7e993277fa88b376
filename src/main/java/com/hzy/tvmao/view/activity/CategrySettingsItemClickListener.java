/*
 * Toggles a category's checked state on tap in CategrySettingsActivity while keeping at least one
 * category checked. The tapped ItemState is flipped first and then the list is scanned. The first
 * checked entry found refreshes the adapter, shows a toast and returns. If the scan finds none,
 * the toggle is undone and the text_csetting_save toast is shown instead.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.program.ItemState;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

import java.util.Iterator;

class CategrySettingsItemClickListener implements AdapterView.OnItemClickListener{
	final CategrySettingsActivity activity;
	CategrySettingsItemClickListener(CategrySettingsActivity categrySettingsActivity) {
		activity = categrySettingsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// position indexes categories directly, so the list order must match the adapter.
    	ItemState itemState = activity.categories.get(position);
    	// The old state picks the toast text: true means the item is now being unchecked, so
    	// text_csetting_hide is appended to its value.
    	boolean itemChecked = itemState.isChecked();
    	itemState.setChecked(!itemChecked);
    	// The scan only asks whether some entry is checked. For example, unchecking the sole
    	// checked item leaves none, so the loop ends without returning and the revert below runs.
    	for (Iterator<ItemState> iterator = activity.categories.iterator(); iterator.hasNext();) {
    		ItemState category = iterator.next();
    		if (category.isChecked()) {
    			activity.categoryAdapter.notifyDataSetChanged();
                DialogUtils.showToast((new StringBuilder())
						.append(itemState.getValue())
						.append(itemChecked ? TmApp.getInstance().getResources().getString(R.string.text_csetting_hide)
								: TmApp.getInstance().getResources().getString(R.string.text_csetting_open)).toString());
                if (!itemChecked) {
                	AnalyticsHelper.trackEvent(TrackingKeys.tvCategoryHiddenPage);
                }
                return;
            }
    	}

        // 至少保留一个分类处于选中状态
        activity.categories.get(position).setChecked(true);
        DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_csetting_save));
	}

}
