/*
 * Only the box layout and report type 3 differ; key handling and the drawer come from
 * RemoteFragment.
 */
package com.hzy.tvmao.view.fragment;

import com.kookong.app.play.R;

/**
 * 盒子遥控器: the box's remote page (type 3, a set-top box for the internet).
 */
public class SetTopBoxRemoteFragment extends RemoteFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_box_ir2;
    }

    @Override
    protected int getReportType() {
        return 3;
    }
}
