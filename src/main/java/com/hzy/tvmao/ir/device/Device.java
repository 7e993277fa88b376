/*
 * Holds one stored device with its ControlItem list, loaded from ItemDao by device id, plus static
 * maps from a device type code to a display label, an uppercase key and a lowercase slug. getPanel
 * and findRemote load the items on first use and return the first matching entry. The remote field
 * is separate, filled by loadItems or setRemote. The three type maps share one set of codes, 1 to
 * 10 plus 51 and 52, and return an empty string for any other code.
 */
package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.ItemDao;
import com.kookong.app.play.R;

import java.util.List;

/**
 * 终端设备节点类，包括面板和遥控器
 */
public class Device {

    /**
     * Null until loadItems runs; getPanel and findRemote trigger that on first use.
     */
    private List<ControlItem> items;

    private String brandName;
    /**
     * Read by DeviceOrderComparator; smaller values sort first.
     */
    private int sortOrder;

    /**
     * Device id that loadItems passes to ItemDao.
     */
    private int id;
    private int deviceType;
    private int brandId;
    private String deviceName;
    private String remoteModel;

    /**
     * Null until loadItems finds an IrItem or setRemote is called. It can be a different object
     * from findRemote's result, which is the first IrItem in the list as loaded.
     */
    private IrItem remote;

    /**
     * Loads the items of this device. remote ends up as the last IrItem in the list, re-read by
     * its item id, and replaces any remote set earlier.
     */
    public void loadItems() {
        items = ItemDao.getInstance().getItemsByDeviceId(this.id);
        for (ControlItem item : items) {
            if (item instanceof IrItem) {
                remote = (IrItem) ItemDao.getInstance().getItem(item.getItemId());
            }
        }
    }

    /**
     * Returns the first PanelItem, or null when the device has none.
     */
    public PanelItem getPanel() {
        if (items == null) {
            loadItems();
        }

        for (ControlItem item : items) {
            if (item instanceof PanelItem) {
                return (PanelItem) item;
            }
        }
        return null;
    }

    /**
     * Returns the first IrItem of the loaded list, not the remote field.
     */
    public IrItem findRemote() {
        if (items == null) {
            loadItems();
        }

        for (ControlItem item : items) {
            if (item instanceof IrItem) {
                return (IrItem) item;
            }
        }
        return null;
    }

    public IrItem getRemote() {
        return remote;
    }

    public void setRemote(IrItem remote) {
        this.remote = remote;
    }

    /**
     * Looks up a localized label through the app resources; codes 5, 51 and 52 all give the
     * air-conditioner label.
     */
    public static String getTypeName(int typeCode) {
        String name = "";
        switch (typeCode) {
            case 1:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_settopbox);
                break;
            case 2:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_tvplayer);
                break;
            case 3:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_box);
                break;
            case 4:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_dvd);
                break;
            case 5:
            case 51:
            case 52:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_air_condition);
                break;
            case 6:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_projector);
                break;
            case 7:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_power_amplifier);
                break;
            case 8:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_fan);
                break;
            case 9:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_slr_camera);
                break;
            case 10:
                name = TmApp.getInstance().getResources().getString(R.string.content_text_light);
                break;
            default:
                name = "";
        }
        return name;
    }

    /**
     * Uppercase key for the same codes as getTypeName, e.g. 7 gives "AV" and 52 gives "AC".
     */
    public static String getTypeKey(int typeCode) {
        String key = "";
        switch (typeCode) {
            case 1:
                key = "STB";
                break;
            case 2:
                key = "TV";
                break;
            case 3:
                key = "BOX";
                break;
            case 4:
                key = "DVD";
                break;
            case 5:
            case 51:
            case 52:
                key = "AC";
                break;
            case 6:
                key = "PROJECTOR";
                break;
            case 7:
                key = "AV";
                break;
            case 8:
                key = "FAN";
                break;
            case 9:
                key = "SLR_CAMERA";
                break;
            case 10:
                key = "LIGHT";
                break;
            default:
                key = "";
        }
        return key;
    }

    /**
     * Not always the lowercased key: 6 gives "pj" against "PROJECTOR", and 9 gives "slr" against
     * "SLR_CAMERA".
     */
    public static String getTypeSlug(int typeCode) {
        String slug = "";
        switch (typeCode) {
            case 1:
                slug = "stb";
                break;
            case 2:
                slug = "tv";
                break;
            case 3:
                slug = "box";
                break;
            case 4:
                slug = "dvd";
                break;
            case 5:
            case 51:
            case 52:
                slug = "ac";
                break;
            case 6:
                slug = "pj";
                break;
            case 7:
                slug = "av";
                break;
            case 8:
                slug = "fan";
                break;
            case 9:
                slug = "slr";
                break;
            case 10:
                slug = "light";
                break;
            default:
                slug = "";
        }
        return slug;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRemoteModel() {
        return remoteModel;
    }

    public void setRemoteModel(String remoteModel) {
        this.remoteModel = remoteModel;
    }
}
