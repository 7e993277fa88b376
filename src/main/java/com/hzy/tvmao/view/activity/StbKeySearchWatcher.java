/*
 * Watches SearchStbActivity's search box and, on each change, either empties the adapter or starts
 * a server query whose result goes to the activity as callback.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.hzy.tvmao.task.TaskOwner;
import com.kookong.app.data.StbList;

import java.util.ArrayList;

/**
 * Asks the server for the area's boxes by the typed key; an empty key lists nothing.
 */
class StbKeySearchWatcher implements TextWatcher {

    final SearchStbActivity activity;

    StbKeySearchWatcher(SearchStbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString().trim();
        // A blank or spaces-only key clears the list at once and sends no query.
        if (key.isEmpty()) {
            activity.adapter.setData(new ArrayList<StbList.Stb>());
            return;
        }
        // A new TaskOwner per change sends a query for each edit with the trimmed key and the
        // activity's areaId; earlier queries are not cancelled here.
        new TaskOwner().queryStbsByKey(key, activity.areaId, activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
