package com.hzy.tvmao.view.fragment;

/**
 * 机顶盒遥控器: the set-top box page where the country feature is on.
 */
public class StbRemoteFragment extends RemoteFragment {
}
