package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.IrData.IrKey;

 /**
  * Sends the captured key's code through the adapter's fragment when its grid button is tapped,
  * then reports an expand-key event under type 10 to analytics.
  */
 class LightKeyClickListener implements android.view.View.OnClickListener {

    final LightKeyAdapter adapter;
    final IrKey key;

    LightKeyClickListener(LightKeyAdapter lightkeyadapter, IrKey irkey) {
        adapter = lightkeyadapter;
        key = irkey;
    }

    public void onClick(View view)
    {
        adapter.fragment.sendKey(key.fkey);
        AnalyticsHelper.reportTypeValue(10, AnalyticsHelper.expandKey);
    }
}
