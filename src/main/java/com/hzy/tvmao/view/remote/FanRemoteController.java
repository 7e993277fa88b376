package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;

/**
 * AV设备的面板
 */
public class FanRemoteController extends BaseRemote {

    private TwoKeyView volumeView;

    private TextView menuText;
    private TextView muteText;

    private NavView navView;

    private SlidingDrawer drawer;
    private RadioButton numpadButton;

    private RemoteKeyEnabler keyEnabler;
    private View rootView;


    /**
     * Inflates the AV layout into the given panel; views are looked up before keys load, since
     * binding needs them.
     */
    public FanRemoteController(Context context, LinearLayout remotePanel) {
        rootView = View.inflate(context, R.layout.fragment_remote_av, null);
        remotePanel.addView(rootView);
        initViews();
        loadKeys();
    }

    @Override
    public void initViews() {
        menuText = (TextView) rootView.findViewById(R.id.av_remote_menu);
        muteText = (TextView) rootView.findViewById(R.id.av_remote_mute);

        navView = (NavView) rootView.findViewById(R.id.remoter_navpad);
        numpadButton = (RadioButton) rootView.findViewById(R.id.av_remoter_numpad_btn);

        volumeView = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_anther_vol);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);

        // Number pad and drawer are hidden on this panel; INVISIBLE keeps their space in the
        // layout.
        numpadButton.setVisibility(View.INVISIBLE);
        drawer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadKeys() {
        // With no IR data, nothing is bound and the views keep their current enabled state.
        if (irData != null) {
            bindKeys(irData.keys);
        }
    }

    private void bindKeys(ArrayList<IrKey> keys) {
        // A new enabler is built on every load, so each IrData re-evaluates volume, nav, menu and
        // mute.
        keyEnabler = new RemoteKeyEnabler(keys);
        keyEnabler.updateVolumeKeysEnabled(volumeView);

        keyEnabler.updateNavEnabled(navView);
        keyEnabler.updateViewEnabled(menuText);

        keyEnabler.updateViewEnabled(muteText);
    }

    @Override
    public void setIrData(IrData irData) {
        // Replacing the data rebinds at once; null leaves the views as last bound.
        clearPresses();
        this.irData = irData;
        loadKeys();
    }
}
