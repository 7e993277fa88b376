/*
 * Inherits the list drawer, its handlers and report type 6 from DrawerControlFragment; only the
 * layout differs.
 */
package com.hzy.tvmao.view.fragment;

import com.kookong.app.play.R;

/**
 * 投影仪遥控器: the projector's remote page.
 */
public class ProjectorRemoteFragment extends DrawerControlFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_projector;
    }
}
