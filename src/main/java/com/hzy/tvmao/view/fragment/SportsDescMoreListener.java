/*
 * Click handler for the description button of the sports detail page. The Integer tag on descText
 * is the only state, 0 for the cut text and 1 for the full text. Each click flips the tag together
 * with the text and the arrow icon.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.play.R;

/**
 * Switches the description between the full text and the 120-char cut, based on the tag on
 * descText.
 */
class SportsDescMoreListener implements View.OnClickListener {
    final SportsDetailFragment fragment;
    final CompetitionDetailData detailData;

    SportsDescMoreListener(final SportsDetailFragment fragment, final CompetitionDetailData detailData) {
        this.fragment = fragment;
        this.detailData = detailData;
    }

    @Override
    public void onClick(View v) {
        // Tag 0 means collapsed. It is only set when desc is over 120 chars, so the cut stays in
        // range.
        if ((Integer)this.fragment.descText.getTag() == 0) {
            // The tag must be set before any click, since a null tag cannot be unboxed in the
            // check above.
            this.fragment.descText.setText(this.detailData.desc);
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            this.fragment.descText.setTag(1);
        } else {
            this.fragment.descText
                    .setText(this.detailData.desc.substring(0, 120) + "...");
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            this.fragment.descText.setTag(0);
        }

    }
}
