/*
 * Drives the light remote screen: three power buttons, four shortcut buttons, a light image that
 * follows power-on and power-off, a sliding drawer of optional keys, and a menu for changing
 * remotes, replacing keys and help. initData3 reads the current device, fills the keys through
 * refreshKeys, builds the menu and starts loading IR data. The load callback stores the data and
 * updates the power buttons through keyEnabler. Between onStart and onStop, each
 * REMOTE_KEYS_CHANGED notification rebuilds the key map and drawer.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.KeyCodes;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.MultiKeyMap;
import com.hzy.tvmao.utils.ViewHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteKeyEnabler;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class LightRemoteFragment extends ActionBarFragment {

    /**
     * Maps shortcut tags to key mappings; rebuilt by every refreshKeys call and read by onClick
     * and the replace menu entry.
     */
    private MultiKeyMap<String, String, KeyMapping> keyMap;
    private Device device;
    IrData irData;
    IrItem irItem;
    /**
     * Created by LightRemoteCallback from the loaded keys; null until loading succeeds.
     */
    RemoteKeyEnabler keyEnabler;

    private LightKeyAdapter keyAdapter;
    private String remoteName, remoteModel;
    private int brandId;// 品牌id
    /**
     * True only when the device has a brand above -1 but no remote model.
     */
    private boolean changeAvailable = false;

    /**
     * Child 1 is shown after a power-on tap and child 0 after a power-off tap.
     */
    private ImageSwitcher lightSwitcher;
    /**
     * Package-visible so LightRemoteCallback can update their enabled state.
     */
    TextView powerText, powerOnText, powerOffText;
    private TextView key1Text, key2Text, key3Text, key4Text;
    public GridView extPadGrid;

    private SlidingDrawer drawer;
    /**
     * Package-visible so the drawer listeners can swap its icon and background.
     */
    ImageView handle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_light;
    }

    @Override
    public void initViews() {

        lightSwitcher = (ImageSwitcher) rootView.findViewById(R.id.light_remote_light);
        powerText = (TextView) rootView.findViewById(R.id.light_remote_power);
        powerOnText = (TextView) rootView.findViewById(R.id.light_remote_power_on);
        powerOffText = (TextView) rootView.findViewById(R.id.light_remote_power_off);

        key1Text = (TextView) rootView.findViewById(R.id.light_remote_1);
        key2Text = (TextView) rootView.findViewById(R.id.light_remote_2);
        key3Text = (TextView) rootView.findViewById(R.id.light_remote_3);
        key4Text = (TextView) rootView.findViewById(R.id.light_remote_4);

        handle = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        extPadGrid = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        // All seven buttons route taps to onClick. refreshKeys tags only the four numbered keys;
        // the power buttons send only a tag they already carry.
        for (View key : new View[] {powerText, powerOnText, powerOffText, key1Text, key2Text, key3Text, key4Text}) {
            key.setOnClickListener(this);
        }
    }

    @Override
    public void initData3() {
        // The adapter has to exist before refreshKeys below, which hands it the optional keys.
        keyAdapter = new LightKeyAdapter(this);
        extPadGrid.setAdapter(keyAdapter);

        device = DeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            irItem = device.findRemote();
            remoteName = device.getBrandName();
            brandId = device.getBrandId();
            setTitle( device.getDeviceName() );
            remoteModel = device.getRemoteModel();
            // Example: brandId 5 with an empty model enables the change-remote entry; a known
            // model leaves it off.
            if (brandId > -1 && TextUtils.isEmpty(remoteModel)) {
                changeAvailable = true;
            }
        } else {
            setTitle( Device.getTypeName(10) );
        }

        refreshKeys();
        
        // Built after refreshKeys because the replace entry depends on the drawer having keys;
        // help is added in every case.
        List<PopMenuItem> menuItems = new ArrayList<>();
        if (changeAvailable) {
            menuItems.add(new PopMenuItem(menuChangeId, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            menuItems.add(new PopMenuItem(menuReplaceId, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        menuItems.add(new PopMenuItem(menuHelpId, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);
        
        // IR data loads asynchronously; irData and keyEnabler stay null until LightRemoteCallback
        // runs.
        if (irItem != null) {
            DeviceManager.getInstance().loadIrData(irItem, new LightRemoteCallback(this));
        }
    }

    public void refreshKeys() {

        // Also called from onNotification, so tags, shortcuts and drawer contents are rebuilt on
        // each key change.
        keyMap = ViewHelper.loadKeyMap(device, false);
        // Prefixed tags are resolved to key codes through the key map in onClick
        key1Text.setTag(ViewHelper.TAG_PREFIX + "1");
        key2Text.setTag(ViewHelper.TAG_PREFIX + "2");
        key3Text.setTag(ViewHelper.TAG_PREFIX + "3");
        key4Text.setTag(ViewHelper.TAG_PREFIX + "4");

        // bindShortcut works from the tags assigned just above, so those tags must be set first.
        ViewHelper.bindShortcut(keyMap, key1Text, true);
        ViewHelper.bindShortcut(keyMap, key2Text, true);
        ViewHelper.bindShortcut(keyMap, key3Text, true);
        ViewHelper.bindShortcut(keyMap, key4Text, true);

        // With no device the list is empty and the drawer is hidden; with keys the drawer is shown
        // and the adapter refilled.
        List<IrKey> keyList = device == null ? new ArrayList<IrKey>() : ViewHelper.getOptionalKeys(device.getDeviceType(), keyMap);
        if (keyList.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
            keyAdapter.setKeys(keyList);
        } else {
            drawer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        // Both listeners reach back into this fragment for the handle found in initViews.
        drawer.setOnDrawerCloseListener(new LightDrawerCloseListener(this));
        drawer.setOnDrawerOpenListener(new LightDrawerOpenListener(this));
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        // The light image changes only for a button with a non-empty tag, so an untagged tap sends
        // nothing and leaves the image alone.
        if (!TextUtils.isEmpty(key)) {
            // Example: power-on while child 0 shows switches to child 1, a second power-on leaves
            // child 1, and power-off then returns to child 0.
            if (v.getId() == R.id.light_remote_power_on
                    && lightSwitcher.getDisplayedChild() == 0) {
                lightSwitcher.setDisplayedChild(1);
            } else if (v.getId() == R.id.light_remote_power_off
                    && lightSwitcher.getDisplayedChild() == 1) {
                lightSwitcher.setDisplayedChild(0);
            }
            // A shortcut tag such as the prefix plus "2" is swapped for its mapped key name; any
            // other tag is sent as it is.
            if (key.contains(ViewHelper.TAG_PREFIX)) {
                key = keyMap.getByKey(key).getKeyName();
            }

            sendKey(key);
            // Analytics separates number keys from other panel keys by membership in
            // KeyCodes.numberKeys.
            if (KeyCodes.numberKeys.contains(key)) {
                AnalyticsHelper.reportTypeValue(10, AnalyticsHelper.numKey);
            } else {
                AnalyticsHelper.reportTypeValue(10, AnalyticsHelper.homeKey);
            }
        }
    }

    void sendKey(String key) {
        if (irItem != null && !TextUtils.isEmpty(key)) {
            irItem.sendKey(key);
        }
    }

    /**
     * These ids link the menu items built in initData3 to the cases below, so each must stay
     * distinct.
     */
    private final int menuChangeId = 0;
    private final int menuReplaceId = 1;
    private final int menuHelpId = 2;

    @Override
    protected void onPopMenuItemSelected(PopMenuItem menu) {

        switch (menu.getId()) {
            case menuChangeId:
                // Hands the brand name and id to RemoteManager, then starts a remote fetch for
                // this brand under type 10.
                RemoteManager.getInstance().setTestData(10, remoteName, brandId, null);
                new RemoteRequestHelper(getActivity()).fetchRemotes(10, brandId, 0, 0);
                break;
            case menuReplaceId:// 替换常用按钮
                // Rechecks the optional keys in case the key map changed after the menu was built.
                // device is non-null here because this entry exists only when the drawer got keys,
                // which requires a device.
                if (ViewHelper.getOptionalKeys(device.getDeviceType(), keyMap).size() > 0) {
                    AppManager.getInstance().startActivity(getActivity(), ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastResource(R.string.no_more_ext_replace);
                }
                break;
            case menuHelpId:
                AnalyticsHelper.reportPanelHelp(10);
                AppManager.getInstance().startActivity(getActivity(), PannelUseHelpActivity.class);
                break;
        }
    }

    @Override
    public void onNotification(NotificationEvent event) {
        super.onNotification(event);
        if (event.type == NotificationType.REMOTE_KEYS_CHANGED) {
            refreshKeys();
        }
    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop limits key-change refreshes to while
        // the fragment is started.
        NotificationCenter.getInstance().register(this, NotificationType.REMOTE_KEYS_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        NotificationCenter.getInstance().unregister(this, NotificationType.REMOTE_KEYS_CHANGED);
        super.onStop();
    }

    @Override
    protected boolean onRightMenuClick(View rightView) {
        // Reports the menu tap, then leaves the handling to the base class.
        AnalyticsHelper.reportPanelMenu(10);
        return super.onRightMenuClick(rightView);
    }
}
