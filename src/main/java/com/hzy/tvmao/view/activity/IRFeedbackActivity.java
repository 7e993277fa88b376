/*
 * Shows the help screen with a feedback entry point and an action bar titled with the help string
 * and showing an up arrow. When IrManager has no engine, it also shows a notice. initView finds
 * the views and configures the action bar, initListener attaches FeedbackClickListener to the
 * feedback view, and initData decides whether the notice appears.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrManager;
import com.kookong.app.play.R;

public class IRFeedbackActivity extends BaseActivity {


    private View feedbackButton;
    private View sorryView;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        feedbackButton = findViewById(R.id.feed_back_connect);
        sorryView = findViewById(R.id.sorryview);
        setupActionBar();
    }

    @Override
    public void initListener() {
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
    }

    private void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setIcon(null);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        // The title comes from the application-wide TmApp resources rather than from the
        // activity's own.
        actionBar.setTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
    }

    @Override
    public void initData() {
        // The notice is only ever made visible here; when an engine exists, it keeps whatever
        // visibility the layout gives it.
        if (IrManager.getInstance().getEngine() == null) {
            sorryView.setVisibility(View.VISIBLE);
        }
    }
}
