/*
 * Shows a remote's IR keys in a grid and sends the pattern for a chosen key. initViews attaches
 * the grid adapter. initData3 reads the IR data and a position from the fragment arguments and
 * fills the shared key list. sendKey looks a key up by name in the IR data and sends its pattern
 * at the data's frequency.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.IrManager;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;

public class AirNoStateFragment extends BaseFragment{
    int position;
    private GridView gridView;
    ArrayList<IrKey> keys = new ArrayList<>();
    private IrData irData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_air_nostate;
    }

    @Override
    public void initViews() {
        gridView = (GridView) getView().findViewById(R.id.ac_nostate_command_gv);
        gridView.setAdapter(new AirNoStateKeyAdapter(this));

    }

    @Override
    public void initData() {

    }

    @Override
    public void initData3() {

        // Without arguments or without an irData entry, the key list stays empty and sendKey does
        // nothing.
        Bundle args = getArguments();
        if (args != null) {
            irData = (IrData) args.getSerializable("irData");
            position = args.getInt("position");

            // The cast relies on initViews having already set the grid's adapter.
            if (irData != null) {
                keys.addAll(irData.keys);
                ((AirNoStateKeyAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    void sendKey(String key) {
        // A key name that is null or empty is ignored, and so is any call made before initData3
        // has loaded IR data.
        if (irData != null && !TextUtils.isEmpty(key)) {
            IrManager.getInstance().sendPattern(irData.fre, DeviceManager.findKey(irData.keys, key));
        }
    }

}
