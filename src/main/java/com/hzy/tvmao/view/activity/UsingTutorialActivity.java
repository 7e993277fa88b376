/*
 * Shows a usage guide whose heading names the device type passed in, reached through start(),
 * which puts the type under "device_type" before launching. initData reads that value back for the
 * heading and shows the sorry view when IrManager has no engine. The contact button is handled by
 * TutorialContactListener.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.utils.app.AppManager;
import com.kookong.app.play.R;

public class UsingTutorialActivity extends BaseActivity {
    private TextView titleText;
    private View connectButton;
    private View emptyView;

    /**
     * Callers pass the device type code; it travels only through the "device_type" bundle entry.
     */
    public static void start(Context context, int deviceType){
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", deviceType);
        AppManager.getInstance().startActivity(context, UsingTutorialActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_tutorial);
    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.one_title);
        connectButton = findViewById(R.id.four_connect);
        emptyView = findViewById(R.id.sorryview);
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_guide_user));
    }

    @Override
    public void initListeners() {
        connectButton.setOnClickListener(new TutorialContactListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so the heading then uses the type name for
            // 0.
            int deviceType = bundle.getInt("device_type");
            titleText.setText(getResources().getString(R.string.use_tutoria_info) + Device.getTypeName(deviceType));
        }
        // Without an engine the sorry view becomes visible; otherwise it keeps its layout
        // visibility.
        if (IrManager.getInstance().getEngine() == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
