/*
 * Air-conditioner remote screen that shows the current remote's IR keys in a grid and offers a
 * top-right menu. BaseFragment calls initViews before loadData, so the grid and its
 * AcCommandAdapter exist when loadData fills the shared keys list and refreshes them. loadData
 * reads the current device and remote from DeviceManager. The menu always has a help entry and,
 * for a device with a brand id but no remote model, a change-control entry. Choosing
 * change-control shows the progress dialog built in initViews and queries remotes for that brand
 * through AcRemoteController.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.task.AcRemoteController;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 无状态空调遥控
 */
public class AirConditionFragment extends ActionBarFragment {
    private GridView gridView;
    /**
     * Menu item ids checked in onPopMenuItemSelected; they are constant so they can be used as
     * case labels.
     */
    private final int changeControlId = 1;
    private final int helpId = 2;
    private IrItem remoter = null;
    private String brandName;
    /**
     * -1 means no current device was found in loadData.
     */
    private int deviceId = -1;

    private String remoterAlias;

    private IrData irData;

    /**
     * -1 means no device was loaded; 0 or above comes from the device.
     */
    private int brandId = -1;
    /**
     * Stays -1 unless the device has a brand id and no alias; only then is change-control offered.
     */
    private int controlMode = -1;

    /**
     * One controller per fragment, used only by queryAcRemotes.
     */
    private AcRemoteController sender = new AcRemoteController();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_air_nostate;
    }

    @Override
    public void initViews() {
        gridView = (GridView) getView().findViewById(R.id.ac_nostate_command_gv);
                gridView.setAdapter(new AcCommandAdapter(this));
        // Created here and shown only when the change-control item is picked.
        progressDialog = DialogUtils.createProgressDialog(getActivity());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    ProgressDialog progressDialog;

    @Override
    public void loadData() {
        // Remote and device are read separately, so the remote can exist without a device or the
        // other way round.
        remoter = DeviceManager.getInstance().getCurrentRemote();
        final Device device = DeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            deviceId = device.getId();
            brandName = device.getBrandName();
            brandId = device.getBrandId();
            remoterAlias = device.getRemoteModel();
            // A brand id of 0 or above with a null or empty alias enables control switching.
            if (brandId > -1 && TextUtils.isEmpty(remoterAlias)) {
                controlMode = 0;
            }
            // The title is the device's brand name; with no device it falls back to the generic
            // air-conditioner string.
            setTitle(device.getBrandName());
        } else {
            setTitle(TmApp.getInstance().getResources().getString(R.string.content_text_air_condition));
        }
        // Change control is listed first when enabled, and help is always present.
        List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>();
        if (controlMode != -1) {
            menuItems.add(new PopMenuItem(changeControlId,
                    TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control),
                    R.drawable.drop_icon_remote_exchange));
        }
        menuItems.add(new PopMenuItem(helpId,
                TmApp.getInstance().getResources().getString(R.string.content_text_help),
                R.drawable.drop_icon_help));

        showPopMenu(menuItems);
        if (remoter != null) {
            // Keys are appended to a list kept across calls, and the adapter is told to redraw.
            irData = remoter.getIrData();
            if (irData != null) {
                hasKeys = true;
                keys.addAll(irData.keys);
                ((AcCommandAdapter) gridView.getAdapter()).notifyDataSetChanged();
            } else {
                // With no remote, hasKeys keeps whatever value it had before.
                hasKeys = false;
            }
        }

    }

    ArrayList<IrKey> keys = new ArrayList<IrKey>();
    boolean hasKeys = false;


    /**
     * Does nothing unless loadData found a current remote; the host MainActivity is notified
     * before the key is sent.
     */
    void sendRemoteCommand(String fkey) {
        if (remoter != null) {
            ((MainActivity) getActivity()).onRemoteKeySent();
            remoter.sendKey(fkey);
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem menuItem) {
        switch (menuItem.getId()) {
            case changeControlId:
                // Progress is shown, then remotes are queried for the device's brand id and name.
                DialogUtils.showProgressDialog(progressDialog);
                queryAcRemotes(brandId, brandName);
                break;
            case helpId:
                AppManager.getInstance().startActivity(getActivity(), PannelUseHelpActivity.class);
                break;
            default:
        }
    }

    private void queryAcRemotes(int brandId, final String brandName) {
        // The shared cached list is emptied before the query so that AcRemoteQueryCallback starts
        // from an empty list.
        IrDataCache.irDataList.clear();
        sender.queryAcRemotes(brandId, new AcRemoteQueryCallback(this, brandName, brandId));
    }
}
