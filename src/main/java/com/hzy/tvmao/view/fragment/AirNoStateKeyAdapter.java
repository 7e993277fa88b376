/*
 * Shows one rectangular button per key of the fragment's keys list and turns a tap into a send
 * plus a notification. The adapter reads fragment.keys on every call instead of holding its own
 * copy, so count, items and views always reflect the list as it stands when the grid asks.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

/**
 * The key grid of a stateless AC code set on the AC code test: a tap sends the key and posts
 * REMOTE_KEY_PRESSED with its name.
 */
class AirNoStateKeyAdapter extends BaseAdapter implements View.OnClickListener {

    final AirNoStateFragment fragment;

    AirNoStateKeyAdapter(AirNoStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.keys.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are; only a null view is inflated, and the button is
        // refilled below either way.
        if (view == null) {
            view = ViewHolderUtils.inflateWithParent(R.layout.layout_remoter_rect_btn, parent);
        }
        IrKey key = fragment.keys.get(position);
        TouchTextView button = ViewHolderUtils.findCachedView(view, R.id.remoter_common_rectbtn);
        button.setText(key.fname);
        // The key code is stored on the button under the button's own id, so onClick needs no
        // position lookup; rebinding a recycled view overwrites the previous key's tag.
        button.setTag(R.id.remoter_common_rectbtn, key.fkey);
        button.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The key is sent first; the event then carries the same fkey tag value, not the display
        // name.
        fragment.sendKey((String) v.getTag(R.id.remoter_common_rectbtn));
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.REMOTE_KEY_PRESSED, v.getTag(R.id.remoter_common_rectbtn)));
    }
}
