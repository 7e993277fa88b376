/*
 * Starts LearnIRActivity with a device type code taken from the spinner's selected position,
 * passed in the bundle under "deviceType".
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.app.AppManager;

class DeviceTypeClickListener implements View.OnClickListener {
  final LearnIRChooseDeviceActivity activity;

  DeviceTypeClickListener(LearnIRChooseDeviceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Positions 0 to 3 map to 1 to 4, position 4 to 7 and position 5 to 6. Any other position
    // leaves 0; for example, position 5 sends 6.
    int deviceType = 0;
    // spinner position -> device type
    switch (activity.deviceTypeSpinner.getSelectedItemPosition()) {
      case 0:
        deviceType = 1;
        break;
      case 1:
        deviceType = 2;
        break;
      case 2:
        deviceType = 3;
        break;
      case 3:
        deviceType = 4;
        break;
      case 4:
        deviceType = 7;
        break;
      case 5:
        deviceType = 6;
        break;
      default:
        break;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("deviceType", deviceType);
    AppManager.getInstance().startActivity(activity, LearnIRActivity.class, bundle);
  }
}
