/*
 * Toggles StillsActivity's overlay on each photo tap, using the overlay's tag as the state. Tag 0
 * shows the overlay and sets the tag to 1, and any other value hides it and sets 0. The tag must
 * already hold an Integer, because it is unboxed.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/*
 * 剧照详情界面，PhotoView的点击事件
 */
class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener{
	
	final StillsActivity stills;
	PhotoViewTapListener(StillsActivity activity) {
		stills = activity;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		if ((Integer)stills.overlayLayout.getTag() == 0) {
			stills.overlayLayout.setVisibility(View.VISIBLE);
			stills.overlayLayout.setTag(1);
		} else {
			stills.overlayLayout.setVisibility(View.GONE);
			stills.overlayLayout.setTag(0);
		}
	}

}
