/*
 * Only onTextChanged acts, passing the whole current text to the activity's search on each change,
 * so the activity sees every intermediate string, including the empty one when the box is cleared.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the brands on every change of the filter text; clearing it returns to the brand list.
 */
class BrandSearchWatcher implements TextWatcher {

    final GlobalChooseBrandActivity2 activity;

    BrandSearchWatcher(GlobalChooseBrandActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.search(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
