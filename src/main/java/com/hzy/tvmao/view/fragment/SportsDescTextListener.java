/*
 * Click handler for descLayout with the same branches as SportsDescMoreListener, so any change to
 * the cut length or the icons must be made in both.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.play.R;

/**
 * The same toggle as SportsDescMoreListener, bound to descLayout so that either area switches the
 * text.
 */
class SportsDescTextListener implements View.OnClickListener {
    final SportsDetailFragment fragment;
    final CompetitionDetailData detailData;

    SportsDescTextListener(final SportsDetailFragment fragment, final CompetitionDetailData detailData) {
        this.fragment = fragment;
        this.detailData = detailData;
    }

    @Override
    public void onClick(View v) {
        // Shares the tag on descText with SportsDescMoreListener, so both listeners stay in step.
        if ((Integer)this.fragment.descText.getTag() == 0) {
            // Tag 0: expand to the full text and show the up arrow.
            this.fragment.descText.setText(this.detailData.desc);
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            this.fragment.descText.setTag(1);
        } else {
            // Any tag other than 0: cut back to 120 chars plus an ellipsis, which needs desc to be
            // at least 120 chars long.
            this.fragment.descText
                    .setText(this.detailData.desc.substring(0, 120) + "...");
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            this.fragment.descText.setTag(0);
        }
    }
}
