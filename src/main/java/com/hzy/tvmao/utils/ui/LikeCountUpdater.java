/*
 * ProgramHeaderView.bindHeadData posts this onto the like-count view, so the count text and its
 * accessibility description are set from that view's queue. The description is the ilike number
 * followed by the people_collect string.
 */
package com.hzy.tvmao.utils.ui;

import com.kookong.app.data.ObjectHeadData;
import com.kookong.app.play.R;

class LikeCountUpdater implements Runnable {
    final ProgramHeaderView owner;
    final ObjectHeadData data;

    LikeCountUpdater(ProgramHeaderView owner, ObjectHeadData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.likeCountView.setText(String.valueOf(this.data.ilike));
        this.owner.likeCountView.setContentDescription(this.data.ilike + owner.context.getString(R.string.people_collect));
    }
}
