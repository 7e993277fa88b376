/*
 * Reuses the shared help layout, replaces its info text with the TV wall help, and wires the
 * layout's contact view to TvWallHelpClickListener.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.kookong.app.play.R;

/**
 * Help for the TV wall, with the same contact entry as the other help screens.
 */
public class TVWallHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.content_text_help);
        // The help text is set only after this, since help_info exists only once the layout is
        // inflated.
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.help_info)).setText(R.string.text_tvwall_help);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.help_connect).setOnClickListener(new TvWallHelpClickListener(this));
    }
}
