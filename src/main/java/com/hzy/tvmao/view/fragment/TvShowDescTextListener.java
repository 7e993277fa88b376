/*
 * Toggles the show description between a 120-character excerpt and the full text when the text
 * itself is tapped, with the arrow icon following the state.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.kookong.app.play.R;

class TvShowDescTextListener implements View.OnClickListener {
    final TvShowDetailFragment fragment;

    TvShowDescTextListener(TvShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Tag 0 means collapsed, 1 expanded. The state is shared with TvShowDescMoreListener
        // through the descText tag, and the listener is attached only for descriptions over 120
        // characters.
        if (((Integer) fragment.descText.getTag()) == 0) {// 点击更多
            fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            // Shows desc whole; the up arrow signals that it can be folded again.
            fragment.descText.setText(this.fragment.desc);
            fragment.descText.setTag(1);

        } else {
            fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            // For a 200-character desc, the folded text is characters 0 to 119 followed by "...".
            fragment.descText.setText(this.fragment.desc.substring(0, 120) + "...");
            this.fragment.descText.setTag(0);

        }
    }
}
