/*
 * Panel entry of a device; its type is fixed at 1.
 */
package com.hzy.tvmao.ir.device;

/**
 * 面板类型的控制项
 */
public class PanelItem extends ControlItem {
	public PanelItem() {
		super();
		setType(1);
	}
}
