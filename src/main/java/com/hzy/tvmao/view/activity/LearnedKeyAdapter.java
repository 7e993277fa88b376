/*
 * Lists the activity's learned keys, read live from irData.keys, showing each key's name with
 * delete and test buttons. Rows are recycled through convertView, and the cached child views are
 * looked up again on each bind.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

class LearnedKeyAdapter extends BaseAdapter {
  final LearnIRActivity activity;

  LearnedKeyAdapter(LearnIRActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // A null key list shows an empty list.
    return activity.irData.keys == null ? 0 : activity.irData.keys.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.irData.keys.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = ViewHolderUtils.inflateWithParent(R.layout.layout_irlearn_list_item, parent);
    }

    IrKey key = activity.irData.keys.get(position);
    TextView cmdText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.irlearn_item_cmd);
    View delete = ViewHolderUtils.findCachedView(convertView, R.id.irlearn_item_delete);
    View test = ViewHolderUtils.findCachedView(convertView, R.id.irlearn_item_test);

    cmdText.setText(key.fname);
    // Listeners are rebuilt on every bind so that a recycled row acts on its current position and
    // key. After a delete, the refresh rebinds the rows, so later positions shift down by one.
    delete.setOnClickListener(new DeleteKeyListener(this, position));
    test.setOnClickListener(new TestKeyListener(this, key));
    return convertView;
  }
}
