/*
 * Passes the chosen pop menu item to the fragment's onPopMenuItemSelected, where subclasses such
 * as AirConditionFragment switch on its id.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.PopMenu;

class PopMenuItemClickListener implements PopMenu.OnPopMenuItemClickListener {

    final ActionBarFragment fragment;

    PopMenuItemClickListener(ActionBarFragment actionBarFragment) {
        fragment = actionBarFragment;
    }

    @Override
    public void onItemClick(PopMenu.PopMenuItem item) {
        fragment.onPopMenuItemSelected(item);
    }
}
