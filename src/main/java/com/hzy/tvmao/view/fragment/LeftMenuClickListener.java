/*
 * Handles clicks on the fragment's top-left area. If onBackClick returns false, it toggles the
 * side menu when the host is MainActivity and finishes the activity when the host is
 * STBRemoteActivity. For any other host it does nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;

/**
 *  处理左上角的点击
 */
class LeftMenuClickListener implements View.OnClickListener {

    final ActionBarFragment fragment;

    LeftMenuClickListener(ActionBarFragment actionBarFragment) {
        fragment = actionBarFragment;
    }

    @Override
    public void onClick(View view) {
        if(!fragment.onBackClick(view)) {
            if (fragment.getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) fragment.getActivity();
                activity.toggleSideMenu();
            } else if(fragment.getActivity() instanceof  STBRemoteActivity){
				fragment.getActivity().finish();
			}
        }
    }
}
