/*
 * Feeds the light remote's optional keys into the drawer grid, one plain rectangular button per
 * key labelled with its name. setKeys takes the list from the fragment and refreshes the grid, and
 * each button's listener sends its key through the fragment.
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

class LightKeyAdapter extends BaseAdapter
{
    /**
     * Null until setKeys is called; getCount reports zero rows then, while getItem and getView
     * assume a list exists.
     */
    private List<IrKey> keys;

    final LightRemoteFragment fragment;

    LightKeyAdapter(LightRemoteFragment lightremotefragment)
    {
        fragment = lightremotefragment;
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
        if (view == null)
        {
            view = ViewHolderUtils.inflateWithParent(R.layout.layout_remoter_rect_btn, viewgroup);
        }
        TouchTextView touchtextview = ViewHolderUtils.findCachedView(view, R.id.remoter_common_rectbtn);
        touchtextview.setText(irkey.fname);
        // Every key gets the same plain background, unlike the fan grid's colour matching.
        touchtextview.setBackgroundResource(R.drawable.remote_bt_bg_rect);
        // A new listener on every bind keeps a recycled button tied to the key at its current
        // position.
        touchtextview.setOnClickListener(new LightKeyClickListener(this, irkey));
        return touchtextview;
    }


}
