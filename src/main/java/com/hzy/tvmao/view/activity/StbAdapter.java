/*
 * SimpleListAdapter for StbList.Stb that reuses the country-list row layout and writes each box's
 * name into its text_oprater view, found through ViewHolderUtils' per-view cache. The row layout
 * must contain text_oprater.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.adapter.SimpleListAdapter;
import com.kookong.app.data.StbList;
import com.kookong.app.play.R;

/**
 * Lists set-top boxes by name.
 */
class StbAdapter extends SimpleListAdapter<StbList.Stb> {

    StbAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public void bindView(View view, int position) {
        TextView text = (TextView) ViewHolderUtils.findCachedView(view, R.id.text_oprater);
        text.setText(((StbList.Stb) getItem(position)).name);
    }
}
