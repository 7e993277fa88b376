package com.hzy.tvmao.view.activity;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.OnLocationListener;

class LocationListener implements OnLocationListener {
  final LearnIRActivity activity;

  LocationListener(LearnIRActivity activity) {
    this.activity = activity;
  }

  /**
   * Province, city and district from the fix drive the lineup lookup. Adding finishes when it
   * completes.
   */
  @Override
  public void onLocated(BDLocation loc) {
    LineupManager.getInstance().loadLineupByAddressAndSave(loc.getProvince(), loc.getCity(), loc.getDistrict(),
        new RegionUpdateCallback(LocationListener.this));
  }
}
