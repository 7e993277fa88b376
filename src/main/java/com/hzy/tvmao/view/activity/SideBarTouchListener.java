/*
 * Takes the touched side-bar letter as a string and uses its first character to find a brand
 * position in the adapter.
 */
package com.hzy.tvmao.view.activity;

import android.widget.AdapterView;

import com.hzy.tvmao.utils.ui.StringCallback;

/**
 * A touched side-bar letter selects the first brand of that letter, or of a following letter.
 */
class SideBarTouchListener implements StringCallback {

    final GlobalChooseBrandActivity2 activity;

    SideBarTouchListener(GlobalChooseBrandActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        // s must hold at least one character.
        int position = activity.brandAdapter.getPositionForLetter(s.charAt(0));
        // With no brand for the letter, the invalid position and the letter go to scrollToLetter;
        // otherwise the list jumps straight to the position.
        if (position == AdapterView.INVALID_POSITION) {
            activity.scrollToLetter(position, s.charAt(0));
        } else {
            activity.brandList.setSelection(position);
        }
    }
}
