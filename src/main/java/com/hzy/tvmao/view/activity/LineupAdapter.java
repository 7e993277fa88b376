/*
 * Shows the lineup options of LineupChooseActivity as checkable rows, each bound to a LineupItem
 * whose checked flag holds the state. Clicking a row goes to LineupItemClickListener, which flips
 * both the item and its box. LineupDoneListener later reads the items through getItems.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.play.R;

import java.util.List;

public class LineupAdapter extends BaseAdapter {
  final LineupChooseActivity activity;
  private List<LineupItem> items;

  /**
   * The raw List is stored as given, without copying, so the caller's list and getItems share the
   * same items.
   */
  public LineupAdapter(LineupChooseActivity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  public List<LineupItem> getItems() {
    return items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = ViewHolderUtils.inflateWithParent(R.layout.choose_lineup_list_item, parent);
    }

    LineupItem item = items.get(position);
    TextView option = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.choose_lineup_item_option);
    View desc = ViewHolderUtils.findCachedView(convertView, R.id.choose_lineup_item_desc);
    CheckBox box = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.choose_lineup_item_checkbox);

    // Type 0 uses the same drawable for both states, so its box looks the same whether checked or
    // not. Other types get distinct selected and unselected images.
    if (item.type == 0) {
      box.setButtonDrawable(UiUtils.createSelector(R.drawable.channel_default_select, R.drawable.channel_default_select));
    } else {
      box.setButtonDrawable(UiUtils.createSelector(R.drawable.channel_no_selected, R.drawable.channel_selected));
    }
    // Only type 2 rows show the description view.
    if (item.type == 2) {
      desc.setVisibility(View.VISIBLE);
    } else {
      desc.setVisibility(View.GONE);
    }

    option.setText(item.text);
    box.setChecked(item.checked);
    convertView.setOnClickListener(new LineupItemClickListener(this, item, box));
    return convertView;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
