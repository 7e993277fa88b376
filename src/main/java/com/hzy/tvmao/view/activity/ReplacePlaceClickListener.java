/*
 * Row listener of the replace-key list: the row position indexes the activity's places, which
 * refresh builds in row order, and that place goes to showKeys.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A place of the replace-key list: offers the keys that can stand there.
 */
class ReplacePlaceClickListener implements AdapterView.OnItemClickListener {
    final ReplaceRemoteKeyActivity activity;

    ReplacePlaceClickListener(ReplaceRemoteKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showKeys(activity.places.get(position));
    }
}
