/*
 * Click handler for one row of the KeyListAdapter built by DrawerControlFragment; it calls
 * sendRemoteCommand on the fragment directly.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.IrData.IrKey;

class KeyListClickListener implements android.view.View.OnClickListener
{
	final KeyListAdapter adapter;

	final IrKey key;

	KeyListClickListener(KeyListAdapter keyListAdapter, IrKey irKey) {
		this.adapter = keyListAdapter;
		this.key = irKey;
	}

	@Override
	public void onClick(View view) {
		// Sends the key's fkey through the fragment, then records the press as an expansion key.
		adapter.fragment.sendRemoteCommand(key.fkey);
		// Type 6 equals DrawerControlFragment.getReportType().
		AnalyticsHelper.reportTypeValue(
				6,
				AnalyticsHelper.expandKey);
	}
}
