/*
 * Only inflates the set-top box remote layout; the remote and its keys are in the layout's
 * fragment, not in this class.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.kookong.app.play.R;

/**
 * The set-top box remote on its own screen (RemoteFragment); the action bar's left button closes
 * it.
 */
public class STBRemoteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stb_remote);
    }
}
