/*
 * Tracks key presses on a test remote and sends each pressed key as an IR pattern through
 * IrManager. pressKey records the key in a set, bumps a running count that is posted as a
 * TEST_IR_KEY notification, and transmits when IR data is present. lookupFid and joinPressedKeys
 * then read that set, and setIrData clears it before loading keys for the new data; subclasses
 * override initViews and loadKeys.
 */
package com.hzy.tvmao.view.remote;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.IrData;

import java.util.HashSet;
import java.util.Set;

public class BaseRemote {
  protected IrData irData;
  
  /**
   * Running total of all presses; clearPresses does not reset it.
   */
  private int pressCount;
  
  /**
   * Holds distinct keys only, so repeated presses of one key leave a single entry.
   */
  private Set<String> pressedKeys = new HashSet<String>();
  
  /**
   * Counts repeat power presses only: pressing power three times gives 2.
   */
  private int powerPressCount;
  
  private void notifyPressCount() {
    NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.TEST_IR_KEY, this.pressCount));
  }
  
  public void clearPresses() {
    this.pressedKeys.clear();
    this.powerPressCount = 0;
  }
  
  public void initViews() {}
  
  public String joinPressedKeys() {
    StringBuffer buffer = new StringBuffer();
    // Keys come out in HashSet order, not press order.
    for (String str : this.pressedKeys)
      buffer.append(str).append(","); 
    // Needs at least one pressed key; with none, lastIndexOf gives -1 as the substring end.
    int i = buffer.lastIndexOf(",");
    return buffer.substring(0, i);
  }
  
  public void loadKeys() {}
  
  public int lookupFid() {
    int fid;
    // One distinct key, e.g. "power" pressed twice, gets its fid looked up; two different keys
    // give 0.
    if (this.pressedKeys.size() == 1) {
      String[] keys = new String[this.pressedKeys.size()];
      this.pressedKeys.toArray(keys);
      fid = CodeUtils.toInt(DeviceManager.getKeyFid(keys[0], this.irData));
      Logger.log("TestIRWrapper按的键相同fid：" + fid);
    } else {
      Logger.log("TestIRWrapper按的键不同");
      fid = 0;
    } 
    return fid;
  }
  
  public void onClick(View view) {
    // The view's tag must be the key name as a String.
    pressKey((String)view.getTag());
  }
  
  public void pressKey(String key) {
    if (TextUtils.equals(key, "power") && this.pressedKeys.contains("power"))
      this.powerPressCount++; 
    this.pressedKeys.add(key);
    this.pressCount++;
    // Presses without IR data or with an empty key are still counted and notified but send
    // nothing.
    if (this.irData != null && !TextUtils.isEmpty(key))
      IrManager.getInstance().sendPattern(this.irData.fre, DeviceManager.findKey(this.irData.keys, key)); 
    notifyPressCount();
  }
  
  public void setIrData(IrData irData) {
    clearPresses();
    this.irData = irData;
    loadKeys();
  }
}
