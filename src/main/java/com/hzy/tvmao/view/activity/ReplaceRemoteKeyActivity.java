/*
 * Loads the current device's key map through ViewHelper, lists one row per place, and lets the
 * user swap the key stored for a place. ReplacePlaceClickListener turns a row into showKeys, the
 * dialog's ReplaceKeyChosenListener calls replaceKey, and replaceKey writes the mapping through
 * KeyMapDao and calls refresh to rebuild keyMap, places and the rows. The device is read once in
 * onCreate, so the whole screen works on the device current then.
 */
package com.hzy.tvmao.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.db.KeyMapDao;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.hzy.tvmao.utils.MultiKeyMap;
import com.hzy.tvmao.utils.ViewHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 替换按键: the replaceable places of the current device's remote page with the key at each; a tap
 * on one offers the remote's other keys, and the chosen key is saved for that place. The pages
 * rebind their keys on REMOTE_KEYS_CHANGED, posted when this screen goes.
 */
public class ReplaceRemoteKeyActivity extends BaseActivity {

    ListView listView;
    Device device;
    /**
     * Gives each place's KeyMapping through getByKey; rebuilt on every refresh and read by
     * showKeys and replaceKey.
     */
    MultiKeyMap<String, String, KeyMapping> keyMap;
    /**
     * The map's keys in row order, so a list position picks its place.
     */
    List<String> places;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_remote_key);
        setTitle(R.string.text_rrk_key_replace);
        listView = (ListView) findViewById(R.id.replace_key_places);
        listView.setOnItemClickListener(new ReplacePlaceClickListener(this));
        device = DeviceManager.getInstance().getCurrentDevice();
        refresh();
    }

    void refresh() {
        keyMap = ViewHelper.loadKeyMap(device, false);
        // The row order is the key set's iteration order, copied so it can be indexed.
        places = new ArrayList<String>(keyMap.keySet());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < places.size(); i++) {
            String keyName = keyMap.getByKey(places.get(i)).getKeyName();
            // findKey may return null, and then the stored key name is shown as it is; rows are
            // numbered from 1, so place index 0 shows as 1.
            IrKey key = ViewHelper.findKey(keyName);
            names.add(getString(R.string.replace_key_place, i + 1, key != null ? key.fname : keyName));
        }
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_popmenu_item, names));
    }

    void showKeys(String place) {
        // The choices depend on the device type and the current map; with none, a toast shows and
        // no dialog opens.
        List<IrKey> keys = ViewHelper.getOptionalKeys(device.getDeviceType(), keyMap);
        if (keys.isEmpty()) {
            DialogUtils.showToastResource(R.string.no_more_ext_replace);
            return;
        }
        // names[i] comes from keys.get(i), so the dialog's index matches the list handed to
        // ReplaceKeyChosenListener.
        String[] names = new String[keys.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = keys.get(i).fname;
        }
        new AlertDialog.Builder(this).setTitle(R.string.replace_key_choose)
                .setItems(names, new ReplaceKeyChosenListener(this, place, keys)).show();
    }

    /**
     * Saves the key for the place: the place's saved row is overwritten, a default one is saved
     * anew.
     */
    void replaceKey(String place, IrKey key) {
        KeyMapping mapping = keyMap.getByKey(place);
        mapping.setKeyName(key.fkey);
        mapping.setDeviceId(device.getId());
        // An id of 0 marks a mapping with no saved row, so it is inserted; any other id has its
        // row updated with the new key for this device.
        if (mapping.getId() == 0) {
            KeyMapDao.getInstance().saveKey(mapping);
        } else {
            KeyMapDao.getInstance().updateKeyForDevice(mapping, key.fkey, device.getId());
        }
        // Reloading the map reads back what was just stored, so the rows show the new key.
        refresh();
    }

    /**
     * The remote page under this screen listens only while it is started, and it is started again before this
     * screen goes: it rebinds its keys now.
     */
    @Override
    protected void onDestroy() {
        NotificationCenter.getInstance().post(NotificationType.REMOTE_KEYS_CHANGED);
        super.onDestroy();
    }
}
