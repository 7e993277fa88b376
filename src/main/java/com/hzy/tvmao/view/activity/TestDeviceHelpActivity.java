/*
 * Shows a help screen with a clickable connect entry and, when the
 * "TestDeviceHelpActivity_DeviceType" extra is present, a bottom note built around that device
 * name. Without the extra the note is hidden.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

public class TestDeviceHelpActivity extends BaseActivity {

    private TextView helpInfo;

    private View helpConnect;

    private View helpBottomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TmApp.getInstance().getResources().getString(R.string.content_text_help));
        setContentView(R.layout.activity_help);
    }



    @Override
    public void initViews() {
        helpInfo = (TextView) findViewById(R.id.help_info);
        helpConnect = findViewById(R.id.help_connect);
        helpBottomInfo = findViewById(R.id.help_bottom_info);
    }

    @Override
    public void bindListeners() {
        helpConnect.setOnClickListener(new TestDeviceHelpClickListener(this));
    }

    @Override
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("TestDeviceHelpActivity_DeviceType")) {
            String deviceName = bundle.getString("TestDeviceHelpActivity_DeviceType");
            // Joins a bullet, the "please" text, the name, tip1, the name, a full-width semicolon,
            // tip2, the name and tip3.
            String info = "\u2022"
                    + TmApp.getInstance().getResources().getString(R.string.text_testdevice_please)
                    + deviceName
                    + TmApp.getInstance().getResources().getString(R.string.text_testdevice_tip1) + deviceName
                    + "\uff1b" + TmApp.getInstance().getResources().getString(R.string.text_testdevice_tip2)
                    + deviceName + TmApp.getInstance().getResources().getString(R.string.text_testdevice_tip3);

            ((TextView) findViewById(R.id.help_bottom_info_text)).setText(info);
            helpBottomInfo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the note but keeps its space in the layout.
            helpBottomInfo.setVisibility(View.INVISIBLE);
        }

    }

}
