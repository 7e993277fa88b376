/*
 * Text watcher on the zip code field. After each edit it has GlobalSetupTvGuideActivity rebuild
 * its views from its current state; the other two callbacks do nothing.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Done follows the zip code: the view state is worked out again as the zip code changes.
 */
class ZipTextWatcher implements TextWatcher {

    final GlobalSetupTvGuideActivity activity;

    ZipTextWatcher(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The state is passed in unchanged. Only the edited text differs, and the rebuild reads
        // that text.
        activity.updateViewState(activity.state);
    }
}
