/*
 * Click handler for one key of RemoteFragment's drawer grid, created by RemoteKeyAdapter with the
 * key it shows.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.IrData.IrKey;

/**
 * Sends the bound key's fkey through the adapter's fragment, then reports
 * AnalyticsHelper.expandKey.
 */
class RemoteKeyClickListener implements View.OnClickListener {
    final RemoteKeyAdapter adapter;
    final IrKey key;

    RemoteKeyClickListener(final RemoteKeyAdapter adapter, final IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.sendRemoteCommand(this.key.fkey);
        // Reports the fixed type 1 rather than the fragment's getReportType().
        AnalyticsHelper.reportTypeValue(1, AnalyticsHelper.expandKey);
    }
}
