/*
 * Handles taps in the sliding menu's device list. The row just past the last device opens the
 * add-device screen. Any device row closes the menu and, 300 ms later, hands its position to
 * OpenRemoteTypeRunnable to switch remotes.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.view.activity.ChooseDeviceV2Activity;
import com.hzy.tvmao.view.activity.MainActivity;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final SlidingMenuFragment fragment;

    DeviceItemClickListener(final SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 跳转到新增遥控器界面
        if (position == this.fragment.remotes.size()) {
            Intent intent = new Intent(this.fragment.getActivity(),
                    ChooseDeviceV2Activity.class);
            this.fragment.startActivity(intent);
        } else {
            // 关闭菜单
            ((MainActivity) this.fragment.getActivity()).closeMenu();
            // 切换到对应类型的遥控器界面
            ThreadRunner.postDelayed(new OpenRemoteTypeRunnable(this,
                    position), 300);
        }
    }
}
