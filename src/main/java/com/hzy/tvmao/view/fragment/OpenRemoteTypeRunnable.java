package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.utils.CountryUtil;
import com.hzy.tvmao.utils.navigation.PageRouter;
import com.kookong.app.play.R;

/**
 * Marks the clicked device as current, refreshes the list, and shows the remote page for its
 * device type (getDeviceType).
 */
class OpenRemoteTypeRunnable implements Runnable {
    final DeviceItemClickListener parent;
    final int position;

    OpenRemoteTypeRunnable(final DeviceItemClickListener parent,
                           final int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        // position is an index into remotes as it is when this runs, not as it was at click time.
        final Device device = this.parent.fragment.remotes.get(this.position);
        int deviceId = device.getId();
        // The current device is set before the list is redrawn and the new page is opened.
        DeviceManager.getInstance().selectDevice(deviceId);
        this.parent.fragment.adapter.notifyDataSetChanged();
        // A device type with no case still becomes current, but the shown page does not change.
        switch (device.getDeviceType()) {
            case 1:
                // For the set-top box, RemoteFragment opens when the country feature is off and
                // StbRemoteFragment when it is on.
                if (!CountryUtil.isFeatureEnabled())
                    PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                            R.id.main_container, RemoteFragment.class);
                else
                    PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                            R.id.main_container, StbRemoteFragment.class);
                break;
            case 2:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, TvRemoteFragment.class);
                break;
            case 6:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, ProjectorRemoteFragment.class);
                break;
            case 7:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, StereoRemoteFragment.class);
                break;
            case 9:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, SlrCameraFragment.class);
                break;
            case 3:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, SetTopBoxRemoteFragment.class);
                break;
            case 4:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, DvdRemoteFragment.class);
                break;
            case 8:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, FanRemoteFragment.class);
                break;
            case 51:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, AirConditionFragment.class);
                break;
            case 52:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, AirConditionStateFragment.class);
                break;
            case 10:
                PageRouter.getInstance().navigate(this.parent.fragment.getActivity(),
                        R.id.main_container, LightRemoteFragment.class);
                break;
        }
    }
}
