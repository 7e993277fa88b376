/*
 * Jumps the brand list to the first brand under the sidebar letter the user touched. If no brand
 * starts with that letter, scrollToLetter moves on to the following letters.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.AdapterView;

import com.hzy.tvmao.utils.ui.StringCallback;

class SideBarLetterListener implements StringCallback {

    final BrandChooseFragment fragment;

    SideBarLetterListener(BrandChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String s) {
        // Touches are ignored until the adapter has brands, so nothing happens before the brand
        // list loads.
        if (fragment.brandAdapter != null && fragment.brandAdapter.getCount() > 0) {
            int selction = fragment.brandAdapter.getPositionForLetter(s.charAt(0));
            if (selction == AdapterView.INVALID_POSITION) {
                fragment.scrollToLetter(selction, s.charAt(0));
            } else {
                fragment.brandList.setSelection(selction);
            }
        }
    }
}
