/*
 * Tests DeviceManager and IrKeyDao against a real store that StoreRestart resets before each test
 * and reloads inside a test. A restart between writing and reading makes every assertion come from
 * what was stored rather than from objects still held in memory. The irData helper builds a code
 * set at 38000 with exts {3: "v1"} and one key with fid 1.
 */
package com.hzy.tvmao.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.ir.device.Room;
import com.hzy.tvmao.model.db.IrKeyDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Before
    public void freshStore() throws Exception {
        // Each test starts from the state restart leaves, so devices added by earlier tests do not
        // shift list positions.
        StoreRestart.restart();
    }

    @Test
    public void addedDeviceAndItsKeysSurviveARestart() throws Exception {
        // The five-argument form stores type 2, brand 17 and "LE32" alongside the code set;
        // selecting it and setting lineup 88 follow before the restart.
        int id = DeviceManager.getInstance().addDevice(irData(1201, "power", "9000,4500,560,560"), "Living room TV", 2, 17, "LE32");
        DeviceManager.getInstance().selectDevice(id);
        DeviceManager.getInstance().setLineupId(id, 88);
        // Forces the reads below to come from storage.
        StoreRestart.restart();

        Device device = DeviceManager.getInstance().getCurrentDevice();
        assertEquals(id, device.getId());
        assertEquals(2, device.getDeviceType());
        assertEquals("Living room TV", device.getDeviceName());
        assertEquals(17, device.getBrandId());
        IrItem remote = DeviceManager.getInstance().getCurrentRemote();
        assertEquals(1201, remote.getRemoteId());
        assertEquals(88, remote.getLineupId());
        IrData read = remote.getIrData();
        // The remote's code set is read back whole: frequency, exts entry 3 and each key's pulse.
        assertEquals(38000, read.fre);
        assertEquals("v1", read.exts.get(3));
        assertEquals("9000,4500,560,560", DeviceManager.findKey(read.keys, "power"));
        // A key the code set lacks gives an empty string, not null.
        assertEquals("", DeviceManager.findKey(read.keys, "mute"));
    }

    @Test
    public void newDevicesGoLastAndTheListKeepsItsNewOrder() throws Exception {
        // Three devices added in turn land at positions 0, 1 and 2.
        int tv = DeviceManager.getInstance().addDevice(irData(1, "power", "1,2"), "TV", 2);
        int stb = DeviceManager.getInstance().addDevice(irData(2, "power", "3,4"), "STB", 1);
        int fan = DeviceManager.getInstance().addDevice(irData(3, "power", "5,6"), "Fan", 8);
        assertEquals(tv, DeviceManager.getInstance().getDevices().get(0).getId());
        assertEquals(fan, DeviceManager.getInstance().getDevices().get(2).getId());

        DeviceManager.getInstance().selectDevice(stb);
        List<Device> list = new ArrayList<Device>(DeviceManager.getInstance().getDevices());
        // Moves fan from the end to the front: [tv, stb, fan] becomes [fan, tv, stb].
        list.add(0, list.remove(2));
        DeviceManager.getInstance().saveDeviceOrder(list);
        StoreRestart.restart();

        List<Device> devices = DeviceManager.getInstance().getDevices();
        assertEquals(fan, devices.get(0).getId());
        assertEquals(tv, devices.get(1).getId());
        assertEquals(stb, devices.get(2).getId());
        // Reordering and restarting keep the current device as stb.
        assertTrue(DeviceManager.getInstance().isCurrentDevice(stb));
        assertFalse(DeviceManager.getInstance().isCurrentDevice(fan));
    }

    @Test
    public void aNewRoomRestoresTheStoredCurrentDevice() throws Exception {
        DeviceManager.getInstance().addDevice(irData(1, "power", "1,2"), "TV", 2);
        int stb = DeviceManager.getInstance().addDevice(irData(2, "power", "3,4"), "STB", 1);
        DeviceManager.getInstance().selectDevice(stb);
        // A Room built after selection reads the stored current device rather than starting with
        // none.
        assertEquals(stb, new Room().getCurrentDevice().getId());
    }

    /** An AC's code set keeps its state in exts and has no keys. */
    @Test
    public void codeSetSavedWithoutKeysReadsBackWithNone() throws Exception {
        IrData ac = irData(5001, "power", "1,2");
        // With the only key removed, the code set is saved with no keys at all.
        ac.keys.clear();
        IrKeyDao.getInstance().saveIrData(ac);
        IrData read = IrKeyDao.getInstance().getIrData(5001);
        assertEquals("v1", read.exts.get(3));
        // Read back as an empty list rather than null, since isEmpty is called on it.
        assertTrue(read.keys.isEmpty());
    }

    private static IrData irData(int rid, String fkey, String pulse) {
        IrData data = new IrData();
        data.rid = rid;
        data.fre = 38000;
        data.exts = new HashMap<Integer, String>();
        data.exts.put(3, "v1");
        data.keys = new ArrayList<IrKey>();
        IrKey key = new IrKey();
        key.fid = 1;
        key.fkey = fkey;
        key.pulse = pulse;
        data.keys.add(key);
        return data;
    }
}
