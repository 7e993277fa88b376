/*
 * Saves the chosen lineup options when done is pressed. It scans the adapter's items and passes
 * the hd and pay flags to the activity. It then posts a LINEUP_CHANGED event and sets the
 * areaIdKey and spIdKey preferences to -1. The activity finishes even when no adapter exists, in
 * which case nothing is saved.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.SharedPrefs;

import java.util.List;

class LineupDoneListener implements View.OnClickListener {
  final LineupChooseActivity activity;

  LineupDoneListener(LineupChooseActivity activity) {
    this.activity = activity;
  }

  /**
   * Only checked items count: type 1 keeps the HD channels and type 2 the pay channels. Other types
   * are ignored.
   */
  @Override
  public void onClick(View v) {
    if (activity.lineupAdapter != null) {
      List<LineupItem> items = activity.lineupAdapter.getItems();
      boolean pay = false;
      boolean hd = false;
      // Duplicates are harmless: any checked item of a type sets that type's flag. For example,
      // two checked type 1 items still give hd true and pay false.
      for (int i = 0; i < items.size(); i++) {
        LineupItem item = items.get(i);
        if (item.checked) {
          switch (item.type) {
            case 1:
              hd = true;
              break;
            case 2:
              pay = true;
              break;
            default:
              break;
          }
        }
      }

      activity.saveSelection(hd, pay);
      NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.LINEUP_CHANGED));
      SharedPrefs.getInstance().putInt(PrefKeys.areaIdKey, -1);
      SharedPrefs.getInstance().putInt(PrefKeys.spIdKey, -1);
    }
    activity.finish();
  }
}
