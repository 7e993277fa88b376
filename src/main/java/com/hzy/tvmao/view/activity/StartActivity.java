/*
 * Shows a progress dialog and posts UpdateCheckAction, given this activity, to ThreadRunner from
 * onCreate. enterApp picks the next screen from the showLeadPageKey preference and finishes this
 * one. The start button also calls enterApp, through the activity's own onClick.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

/**
 * The launcher: checks for an update, then enters the app, on the lead page the first time and on
 * the main screen after that. With an update, the start button lets the user enter anyway.
 */
public class StartActivity extends BaseActivity {

    ProgressDialog progressDialog;
    View startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        progressDialog = DialogUtils.createProgressDialog(this);
        progressDialog.show();
        ThreadRunner.post(new UpdateCheckAction(this));
    }

    @Override
    public void initViews() {
        startButton = findViewById(R.id.start_button);
    }

    @Override
    public void bindListeners() {
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        enterApp();
    }

    void enterApp() {
        // The flag defaults to true, so the lead page opens while the preference is unset, e.g. on
        // a fresh install; false sends the user to MainActivity.
        if (SharedPrefs.getInstance().getBoolean(PrefKeys.showLeadPageKey, true)) {
            startActivity(new Intent(this, LeadPageActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the start screen, so Back from the next screen does not return here.
        finish();
    }
}
