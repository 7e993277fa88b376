/*
 * Lists service providers, one text row per provider showing its spGlobalName, in the shared
 * country row layout.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.adapter.SimpleListAdapter;
import com.kookong.app.data.SpGlobalList;
import com.kookong.app.play.R;

class SpGlobalAdapter extends SimpleListAdapter<SpGlobalList.SpGlobal> {

    public SpGlobalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public void bindView(View view, int position) {
        // Uses the same text_oprater view id that the region and brand adapters bind.
        TextView tvOprater = (TextView) ViewHolderUtils.findCachedView(view, R.id.text_oprater);
        SpGlobalList.SpGlobal item = (SpGlobalList.SpGlobal) getItem(position);
        tvOprater.setText(item.spGlobalName);
    }
}
