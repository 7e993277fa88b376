package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.IrData.IrKey;

 /**
  * Sends the captured key's code through the adapter's fragment when its grid button is tapped,
  * then reports an expand-key event under type 8 to analytics.
  */
 class FanKeyClickListener implements android.view.View.OnClickListener {

    final FanKeyAdapter adapter;
    final IrKey key;

    FanKeyClickListener(FanKeyAdapter fankeyadapter, IrKey irkey) {
        adapter = fankeyadapter;
        key = irkey;
    }

    public void onClick(View view)
    {
        adapter.fragment.sendKey(key.fkey);
        AnalyticsHelper.reportTypeValue(8, AnalyticsHelper.expandKey);
    }
}
