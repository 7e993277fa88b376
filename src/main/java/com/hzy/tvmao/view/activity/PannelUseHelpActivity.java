/*
 * A static help screen: it only inflates the panel-use help layout and sets the shared help title,
 * with no data or listeners.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.kookong.app.play.R;

/**
 * How to use a remote panel.
 */
public class PannelUseHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pannel_use_help);
        setTitle(R.string.content_text_help);
    }
}
