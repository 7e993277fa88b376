/*
 * Does nothing until the owner's headData is set; after that, it requests the programme's resource
 * info with the like flag flipped from the current headData value.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

/**
 * The like button: marks the programme as liked, or unmarks it, once its head data is loaded.
 */
class LikeClickListener implements View.OnClickListener {
    final ProgramHeaderView owner;

    LikeClickListener(ProgramHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.headData != null) {
            owner.requestResourceInfo(owner.program.typeId, owner.program.resId, !owner.headData.liked);
        }
    }
}
