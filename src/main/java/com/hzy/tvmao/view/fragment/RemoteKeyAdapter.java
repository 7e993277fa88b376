/*
 * Feeds a list of IR keys for RemoteFragment to a list widget, drawing each key as a rectangular
 * button. setKeys replaces the list and redraws it. Each button shows the key's name and takes a
 * coloured background when its key code matches red, green, blue or yellow. Taps on a button go to
 * a RemoteKeyClickListener that holds that button's key.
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

class RemoteKeyAdapter extends BaseAdapter {

    final RemoteFragment fragment;
    /**
     * Null until setKeys runs; getItem and getView index into it directly, so they need it set.
     */
    private List<IrKey> keys;

    RemoteKeyAdapter(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    public void setKeys(List<IrKey> keys) {
        this.keys = keys;
        notifyDataSetChanged();
    }

    public boolean hasKeys() {
        return keys != null && !keys.isEmpty();
    }

    @Override
    public int getCount() {
        // A null key list counts as empty, so no rows are requested before setKeys.
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position) {
        return this.keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so the same id can name a different key after
        // setKeys.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IrKey key = this.keys.get(position);

        //复用方式其实就是初始化的时候Inflate一次，其他时候都复用这个View
        if (convertView == null) {
            convertView = ViewHolderUtils.inflateWithParent(R.layout.layout_remoter_rect_btn, parent);
        }
        final TouchTextView rectBtn = ViewHolderUtils.findCachedView(convertView,
                R.id.remoter_common_rectbtn);

        rectBtn.setText(key.fname);

        // The colours are tested in the order red, green, blue, yellow. A key matching none gets
        // the plain background, which also resets a recycled button that was coloured before.
        if (CodeUtils.matches(key.fkey, "red")) {
            rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
        } else if (CodeUtils.matches(key.fkey, "green")) {
            rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
        } else if (CodeUtils.matches(key.fkey, "blue")) {
            rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
        } else if (CodeUtils.matches(key.fkey, "yellow")) {
            rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
        } else {
            rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
        }

        rectBtn.setOnClickListener(new RemoteKeyClickListener(this, key));
        return rectBtn;
    }
}
