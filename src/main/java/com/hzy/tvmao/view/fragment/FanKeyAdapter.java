/*
 * Feeds the fan remote's optional keys into the drawer grid, one rectangular button per key
 * labelled with its name. The fragment supplies the list through setKeys, which also refreshes the
 * grid. Each button gets a click listener that sends its key code back through the fragment.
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

class FanKeyAdapter extends BaseAdapter{
    /**
     * Null until setKeys is called; getCount treats null as zero rows, while getItem and getView
     * assume a list has been set.
     */
    private List<IrKey> keys;

    final FanRemoteFragment fragment;

    FanKeyAdapter(FanRemoteFragment fanremotefragment) {
        fragment = fanremotefragment;
    }

    public void setKeys(List<IrKey> list)
    {
        keys = list;
        notifyDataSetChanged();
    }

    public boolean hasKeys()
    {
        return keys != null && !keys.isEmpty();
    }

    public int getCount()
    {
        return keys != null ? keys.size() : 0;
    }

    public Object getItem(int i)
    {
        return keys.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        IrKey irkey = keys.get(i);
        // Recycled views are reused as they are; only a null convert view is inflated.
        if (view == null)
        {
            view = ViewHolderUtils.inflateWithParent(R.layout.layout_remoter_rect_btn, viewgroup);
        }
        TouchTextView touchtextview = ViewHolderUtils.findCachedView(view, R.id.remoter_common_rectbtn);
        touchtextview.setText(irkey.fname);
        // Colour keys pick a matching background. For example, a key whose fkey matches "green"
        // gets the green rectangle, and a key matching none of the four colours gets the plain
        // one.
        if (CodeUtils.matches(irkey.fkey, "red"))
        {
            touchtextview.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
        } else
        if (CodeUtils.matches(irkey.fkey, "green"))
        {
            touchtextview.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
        } else
        if (CodeUtils.matches(irkey.fkey, "blue"))
        {
            touchtextview.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
        } else
        if (CodeUtils.matches(irkey.fkey, "yellow"))
        {
            touchtextview.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
        } else
        {
            touchtextview.setBackgroundResource(R.drawable.remote_bt_bg_rect);
        }
        // A new listener on every bind ties the button to the key at this position, so a recycled
        // view never keeps the key of an earlier row.
        touchtextview.setOnClickListener(new FanKeyClickListener(this, irkey));
        return touchtextview;
    }

}
