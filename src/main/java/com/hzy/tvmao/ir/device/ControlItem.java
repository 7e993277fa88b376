/*
 * Base for the entries a device holds, carrying shared identity and layout fields. Type 0 means
 * IrItem, which reuses columns as its remote id; any other type means PanelItem.
 */
package com.hzy.tvmao.ir.device;

/**
 * 设备下的控制项
 */
public abstract class ControlItem {

    private String label;

    private int itemId;
    private int type;
    private int spanCount;
    private int columns;
    private String title;
    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;

    /**
     * Any type other than 0, such as 1 or 7, yields a PanelItem.
     */
    public static ControlItem createItem(int type) {
        if (type == 0) {
            return new IrItem();
        } else {
            return new PanelItem();
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public String getTitle() {
        return title;
    }
}
