/*
 * Records the clicked row index as the list's tag, where ChooseKeyListener reads it when the
 * choice is confirmed. Each click overwrites the previous index.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemSelectListener implements AdapterView.OnItemClickListener {
  final LearnIRActivity activity;
  final ListView list;

  ListItemSelectListener(LearnIRActivity activity, ListView list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    list.setTag(position);
  }
}
