/*
 * Toggles the show description between its first 120 characters and the full text when the more
 * row is tapped, flipping the arrow icon to match.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.kookong.app.play.R;

class TvShowDescMoreListener implements View.OnClickListener {
    final TvShowDetailFragment fragment;

    TvShowDescMoreListener(TvShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same toggle for the "more" row. It reads and writes the same descText tag, so both taps stay
     * in step and substring(0, 120) stays in range.
     */
    public void onClick(View view) {
        if (((Integer) fragment.descText.getTag()) == 0) {// 点击更多
            fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            // Expanding shows the whole desc and marks the tag as 1.
            fragment.descText.setText(this.fragment.desc);
            fragment.descText.setTag(1);

        } else {
            fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            // A 300-character desc becomes its first 120 characters plus "...", 123 characters in
            // all.
            fragment.descText.setText(this.fragment.desc.substring(0, 120) + "...");
            fragment.descText.setTag(0);

        }
    }
}
