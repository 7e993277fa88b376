/*
 * A RemoteFragment page whose report type is 2.
 */
package com.hzy.tvmao.view.fragment;

/**
 * 电视遥控器: the TV's remote page.
 */
public class TvRemoteFragment extends RemoteFragment {
    @Override
    protected int getReportType() {
        return 2;
    }
}
