/*
 * Adapter for the drawer fragment's extension keys. Each row is a rect button that shows the key's
 * fname and has a KeyListClickListener bound to that key. setKeys replaces the list and notifies
 * the grid, and the drawer open and close handlers use hasKeys to decide on the indicator.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.List;

class KeyListAdapter extends BaseAdapter{

	final DrawerControlFragment fragment;
	private List<IrKey> keys;
	public void setKeys(List<IrKey> keys) {
		this.keys = keys;
		notifyDataSetChanged();
	}

	public boolean hasKeys() {
		return keys != null && !keys.isEmpty();
	}

	KeyListAdapter(DrawerControlFragment drawercontrollfragment) {
        fragment = drawercontrollfragment;
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setKeys is called.
		return keys == null ? 0 : keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IrKey key = keys.get(position);
        // A recycled convertView is reused; the button layout is inflated into the parent only
        // when convertView is null.
        TouchTextView textView = ViewHolderUtils.findCachedView(
                convertView == null ? ViewHolderUtils.inflateWithParent(R.layout.layout_remoter_rect_btn,parent) : convertView,
                R.id.remoter_common_rectbtn);
        textView.setText(key.fname);
        textView.setOnClickListener(new KeyListClickListener(this, key));
        return textView;
	}

}
