package com.hzy.tvmao.view.fragment;

import com.kookong.app.play.R;

/**
 * 功放遥控器: the AV amplifier's remote page.
 */
public class StereoRemoteFragment extends ExpandKeyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_av;
    }
}
