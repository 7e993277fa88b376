/*
 * Builds, per device, the table from place tags to keys: getDefaultKeys fills the places in order,
 * then the stored KeyMappings overwrite them by position. bindShortcut reads that table to label a
 * view by its tag, and getOptionalKeys uses its second keys (the key names) with getFixedKeys to
 * find what is left of the current remote's keys. Remote lookups all go through DeviceManager's
 * current remote, so results change when another remote becomes current.
 */
package com.hzy.tvmao.utils;

import android.widget.TextView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.KeyMapDao;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The replaceable keys of the remote pages. A page numbers its replaceable places from 1 and tags
 * their views TAG_PREFIX + number; the key at a place is its device type's default until the user
 * replaces it (saved with KeyMapDao per stored device).
 */
public class ViewHelper {
    /**
     * The first place is "place_1", matching the numbering loadKeyMap gives the defaults.
     */
    public static final String TAG_PREFIX = "place_";

    /**
     * The keys at the replaceable places of a device type's page, before any is replaced.
     */
    static String[] getDefaultKeys(int deviceType) {
        // Types without a case have no replaceable places, so loadKeyMap gives them only what is
        // stored.
        switch (deviceType) {
            case 7:
                return new String[]{"menu", "mute"};
            case 8:
                return new String[]{"timer", "oscillation", "fanspeed", "mode"};
            case 9:
                return new String[]{"record", "stop", "play", "zoom_up", "zoom_down", "delete"};
            case 10:
                return new String[]{"brightness_up", "brightness_down", "warm", "cool"};
            default:
                return new String[0];
        }
    }

    /**
     * The keys that a device type's page shows at fixed places; they are not offered for the
     * replaceable places nor put in the drawer.
     */
    static String[] getFixedKeys(int deviceType) {
        // Any type without its own case still reserves "power".
        switch (deviceType) {
            case 7:
                return new String[]{"power", "signal_source", "ok", "navigate_up", "navigate_down",
                        "navigate_left", "navigate_right", "volume_up", "volume_down"};
            case 9:
                return new String[]{"shutter", "shutter_delay", "ok", "navigate_up", "navigate_down",
                        "navigate_left", "navigate_right"};
            case 10:
                return new String[]{"power", "power_on", "power_off"};
            default:
                return new String[]{"power"};
        }
    }

    /**
     * The key at each replaceable place of the device's page, by place tag; null without a device.
     */
    public static MultiKeyMap<String, String, KeyMapping> loadKeyMap(Device device, boolean defaultsOnly) {
        if (device == null) {
            return null;
        }
        MultiKeyMap<String, String, KeyMapping> map = new MultiKeyMap<String, String, KeyMapping>();
        // Place i+1 gets the i-th default key, e.g. for type 7 place_1 holds "menu" and place_2
        // holds "mute".
        String[] keys = getDefaultKeys(device.getDeviceType());
        for (int i = 0; i < keys.length; i++) {
            KeyMapping mapping = new KeyMapping();
            mapping.setKeyPosition(TAG_PREFIX + (i + 1));
            mapping.setKeyName(keys[i]);
            map.put(mapping.getKeyPosition(), keys[i], mapping);
        }
        // Stored mappings come after the defaults, so a put for the same position replaces both
        // the mapping and its key name; with defaultsOnly the store is not read, which gives the
        // page as it first appears.
        List<KeyMapping> saved = defaultsOnly ? null : KeyMapDao.getInstance().findByDeviceId(device.getId());
        if (saved != null) {
            for (KeyMapping mapping : saved) {
                map.put(mapping.getKeyPosition(), mapping.getKeyName(), mapping);
            }
        }
        return map;
    }

    /**
     * Shows the name of the key at the view's place; with enableByRemote the view is enabled only
     * when the current remote has that key. A null map (no device) has no key at any place.
     */
    public static void bindShortcut(MultiKeyMap<String, String, KeyMapping> map, TextView view, boolean enableByRemote) {
        // The view's tag names its place, and the key name at that place is looked up among the
        // current remote's keys; a key the remote lacks leaves the text as it was.
        IrKey key = map == null ? null : findKey(map.getByKey((String) view.getTag()).getKeyName());
        if (key != null) {
            view.setText(key.fname);
        }
        if (enableByRemote) {
            view.setEnabled(key != null);
        }
    }

    /**
     * The current remote's keys that the page neither shows at a fixed place nor at a replaceable
     * one: the drawer's keys, and the keys a place can take.
     */
    public static List<IrKey> getOptionalKeys(int deviceType, MultiKeyMap<String, String, KeyMapping> map) {
        List<IrKey> keys = new ArrayList<IrKey>();
        IrData irData = getCurrentIrData();
        // Without a current remote or its keys the list is empty rather than null.
        if (irData == null || irData.keys == null) {
            return keys;
        }
        List<String> fixed = Arrays.asList(getFixedKeys(deviceType));
        for (IrKey key : irData.keys) {
            // The map's second keys are the key names at the places, so a key already placed is
            // left out; e.g. with "mute" at a place, "mute" is not offered again.
            if (!fixed.contains(key.fkey) && !map.containsSecondKey(key.fkey)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * The current remote's key of that code, or null.
     */
    public static IrKey findKey(String fkey) {
        // Compares codes with equals and returns the first match in the remote's order; a null
        // argument matches nothing.
        IrData irData = getCurrentIrData();
        if (irData != null && irData.keys != null) {
            for (IrKey key : irData.keys) {
                if (key.fkey.equals(fkey)) {
                    return key;
                }
            }
        }
        return null;
    }

    private static IrData getCurrentIrData() {
        // Reads whatever remote DeviceManager holds as current at the time of the call.
        IrItem remote = DeviceManager.getInstance().getCurrentRemote();
        return remote == null ? null : remote.getIrData();
    }
}
