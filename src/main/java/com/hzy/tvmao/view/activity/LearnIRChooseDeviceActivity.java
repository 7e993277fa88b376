/*
 * Lets the user pick the kind of device whose remote keys will be learned, from a spinner of six
 * labels. initData fills the spinner through a platform ArrayAdapter, and the next button's
 * DeviceTypeClickListener receives this activity, whose deviceTypeSpinner is visible at package
 * level.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

public class LearnIRChooseDeviceActivity extends BaseActivity {
    /**
     * The labels are built once when the class loads, from TmApp resources, so TmApp must already
     * exist at that moment and the labels keep the language in use then. "DVD" is a fixed literal,
     * and array order is the spinner's position order.
     */
    private static final String[] deviceTypeNames = {
            TmApp.getInstance().getResources().getString(R.string.content_text_settopbox),
            TmApp.getInstance().getResources().getString(R.string.content_text_tvplayer),
            TmApp.getInstance().getResources().getString(R.string.content_text_box),
            "DVD",
            TmApp.getInstance().getResources().getString(R.string.content_text_power_amplifier),
            TmApp.getInstance().getResources().getString(R.string.content_text_projector)
    };

    Spinner deviceTypeSpinner;
    private Button nextButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_ir_choose_type);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        deviceTypeSpinner = (Spinner) findViewById(R.id.learn_ir_devicetype_spinner);
        nextButton = (Button) findViewById(R.id.learn_ir_btn);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new DeviceTypeClickListener(this));
    }

    @Override
    public void initData() {
        // Uses the plain platform spinner layouts for both the closed view and the drop-down list.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(LearnIRChooseDeviceActivity.this, android.R.layout.simple_spinner_item,
                        deviceTypeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deviceTypeSpinner.setAdapter(adapter);
    }
}
