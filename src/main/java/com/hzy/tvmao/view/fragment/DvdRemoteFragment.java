/*
 * Only the layout and the report type 4 differ from the base remote page; key handling and the
 * drawer are inherited.
 */
package com.hzy.tvmao.view.fragment;

import com.kookong.app.play.R;

/**
 * DVD遥控器: the DVD player's remote page.
 */
public class DvdRemoteFragment extends RemoteFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_dvd;
    }

    @Override
    protected int getReportType() {
        return 4;
    }
}
