/*
 * Set-top-box IR remote panel. The constructor inflates its layout into the given panel, then
 * finds the views and binds keys, in that order, so bindKeys always sees the views. The numpad
 * button, drawer and power label are hidden. The back, home, menu and navigation pad are enabled
 * through RemoteKeyEnabler according to the keys in irData.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;

/**
 * 机顶盒遥控器 (IR)
 */
public class BoxIrRemote extends BaseRemote {

    private TextView powerText;
    private TextView backButton;
    private ImageView homeButton;
    private ImageView menuButton;

    // 遥控器中间的方向键
    private NavView navView;

    private TwoKeyView volumeView;

    private RadioButton numpadButton;
    private SlidingDrawer drawer;

    private RemoteKeyEnabler keyEnabler;
    private Context context;
    private View rootView;

    public BoxIrRemote(Context context, LinearLayout remotePanel) {
        this.context = context;
        rootView = View.inflate(context, R.layout.fragment_remote_box_ir2, null);
        // The view is added to the panel first, and then its children are looked up.
        remotePanel.addView(rootView);
        initViews();
        loadKeys();
    }

    @Override
    public void initViews() {
        navView = (NavView) rootView.findViewById(R.id.remoter_navpad);

        backButton = (TextView) rootView.findViewById(R.id.box_ir_remoter_back);
        homeButton = (ImageView) rootView.findViewById(R.id.remote_home);
        menuButton = (ImageView) rootView.findViewById(R.id.remote_menu);


        powerText = (TextView) rootView.findViewById(R.id.box_ir_remoter_tv_power);

        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) rootView.findViewById(R.id.box_ir_remoter_numpad_btn);
        volumeView = (TwoKeyView) rootView.findViewById(R.id.box_ir_remote_vol_view);

        // INVISIBLE rather than GONE keeps these views' space in the layout.
        numpadButton.setVisibility(View.INVISIBLE);
        drawer.setVisibility(View.INVISIBLE);
        powerText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadKeys() {
        // If irData is null, no keys are bound and the buttons keep their default enabled state.
        if (irData != null) {
            bindKeys(irData.keys);
        }
    }

    private void bindKeys(ArrayList<IrKey> keys) {
        // A new enabler is built for each key list, and it is kept in keyEnabler.
        keyEnabler = new RemoteKeyEnabler(keys);
        keyEnabler.updateViewEnabled(backButton);
        keyEnabler.updateViewEnabled(homeButton);
        keyEnabler.updateViewEnabled(menuButton);
        keyEnabler.updateNavEnabled(navView);
    }

}
