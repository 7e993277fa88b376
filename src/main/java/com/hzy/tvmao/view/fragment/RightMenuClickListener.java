/*
 * Shows the fragment's pop menu as a drop-down under the clicked view, unless onRightMenuClick
 * returns true or showPopMenu has not built a menu yet.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class RightMenuClickListener implements View.OnClickListener {

    final ActionBarFragment fragment;

    RightMenuClickListener(ActionBarFragment actionBarFragment) {
        fragment = actionBarFragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.onRightMenuClick(view) && fragment.popMenu != null) {
            fragment.popMenu.showAsDropDown(view);
        }
    }
}
