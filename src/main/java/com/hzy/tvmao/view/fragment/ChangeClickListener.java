/*
 * Forwards change-button clicks to the fragment's onChangeClick and ignores the boolean that
 * method returns.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class ChangeClickListener implements View.OnClickListener {

    final ActionBarFragment fragment;

    ChangeClickListener(ActionBarFragment actionBarFragment) {
        fragment = actionBarFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onChangeClick(view);
    }
}
