/*
 * Click handler for TVWallHelpActivity that opens the same service email dialog, built from the
 * clicked view's context.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

class TvWallHelpClickListener implements View.OnClickListener {

	final TVWallHelpActivity activity;
	TvWallHelpClickListener(TVWallHelpActivity tvWallHelpActivity) {
		activity = tvWallHelpActivity;
		
	}

	@Override
	public void onClick(View view) {
		DialogUtils.showServiceEmailDialog(view.getContext());
	}

}
