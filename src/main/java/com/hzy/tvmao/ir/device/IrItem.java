/*
 * Remote-control entry that lazily loads its IR data by remote id and sends keys through
 * IrManager. Missing back and menu keys fall back to exit and homepage, and channel numbers go out
 * digit by digit.
 */
package com.hzy.tvmao.ir.device;

import android.text.TextUtils;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.model.db.IrKeyDao;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.IrData;

/**
 * 遥控器 item
 */
public class IrItem extends ControlItem {

	public IrItem() {
		super();
		setType(0);
	}

	/**
	 * Null until set or loaded; getIrData retries the load on each call while it stays null.
	 */
	private IrData irData;

	private int lineupId;

	public void loadIrData() {
		// The remote id is kept in the columns field.
		irData = IrKeyDao.getInstance().getIrData(getColumns());
	}

	public void setIrData(IrData irData) {
		this.irData = irData;
	}

	/**
	 * The remoteId of the stored IR data.
	 */
	public int getRemoteId() {
		return getColumns();
	}

	public int getLineupId() {
		return lineupId;
	}

	public void setLineupId(int lineupId) {
		this.lineupId = lineupId;
	}

	public IrData getIrData() {
		if (irData == null) {
			loadIrData();
		}
		return irData;
	}

	public void sendKey(String keyCode) {
		IrData irData = getIrData();
		if (irData != null) {
			// Back and menu go to helpers with fallbacks; any other key is looked up and sent as
			// is.
			if (CodeUtils.matches(keyCode, "back")) {
				sendBackKey(keyCode);
			} else if (CodeUtils.matches(keyCode, "menu")) {
				sendMenuKey(keyCode);
			} else {
				Logger.debug("prepare send ir key :  " + keyCode);
				IrManager.getInstance().sendPattern(irData.fre,
						DeviceManager.findKey(irData.keys, keyCode));
			}

		}
	}

	/**
	 * if there's no menu key then seek a homepage key
	 */
	private void sendMenuKey(String keyCode) {
		IrData irData = getIrData();
		if (irData != null) {
			if (CodeUtils.matches(keyCode, "menu")) {

				// An empty lookup for menu sends the homepage key instead.
				if (TextUtils.isEmpty(DeviceManager.findKey(irData.keys,keyCode))) {
					keyCode = "homepage";
				}
				Logger.debug("prepare send ir key :  " + keyCode);
				IrManager.getInstance().sendPattern(irData.fre,
						DeviceManager.findKey(irData.keys, keyCode));
			}

		}
	}

	/**
	 * if there's no back key then seek an exit key
	 */
	private void sendBackKey(String keyCode) {
		IrData irData = getIrData();
		if (irData != null) {
			if (CodeUtils.matches(keyCode, "back")) {

				// An empty lookup for back sends the exit key instead.
				if (TextUtils.isEmpty(DeviceManager.findKey(irData.keys,keyCode))) {
					keyCode = "exit";
				}
				Logger.debug("prepare send ir key :  " + keyCode);
				IrManager.getInstance().sendPattern(irData.fre,
						DeviceManager.findKey(irData.keys, keyCode));
			}

		}
	}
	
	/**
	 * 发送多位长的频道号码到设备
	 */
	public void sendChannelNumber(int chNumber) {
		IrData irData = getIrData();
		if (irData != null) {
			// 拆分频道号码
			int hundreds = chNumber / 100;
			// Example 105: hundreds 1, tens 0, ones 5. Numbers of 1000 or more keep the extra
			// digits in hundreds, so 1234 looks up key "12".
			int tens = (chNumber - hundreds * 100) / 10;
			int ones = chNumber % 10;

			Logger.debug("sending channel num :" + chNumber);
			// A zero tens digit is still sent after a hundreds digit, so 105 sends 1, 0, 5 while 7
			// sends only 7.
			if (hundreds != 0) {
				Logger.debug("sending channel num seperately: " + hundreds);
				// The leading digits carry a 300 ms gap after their signal; the last digit has
				// none.
				IrManager.getInstance().sendPatternDelayed(irData.fre,
						DeviceManager.findKey(irData.keys, hundreds + ""), 300);
			}
			if (tens != 0 || hundreds != 0) {
				Logger.debug("sending channel num seperately: " + tens);
				IrManager.getInstance().sendPatternDelayed(irData.fre,
						DeviceManager.findKey(irData.keys, tens + ""), 300);
			}
			Logger.debug("sending channel num seperately: " + ones);
			IrManager.getInstance().sendPattern(irData.fre,
					DeviceManager.findKey(irData.keys, ones + ""));
		}
	}
}
