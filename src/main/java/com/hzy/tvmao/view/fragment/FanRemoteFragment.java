/*
 * Drives the fan remote screen: five fixed buttons, a sliding drawer of optional keys, and a menu
 * for changing remotes, replacing keys and help. initData3 reads the current device, fills the
 * keys through refreshKeys, builds the menu from that state and starts loading IR data, whose
 * callback stores it in irData. Button taps send a key name through irItem; a prefixed tag is
 * first resolved through keyMap. Between onStart and onStop the fragment listens for
 * REMOTE_KEYS_CHANGED and rebuilds the key map and drawer each time it arrives.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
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
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class FanRemoteFragment extends ActionBarFragment {

    /**
     * Spin animation played on the fan image on each speed tap; null until initData3 loads it.
     */
    private Animation fanAnimation;

    /**
     * Written by FanRemoteCallback once loading finishes; package-visible so the callback can set
     * it.
     */
    IrData irData;
    /**
     * Remote of the current device. With no device it stays null, no IR data is loaded and sendKey
     * does nothing.
     */
    IrItem irItem;
    private Device device;
    /**
     * Maps shortcut tags to key mappings; rebuilt by every refreshKeys call and read by onClick
     * and the replace menu entry.
     */
    private MultiKeyMap<String, String, KeyMapping> keyMap;

    private FanKeyAdapter keyAdapter;
    private String remoteName, remoteModel;
    private int brandId = -1;// 品牌id
    /**
     * Stays -1 unless the device has a brand but no remote model. Any other value adds the
     * change-remote entry to the menu.
     */
    private int changeIndex = -1;
    
    private ImageView fanImage;
    private TextView speedText;
    private TextView powerText, timingText, swingText, swingModeText;
    public GridView extPadGrid;

    private SlidingDrawer drawer;
    /**
     * Package-visible so the drawer open and close listeners can swap its icon and background.
     */
    ImageView handle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_fan;
    }

    @Override
    public void initViews() {
        fanImage = (ImageView) rootView.findViewById(R.id.fan_remote_fan);
        powerText = (TextView) rootView.findViewById(R.id.fan_remote_power);
        timingText = (TextView) rootView.findViewById(R.id.fan_remote_timing);
        swingText = (TextView) rootView.findViewById(R.id.fan_remote_swing);
        speedText = (TextView) rootView.findViewById(R.id.fan_remote_speed);
        swingModeText = (TextView) rootView.findViewById(R.id.fan_remote_swing_mode);

        handle = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        extPadGrid = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        // All five buttons route taps to onClick. refreshKeys tags four of them; powerText gets no
        // tag in this class, so it sends only a tag it already carries.
        for (View key : new View[] {powerText, timingText, swingText, speedText, swingModeText}) {
            key.setOnClickListener(this);
        }
    }
    
    @Override
    public void initData() {
        // Both listeners reach back into this fragment for the handle, so initViews must already
        // have found it.
        drawer.setOnDrawerCloseListener(new FanDrawerCloseListener(this));
        drawer.setOnDrawerOpenListener(new FanDrawerOpenListener(this));
    }

    @Override
    public void initData3() {
        // The adapter has to exist before refreshKeys below, which hands it the optional keys.
        keyAdapter = new FanKeyAdapter(this);
        extPadGrid.setAdapter(keyAdapter);
        fanAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fan_animal);
        fanAnimation.setInterpolator(new LinearInterpolator());

        device = DeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            irItem = device.findRemote();
            setTitle( device.getDeviceName() );
            remoteName = device.getBrandName();
            brandId = device.getBrandId();
            remoteModel = device.getRemoteModel();
            // Example: brandId 12 with an empty model sets changeIndex to 0, so the change-remote
            // entry is added; brandId -1 or a known model leaves it at -1.
            if (brandId > -1 && TextUtils.isEmpty(remoteModel)) {
                changeIndex = 0;
            }
        } else {
            setTitle( Device.getTypeName(8) );
        }

        refreshKeys();
        
        // Built after refreshKeys because the replace entry depends on the drawer having keys;
        // help is added in every case.
        List<PopMenuItem> menuItems = new ArrayList<>();
        if (changeIndex !=-1) {
            menuItems.add(new PopMenuItem(menuChangeId, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            menuItems.add(new PopMenuItem(menuReplaceId, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        menuItems.add(new PopMenuItem(menuHelpId, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);
        
        // IR data loads asynchronously, so irData stays null until FanRemoteCallback runs.
        if (irItem != null) {
            DeviceManager.getInstance().loadIrData(irItem, new FanRemoteCallback(this));
        }
    }

    public void refreshKeys() {
        // Also called from onNotification, so tags, shortcuts and drawer contents are rebuilt from
        // scratch each time.
        keyMap = ViewHelper.loadKeyMap(device, false);

        // Prefixed tags are resolved to key codes through the key map in onClick
        timingText.setTag(ViewHelper.TAG_PREFIX + "1");
        swingText.setTag(ViewHelper.TAG_PREFIX + "2");
        speedText.setTag(ViewHelper.TAG_PREFIX + "3");
        swingModeText.setTag(ViewHelper.TAG_PREFIX + "4");

        // bindShortcut works from the tags assigned just above, so those tags must be set first.
        ViewHelper.bindShortcut(keyMap, timingText, true);
        ViewHelper.bindShortcut(keyMap, swingText, true);
        ViewHelper.bindShortcut(keyMap, speedText, true);
        ViewHelper.bindShortcut(keyMap, swingModeText, true);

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
    public void onClick(View v) {

        // Clearing first makes every speed tap replay the spin from its start.
        if (v.getId() == R.id.fan_remote_speed) {
            if (fanAnimation != null) {
                fanImage.clearAnimation();
                fanImage.startAnimation(fanAnimation);
            }
        }

        // A tag is either a key name sent as it is, or a shortcut tag such as the prefix plus "3"
        // on the speed button, which is swapped for its mapped key name.
        String value = (String) v.getTag();
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(ViewHelper.TAG_PREFIX)) {
                value = keyMap.getByKey(value).getKeyName();
            }
            sendKey(value);
            // Analytics separates number keys from other panel keys by membership in
            // KeyCodes.numberKeys.
            if (KeyCodes.numberKeys.contains(value)) {
                AnalyticsHelper.reportTypeValue(8, AnalyticsHelper.numKey);
            } else {
                AnalyticsHelper.reportTypeValue(8, AnalyticsHelper.homeKey);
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
                // this brand under type 8.
                RemoteManager.getInstance().setTestData(8, remoteName, brandId, null);
                new RemoteRequestHelper(getActivity()).fetchRemotes(8, brandId, 0, 0);
                break;
            case menuReplaceId:// 替换常用按钮
                // Rechecks the optional keys because the key map may have changed since the menu
                // was built. device is non-null here because this entry exists only when the
                // drawer got keys, which requires a device.
                if (ViewHelper.getOptionalKeys(device.getDeviceType(), keyMap).size() > 0) {
                    AppManager.getInstance().startActivity(getActivity(), ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastResource(R.string.no_more_ext_replace);
                }
                break;
            case menuHelpId:
                AnalyticsHelper.reportPanelHelp(8);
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
        AnalyticsHelper.reportPanelMenu(8);
        return super.onRightMenuClick(rightView);
    }
}
