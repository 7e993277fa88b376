/*
 * Adapter that shows a list of IR keys as rectangular buttons in a grid. Each button is labelled
 * with the key's fname and coloured by matching its fkey. A click is handled by a
 * KeyGridClickListener bound to that key. setKeys swaps in a new list and asks the grid to redraw.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.List;

class KeyGridAdapter extends BaseAdapter {

    final ExpandKeyFragment fragment;

    KeyGridAdapter(ExpandKeyFragment fragment) {
        this.fragment = fragment;
    }

    private List<IrKey> keys;


    public boolean hasKeys() {
        // False for both a null list and an empty list.
        return keys != null && !keys.isEmpty();
    }


    public void setKeys(List<IrKey> keys) {
        this.keys = keys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setKeys is called, a null list counts as zero items, so the grid asks for no
        // views.
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int i) {
        return keys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final IrKey key = keys.get(position);
        View view = convertView;
        if (view == null) {
            // Recycled rows reuse convertView, and only new rows are inflated.
            view = ViewHolderUtils.inflateWithParent(R.layout.layout_remoter_rect_btn, parent);
        }
        TouchTextView btn = ViewHolderUtils.findCachedView(view, R.id.remoter_common_rectbtn);
        btn.setText(key.fname);
        // Checks run in the order red, green, blue, yellow and the first match wins; any other key
        // gets the plain background.
        if(CodeUtils.matches(key.fkey, "red")) {
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
        } else if(CodeUtils.matches(key.fkey, "green")) {
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
        } else if(CodeUtils.matches(key.fkey, "blue")) {
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
        } else if(CodeUtils.matches(key.fkey, "yellow")) {
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
        } else {
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
        }

        // A new listener is set on each bind, so a recycled button sends the key now at this
        // position.
        btn.setOnClickListener(new KeyGridClickListener(this, key));

        return btn;
    }
}
