/*
 * Toggles a lineup row on click, keeping the item's checked flag and its check box in step. Rows
 * of type 0 ignore clicks, so their state stays as loaded.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.CheckBox;

class LineupItemClickListener implements View.OnClickListener {
  final LineupItem item;
  final CheckBox box;
  final LineupAdapter outer;

  LineupItemClickListener(LineupAdapter outer, LineupItem item, CheckBox box) {
    this.item = item;
    this.box = box;
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
    if (item.type != 0) {
      if (box.isChecked()) {
        item.checked = false;
        box.setChecked(false);
      } else {
        item.checked = true;
        box.setChecked(true);
      }
    }
  }
}
