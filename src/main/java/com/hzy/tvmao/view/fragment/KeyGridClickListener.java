/*
 * Click handler bound to one key of ExpandKeyFragment's grid; it keeps the adapter only to reach
 * the fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.IrData.IrKey;

class KeyGridClickListener implements View.OnClickListener {

    final KeyGridAdapter adapter;
    final IrKey key;

    KeyGridClickListener(KeyGridAdapter keyGridAdapter, IrKey irKey) {
        adapter = keyGridAdapter;
        key = irKey;
    }

    @Override
    public void onClick(View v) {
        // Sends the key first, then reports an expanded-key use with type 7.
        adapter.fragment.sendKey(key.fkey);
        // Type 7 equals ExpandKeyFragment.getReportType(). The report is made even when
        // sendRemoteCommand dropped the key because the controller was null.
        AnalyticsHelper.reportTypeValue(7, AnalyticsHelper.expandKey);
    }
}
