/*
 * Click handler for a guest group's more button. It toggles the group's grid between collapsed and
 * expanded, and keeps the state as an Integer tag on moreLayout: 0 means collapsed and 1 means
 * expanded. The arrow image is switched to match the new state.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.view.widget.GridViewEx;
import com.kookong.app.play.R;

class GuestsMoreClickListener implements View.OnClickListener {
    final TvShowDetailFragment fragment;
    final View moreLayout;
    final GridViewEx gridView;
    final ImageView moreImage;

    GuestsMoreClickListener(TvShowDetailFragment fragment, View moreLayout, GridViewEx gridView,
                            ImageView moreImage) {
        this.fragment = fragment;
        this.moreLayout = moreLayout;
        this.gridView = gridView;
        this.moreImage = moreImage;
    }

    public void onClick(View view) {
        // The tag is unboxed without a null check, so it must be set before the first click;
        // bindSectionData sets it to 0 before attaching this listener.
        int flag = (Integer) moreLayout.getTag();
        if (flag == 0) {
            ((GuestsGridAdapter) gridView.getAdapter()).setExpanded(true);
            moreLayout.setTag(1);
            moreImage.setImageResource(R.drawable.detail_desc_up);
        } else {
            ((GuestsGridAdapter) gridView.getAdapter()).setExpanded(false);
            moreImage.setImageResource(R.drawable.detail_desc_down);
            moreLayout.setTag(0);
        }
    }
}
