/*
 * Only sets the layout that holds the device-type tiles; the choosing itself happens in the hosted
 * fragment.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.kookong.app.play.R;

/**
 * Hosts ChooseDeviceFragment: the device-type tiles that start adding a remote.
 */
public class ChooseDeviceV2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device);
    }
}
