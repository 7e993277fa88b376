/*
 * Shows regions, one text row per region, in the country row layout.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.adapter.SimpleListAdapter;
import com.kookong.app.data.RegionList;
import com.kookong.app.play.R;

class RegionAdapter extends SimpleListAdapter<RegionList.Region> {

    public RegionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public void bindView(View view, int position) {
        // The row's text_oprater view is filled with the region's regionName. The provider and
        // brand adapters use the same layout and view id.
        TextView tvOprater = (TextView) ViewHolderUtils.findCachedView(view, R.id.text_oprater);
        RegionList.Region item = (RegionList.Region) getItem(position);
        tvOprater.setText(item.regionName);
    }
}
